package unnamed;

/**
 * Where a ResultObserver reports its errors.
 */
public interface ErrorCallback {
    void onError(Throwable throwable);
}
