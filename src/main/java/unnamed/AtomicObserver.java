/*
 * Base for single-value observers that keep their upstream Disposable in an atomic reference, so
 * disposal works from any thread and a subscription is accepted only once; subclasses get an
 * onStart hook after a successful subscribe.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;
import io.reactivex.annotations.NonNull;
import io.reactivex.SingleObserver;
import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicObserver<T> implements Disposable,SingleObserver<T> {
    final AtomicReference<Disposable> upstream;

    public AtomicObserver()
    {
        upstream = new AtomicReference<>();
    }

    @Override
    public final boolean isDisposed()
    {
        return upstream.get()
                == DisposableHelper.DISPOSED;
    }
    @Override
    public final void dispose()
    {
        DisposableHelper.dispose(upstream);
    }

    @Override
    public final void onSubscribe(@NonNull Disposable d) {
        // setOnce disposes a second Disposable instead of storing it, so onStart runs at most
        // once.
        if (EndConsumerHelper.setOnce(upstream, d, getClass())) {
            onStart();
        }
    }

    protected void onStart() {
    }
}
