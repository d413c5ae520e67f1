package unnamed;

import io.reactivex.ObservableSource;

// Base of the observable operators that have an upstream source.
abstract class AbstractObservableWithUpstream<T, U> extends io.reactivex.Observable<U> {
    protected final ObservableSource<T> source;

    AbstractObservableWithUpstream(ObservableSource<T> source) {
        this.source = source;
    }
}
