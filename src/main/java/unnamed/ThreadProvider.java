package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Where answers are delivered: the main thread.
 */
public class ThreadProvider {
    public Scheduler main() {
        return AndroidSchedulers.mainThread();
    }
}
