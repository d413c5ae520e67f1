/*
 * Passes events from an upstream source to each subscriber unchanged through a SafeObserver. After
 * a terminal event or disposal, the SafeObserver points its fields at EmptyComponent. Later
 * signals then fall on the empty observer, and isDisposed and dispose go to the empty Disposable.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EmptyComponent;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public final class SafeObservable<T> extends AbstractObservableWithUpstream<T, T> {
  public SafeObservable(ObservableSource<T> source) {
    super(source);
  }

  @Override protected void subscribeActual(Observer<? super T> observer) {
    source.subscribe(new SafeObserver<>(observer));
  }

  // Drops its references to upstream and downstream once terminated or disposed.
  static final class SafeObserver<T> implements Disposable, Observer<T> {
    Disposable dispoable;
    Observer<? super T> downstream;

    SafeObserver(Observer<? super T> downstream) {
      this.downstream = downstream;
    }

    @Override public void onSubscribe(Disposable dispoable) {
      // Only the first valid Disposable is kept; validate refuses a repeat subscription.
      if (DisposableHelper.validate(this.dispoable, dispoable)) {
        this.dispoable = dispoable;
        downstream.onSubscribe(this);
      }
    }

    @Override public void onNext(T t) {
      downstream.onNext(t);
    }

    @Override public void onError(Throwable t) {
      // The real observer is saved before the fields are swapped, so it still receives this error
      // while anything arriving during or after the call hits the empty observer.
      Observer<? super T> downstream = this.downstream;
      this.dispoable = EmptyComponent.INSTANCE;
      this.downstream = EmptyComponent.asObserver();
      downstream.onError(t);
    }

    @Override public void onComplete() {
      Observer<? super T> downstream = this.downstream;
      this.dispoable = EmptyComponent.INSTANCE;
      this.downstream = EmptyComponent.asObserver();
      downstream.onComplete();
    }

    @Override public boolean isDisposed() {
      return dispoable.isDisposed();
    }

    @Override public void dispose() {
      Disposable dispoable = this.dispoable;
      // Swapping first means a repeat dispose reaches only the empty Disposable, so the original
      // upstream is disposed once.
      this.dispoable = EmptyComponent.INSTANCE;
      downstream = EmptyComponent.asObserver();
      dispoable.dispose();
    }
  }
}
