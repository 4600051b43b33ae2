package unnamed;

/**
 * A verification screen: A is its host, T the transaction it verifies.
 */
public interface Verify2dView<A, T> extends BaseView<A> {
}
