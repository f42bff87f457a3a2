package use_cases_and_observers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for the use case base of the maker's library, which no registry serves: work runs on
 * threadExecuter, results arrive on postExecutionThread.
 */
public abstract class UseCase {

    protected final Scheduler threadExecuter = Schedulers.io();
    protected final Scheduler postExecutionThread = AndroidSchedulers.mainThread();

    public abstract void execute();
}
