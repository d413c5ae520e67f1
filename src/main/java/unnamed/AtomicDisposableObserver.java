/*
 * Subscribes to a Completable without callbacks and keeps the upstream Disposable in the atomic
 * reference it extends. Completion or error leaves the DISPOSED marker in place, and dispose()
 * cancels the upstream.
 */
package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.observers.LambdaConsumerIntrospection;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposableObserver extends AtomicReference<Disposable>
        implements Disposable, CompletableObserver, LambdaConsumerIntrospection {

    private static final long serialVersionUID = -7545121636549663526L;

    @Override
    public void onComplete() {
        // Stores DISPOSED so that isDisposed() reports true once the source has ended.
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void onError(Throwable throwable) {
        lazySet(DisposableHelper.DISPOSED);
        // No error callback of its own, so errors go wrapped to RxJavaPlugins.
        RxJavaPlugins.onError(new OnErrorNotImplementedException(throwable));
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void dispose() {
        // Atomically swaps in DISPOSED and disposes whatever upstream was held.
        DisposableHelper.dispose((AtomicReference) this);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // If dispose() already ran, the incoming disposable is disposed rather than stored.
        DisposableHelper.set(this, disposable);
    }

    @Override
    public boolean hasCustomOnError() {
        // Tells introspection that errors reach no user callback.
        return false;
    }
}
