package unnamed;

public final class LambdaObservable<T> extends Observable<T, T> {

  final Consumer2<? super T> onNext;
  final Consumer2<? super Throwable> onError;
  final Action onComplete;
  final Action onAfterTerminate;

  public LambdaObservable(ObservableSource2<T> source, Consumer2<? super T> onNext,
      Consumer2<? super Throwable> onError, Action onComplete, Action onAfterTerminate) {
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

  static final class LambdaObserver<T> implements Disposable, Observer<T> {

    final Observer<? super T> downstream;
    final Consumer2<? super T> onNext;
    final Consumer2<? super Throwable> onError;
    final Action onComplete;
    final Action onAfterTerminate;

    Disposable upstream;
    boolean done;

    LambdaObserver(Observer<? super T> downstream, Consumer2<? super T> onNext,
        Consumer2<? super Throwable> onError, Action onComplete, Action onAfterTerminate) {
      this.downstream = downstream;
      this.onNext = onNext;
      this.onError = onError;
      this.onComplete = onComplete;
      this.onAfterTerminate = onAfterTerminate;
    }

    @Override public void onSubscribe(Disposable dispoable) {
      if (DisposableHelper.validate(upstream, dispoable)) {
        upstream = dispoable;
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
      if (done) {
        ErrorHandler.handle(t);
        return;
      }
      done = true;
      try {
        onError.accept(t);
      } catch (Throwable tx) {
        Exceptions.throwIfFatal(tx);
        t = new CompositeException(t, tx);
      }
      downstream.onError(t);
      try {
        onAfterTerminate.run();
      } catch (Throwable e) {
        Exceptions.throwIfFatal(e);
        ErrorHandler.handle(e);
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
        ErrorHandler.handle(t);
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
