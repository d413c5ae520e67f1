package unnamed;

import io.reactivex.Flowable;

// Base of the flowable operators that have an upstream source.
abstract class AbstractFlowableOperator<T, R> extends Flowable<R> {
    protected final Flowable<T> source;

    AbstractFlowableOperator(Flowable<T> source) {
        this.source = source;
    }
}
