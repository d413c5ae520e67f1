/*
 * Wraps an upstream source so that each subscriber gets a LambdaObserver, which runs the given
 * callbacks before passing each event downstream. Callback failures are routed into the error
 * path. The done flag lets at most one terminal event reach downstream, and the after-terminate
 * action runs only once downstream has been told of the end.
 */
package unnamed;

import io.reactivex.functions.Action;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.plugins.RxJavaPlugins;

public final class LambdaObservable<T> extends AbstractObservableWithUpstream<T, T> {

  final Consumer<? super T> onNext;
  final Consumer<? super Throwable> onError;
  final Action onComplete;
  final Action onAfterTerminate;

  public LambdaObservable(ObservableSource<T> source, Consumer<? super T> onNext,
      Consumer<? super Throwable> onError, Action onComplete, Action onAfterTerminate) {
    super(source);
    this.onNext = onNext;
    this.onError = onError;
    this.onComplete = onComplete;
    this.onAfterTerminate = onAfterTerminate;
  }

  @Override public void subscribeActual(Observer<? super T> observer) {
    source.subscribe(
        new LambdaObserver<>(observer, onNext, onError, onComplete, onAfterTerminate));
  }

  /**
   * Sits between upstream and the real observer and hands itself downstream as the Disposable, so
   * disposal from below reaches upstream.
   */
  static final class LambdaObserver<T> implements Disposable, Observer<T> {

    final Observer<? super T> downstream;
    final Consumer<? super T> onNext;
    final Consumer<? super Throwable> onError;
    final Action onComplete;
    final Action onAfterTerminate;

    Disposable upstream;
    boolean done;

    LambdaObserver(Observer<? super T> downstream, Consumer<? super T> onNext,
        Consumer<? super Throwable> onError, Action onComplete, Action onAfterTerminate) {
      this.downstream = downstream;
      this.onNext = onNext;
      this.onError = onError;
      this.onComplete = onComplete;
      this.onAfterTerminate = onAfterTerminate;
    }

    @Override public void onSubscribe(Disposable disposable) {
      if (DisposableHelper.validate(upstream, disposable)) {
        upstream = disposable;
        downstream.onSubscribe(this);
      }
    }

    @Override public void onNext(T t) {
      if (done) return;
      try {
        onNext.accept(t);
      } catch (Throwable tx) {
        Exceptions.throwIfFatal(tx);
        upstream.dispose();
        onError(tx);
        return;
      }
      downstream.onNext(t);
    }

    @Override public void onError(Throwable t) {
      // A second terminal signal cannot go downstream again, so it is handed to the global plugin
      // handler.
      if (done) {
        RxJavaPlugins.onError(t);
        return;
      }
      done = true;
      try {
        onError.accept(t);
      } catch (Throwable tx) {
        Exceptions.throwIfFatal(tx);
        // Both failures reach downstream: a source error plus a failing callback arrive as one
        // CompositeException holding the two.
        t = new CompositeException(t, tx);
      }
      downstream.onError(t);
      try {
        onAfterTerminate.run();
      } catch (Throwable e) {
        Exceptions.throwIfFatal(e);
        RxJavaPlugins.onError(e);
      }
    }

    @Override public void onComplete() {
      if (done) return;
      try {
        onComplete.run();
      } catch (Throwable tx) {
        Exceptions.throwIfFatal(tx);
        onError(tx);
        return;
      }
      done = true;
      downstream.onComplete();
      try {
        onAfterTerminate.run();
      } catch (Throwable t) {
        Exceptions.throwIfFatal(t);
        RxJavaPlugins.onError(t);
      }
    }

    @Override public boolean isDisposed() {
      return upstream.isDisposed();
    }

    @Override public void dispose() {
      upstream.dispose();
    }
  }
}
