/*
 * Gives RxJava's io scheduler, which is meant for blocking work such as network calls.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Where network calls run.
 */
public class SchedulerProvider {
    public Scheduler background() {
        return Schedulers.io();
    }
}
