package unnamed;

import java.util.function.Supplier;

/**
 * A service that may be missing: asked from its supplier each time.
 */
public class OptionalHolder<T> {
    public final Supplier<T> supplier;

    public OptionalHolder(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public boolean isPresent() {
        return supplier.get() != null;
    }

    public T get() {
        return supplier.get();
    }
}
