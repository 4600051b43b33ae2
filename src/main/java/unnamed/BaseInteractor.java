/*
 * Subclasses pass each Single and its ResultObserver to subscribe. The shared CompositeDisposable
 * lets one release() call stop every pending result.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Runs calls in the background, answers on the main thread, and keeps them until release().
 */
public class BaseInteractor {
    public final SchedulerProvider schedulerProvider;
    public final ThreadProvider threadProvider;
    public final ErrorFactory errorFactory;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public BaseInteractor(SchedulerProvider schedulerProvider, ThreadProvider threadProvider, ErrorFactory errorFactory) {
        this.schedulerProvider = schedulerProvider;
        this.threadProvider = threadProvider;
        this.errorFactory = errorFactory;
    }

    @SuppressWarnings("unchecked")
    public void subscribe(Single<?> single, ResultObserver observer) {
        // The cast lets any Single feed the one ResultObserver type. subscribeWith returns the
        // observer, and that observer is the Disposable being tracked.
        disposables.add(((Single<Object>) single)
                .subscribeOn(schedulerProvider.background())
                .observeOn(threadProvider.main())
                .subscribeWith(observer));
    }

    /**
     * clear disposes every tracked call but, unlike dispose, leaves the container usable for later
     * subscribe calls.
     */
    public void release() {
        disposables.clear();
    }
}
