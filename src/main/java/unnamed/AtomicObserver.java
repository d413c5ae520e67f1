package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicObserver<T> implements Disposable,Observer2<T> {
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
        if (AtomicSubscriptionSetter.setOnce(upstream, d, getClass())) {
            onStart();
        }
    }

    protected void onStart() {
    }
}
