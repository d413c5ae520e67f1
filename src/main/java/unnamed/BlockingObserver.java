package unnamed;

import io.reactivex.internal.util.BlockingHelper;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * An observer that blocks the calling thread until a value, an error or completion is received.
 * @param <T> the type of values received
 */
public final class BlockingObserver<T> extends CountDownLatch
        implements MaybeObserver<T>, CompletableObserver, SingleObserver<T> {

    /** The value. */
    T value;
    /** The error. */
    Throwable error;

    Disposable subscription;

    volatile boolean cancelled;

    /**
     * Constructs a BlockingObserver.
     */
    public BlockingObserver() {
        super(1);
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.subscription = d;
        if (cancelled) {
            d.dispose();
        }
    }

    @Override
    public void onSuccess(T t) {
        this.value = t;
        countDown();
    }

    @Override
    public void onError(Throwable t) {
        this.error = t;
        countDown();
    }

    @Override
    public void onComplete() {
        countDown();
    }

    void cancel() {
        cancelled = true;
        Disposable d = subscription;
        if (d != null) {
            d.dispose();
        }
    }

    /**
     * Blocks until the current thread is interrupted, the given amount of time has elapsed
     * or the upstream signalled a {@code T}, {@code onError Throwable}
     * or {@code onComplete} and returns the Throwable.
     * @param timeout the time to wait for the termination or signal
     * @param unit the time unit of the timeout value
     * @return the received error or {@code null} if none was signalled
     * @throws RuntimeException if the wait timed out or was interrupted
     */
    public Throwable blockingGetError(long timeout, TimeUnit unit) {
        if (getCount() != 0) {
            try {
                BlockingHelper.verifyNonBlocking();
                if (!await(timeout, unit)) {
                    cancel();
                    throw ExceptionHelper.wrapOrThrow(new TimeoutException(ExceptionHelper.timeoutMessage(timeout, unit)));
                }
            } catch (InterruptedException e) {
                cancel();
                throw ExceptionHelper.wrapOrThrow(e);
            }
        }
        return error;
    }


    /**
     * Returns the success value or throws its exception, blocking the current thread until
     * one of these
     * conditions occur first, in this order:
     * <ol>
     * <li>the current thread is {@linkplain Thread#interrupt() interrupted}, or</li>
     * <li>the exception is thrown, or</li>
     * <li>a value is signalled</li>
     * </ol>
     * @param defaultValue the default value to return if the {@code upstream} completed normally.
     * @return the received value or the {@code defaultValue} if the upstream completed normally
     * @throws RuntimeException the exception if the {@code upstream} signalled an error or the wait was interrupted
     */
    public T blockingGetOrDefault(T defaultValue) {
        if (getCount() != 0) {
            try {
                BlockingHelper.verifyNonBlocking();
                await();
            } catch (InterruptedException e) {
                cancel();
                throw ExceptionHelper.wrapOrThrow(e);
            }
        }
        Throwable e = error;
        if (e != null) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        T v = value;
        if (v != null) {
            return v;
        }
        return defaultValue;
    }

    /**
     * Returns the success value or throws its exception, blocking the current thread until
     * one of these
     * conditions occur first, in this order:
     * <ol>
     * <li>the current thread is {@linkplain Thread#interrupt() interrupted}, or</li>
     * <li>the exception is thrown, or</li>
     * <li>a value is signalled</li>
     * </ol>
     * @return the received value or {@code null} if the upstream completed normally
     * @throws RuntimeException the exception if the upstream signalled an error or the wait was interrupted
     */
    public T blockingGet() {
        if (getCount() != 0) {
            try {
                BlockingHelper.verifyNonBlocking();
                await();
            } catch (InterruptedException e) {
                cancel();
                throw ExceptionHelper.wrapOrThrow(e);
            }
        }
        Throwable e = error;
        if (e != null) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        return value;
    }

    /**
     * Blocks until the upstream terminates and returns the signalled error, or {@code null}
     * if none was signalled. If the current thread is interrupted while waiting, the
     * upstream is cancelled and the InterruptedException is returned instead of thrown.
     * @return the received error, the InterruptedException, or {@code null}
     */
    public Throwable blockingGetErrorQuietly() {
        if (getCount() != 0) {
            try {
                BlockingHelper.verifyNonBlocking();
                await();
            } catch (InterruptedException e) {
                cancel();
                return e;
            }
        }
        return error;
    }

    /**
     * Blocks until the current thread is interrupted, the given amount of time has elapsed
     * or the upstream signalled a value, an {@code onError Throwable} or {@code onComplete}.
     * @param timeout the time to wait for the termination or signal
     * @param unit the time unit of the timeout value
     * @return true if the upstream terminated normally, false if timed out
     */
    public boolean blockingAwait(long timeout, TimeUnit unit) {
        if (getCount() != 0) {
            try {
                BlockingHelper.verifyNonBlocking();
                if (!await(timeout, unit)) {
                    cancel();
                    return false;
                }
            } catch (InterruptedException e) {
                cancel();
                throw ExceptionHelper.wrapOrThrow(e);
            }
        }
        Throwable e = error;
        if (e != null) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        return true;
    }
}
