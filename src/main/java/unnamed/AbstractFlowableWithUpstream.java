package unnamed;

import io.reactivex.Flowable;

// Base of the flowable operators that have an upstream source.
abstract class AbstractFlowableWithUpstream<T, R> extends Flowable<R> {
    protected final Flowable<T> source;

    AbstractFlowableWithUpstream(Flowable<T> source) {
        this.source = source;
    }
}
