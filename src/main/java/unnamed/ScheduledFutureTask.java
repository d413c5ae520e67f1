/*
 * Wraps a Runnable for an executor while tracking three slots atomically: the owning
 * DisposableContainer, the Future the executor returned, and the thread running it. run, dispose
 * and setFuture may race, so each slot changes only through compare-and-set against sentinel
 * objects. Disposing cancels the future, which may arrive later through setFuture, and removes the
 * task from its container; finishing a run detaches from the container and marks the future slot
 * so a later setFuture does nothing. Exceptions from the wrapped code go to RxJavaPlugins.onError.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ScheduledFutureTask extends AtomicReferenceArray<Object> implements Runnable, Callable<Object>, Disposable
{

    private static final long serialVersionUID = -6120223772001106981L;

    final Runnable runnable;

    static final int RUNNER_INDEX = 0;
    static final int FUTURE_INDEX = 1;
    static final int THREAD_INDEX = 2;

    /**
     * Sentinels are compared by identity only, so they can never be confused with a real
     * container, future or thread.
     */
    static final Object FINISHED = new Object();
    static final Object CANCELLED_NO_INTERRUPT = new Object();
    static final Object CANCELLED_INTERRUPT = new Object();
    static final Object DISPOSED = new Object();
    public ScheduledFutureTask(Runnable runnable, DisposableContainer runner) {
        super(3);
        this.runnable = runnable;
        
        this.lazySet(RUNNER_INDEX, runner);
    }


    @Override
    public Object call() {
        run();
        return null;
    }
    
    @Override
    public boolean isDisposed(){
        Object o = get(RUNNER_INDEX);
        return o == FINISHED | o == DISPOSED;
    }

    @Override
    public void dispose(){
        for(;;) {
            Object f = get(FUTURE_INDEX);
            if(f == DISPOSED | f == CANCELLED_NO_INTERRUPT | f == CANCELLED_INTERRUPT) {
                break;
            }
            // The running thread is interrupted only when disposing from another thread; a task
            // disposing itself from inside run is not interrupted. When no thread is recorded the
            // value is true.
            boolean interrupt = get(THREAD_INDEX) != Thread.currentThread();

            if(compareAndSet(FUTURE_INDEX, f, interrupt ? CANCELLED_INTERRUPT : CANCELLED_NO_INTERRUPT)) {
                // A null future means setFuture has not run yet; it will see the cancelled
                // sentinel and cancel the future itself.
                if(f != null) {
                    ((Future<?>)f).cancel(interrupt);
                }
                break;
            }
        }

        for(;;) {
            Object r = get(RUNNER_INDEX);
            if(r == DISPOSED | r == FINISHED | r == null) {
                break;
            }
            if(compareAndSet(RUNNER_INDEX, r, FINISHED)) {
                ((DisposableContainer)r).delete(this);
                break;
            }
        }
    }

    @Override
    public void run() {
        lazySet(THREAD_INDEX, Thread.currentThread());
        try {
            try {
                runnable.run();
            } catch(Throwable ex) {
                RxJavaPlugins.onError(ex);
            }
        } finally {
            lazySet(THREAD_INDEX, null);
            // single attempt to mark the runner slot as done and detach from the container
            Object r = get(RUNNER_INDEX);
            if(r != FINISHED && compareAndSet(RUNNER_INDEX, r, DISPOSED) && r != null) {
                ((DisposableContainer)r).delete(this);
            }
            for(;;) {
                Object f = get(FUTURE_INDEX);
                if(f == CANCELLED_NO_INTERRUPT | f == CANCELLED_INTERRUPT | f == DISPOSED) {
                    break;
                }
                if(compareAndSet(FUTURE_INDEX, f, DISPOSED)) {
                    break;
                }
            }
        }
    }

    /**
     * Retries until it either stores the future or finds a sentinel: after a run it drops the
     * future, and after dispose it cancels it with the recorded interrupt choice.
     */
    public void setFuture(Future<?> f) {
        for(;;) {
            Object o = get(FUTURE_INDEX);
            if(o == DISPOSED) {
                return;
            }
            if(o == CANCELLED_NO_INTERRUPT) {
                f.cancel(false);
                return;
            }
            if(o == CANCELLED_INTERRUPT) {
                f.cancel(true);
                return;
            }
            if(compareAndSet(FUTURE_INDEX, o, f)) {
                return;
            }
        }
    }

}
