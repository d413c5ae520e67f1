package unnamed;

import io.reactivex.functions.BiFunction;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Reduces the sequence of values passing through this, starting from a seed, and only emits
 * the final accumulated value.
 *
 * @param <T> the input value type
 * @param <R> the accumulator value type
 */
public final class ScanSeedObservable<T, R>  extends Maybe<R> {

    final ObservableSource<T> source;

    final R seed;

    final BiFunction<R, ? super T, R> accumulator;

    public ScanSeedObservable(ObservableSource<T> source, R seed, BiFunction<R, ? super T, R> accumulator) {
        this.source = source;
        this.seed = seed;
        this.accumulator = accumulator;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super R> t) {
        source.subscribe(new ScanSeedObserver<>(t, accumulator, seed));
    }

    static final class ScanSeedObserver<T, R> implements Disposable, Observer<T> {

        final MaybeObserver<? super R> downstream;

        final BiFunction<R, ? super T, R> accumulator;

        R accumulated;

        Disposable upstream;

        ScanSeedObserver(MaybeObserver<? super R> actual, BiFunction<R, ? super T, R> accumulator, R seed) {
            this.downstream = actual;
            this.accumulated = seed;
            this.accumulator = accumulator;
        }

        @Override
        public void onComplete() {
            R a = accumulated;
            if (a != null) {
                accumulated = null;
                downstream.onSuccess(a);
            }
        }

        @Override
        public void onNext(T t) {
            R a = accumulated;
            if (a != null) {
                try {
                    accumulated = ObjectHelper.requireNonNull(accumulator.apply(a, t), "The reducer returned a null value");
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    upstream.dispose();
                    onError(ex);
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            R a = accumulated;
            if (a != null) {
                accumulated = null;
                downstream.onError(t);
            } else {
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }
    }
}
