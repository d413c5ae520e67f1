/*
 * Turns a CompletableSource into a Completable by placing a pass-through observer between the
 * source and each subscriber. The wrapper forwards onComplete and onError unchanged. It hands
 * itself downstream as the Disposable and passes isDisposed and dispose on to the upstream.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class WrappedObservable extends Completable {

    final CompletableSource source;

    public WrappedObservable(CompletableSource source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(final CompletableObserver observer) {
        // Each subscribe builds a new wrapper, so subscribers share no state.
        source.subscribe(new WrappedObserver(observer));
    }

    static final class WrappedObserver implements Disposable, CompletableObserver {

        final CompletableObserver downstream;

        Disposable upstream;

        WrappedObserver(CompletableObserver observer) {
            this.downstream = observer;
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable throwable) {
            downstream.onError(throwable);
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void dispose() {
            upstream.dispose();
            // With DISPOSED stored, a later onSubscribe fails validation and its disposable is
            // disposed.
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Rejects a null disposable, or any onSubscribe after the first, disposing the extra
            // one.
            if (DisposableHelper.validate(upstream, disposable)) {
                upstream = disposable;
                downstream.onSubscribe(this);
            }
        }
    }
}
