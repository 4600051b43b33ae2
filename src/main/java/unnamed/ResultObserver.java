package unnamed;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * A single call's observer: subclasses read the answer, errors go to the callback.
 */
public abstract class ResultObserver extends DisposableSingleObserver<Object> {
    public final ErrorCallback callback;

    public ResultObserver(ErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable throwable) {
        callback.onError(throwable);
    }
}
