package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Drops events of the upstream until the other source signals an item or completes.
 *
 * @param <T> the element type of the main
 * @param <U> the element type of the other source
 */
public final class TakeUntilObservable<T, U> extends AbstractFlowableOperator<T, T> {

    final Publisher<U> other;

    public TakeUntilObservable(Flowable<T> source, Publisher<U> other) {
        super(source);
        this.other = other;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> subscriber) {
        TakeUntilMainObserver<T> parent = new TakeUntilMainObserver<T>(subscriber);
        subscriber.onSubscribe(parent);
        other.subscribe(parent.otherObserver);
        source.subscribe(parent);
    }

    static final class TakeUntilMainObserver<T> extends AtomicInteger
            implements Subscription, ConditionalSubscriber<T> {

        private static final long serialVersionUID = -6270983465606289181L;
        final Subscriber2<? super T> downstream;

        final AtomicReference<Subscription> mainSubscription;

        final AtomicLong requested;

        final OtherObserver otherObserver;

        final AtomicThrowable errors;

        volatile boolean otherFired;

        TakeUntilMainObserver(Subscriber2<? super T> downstream) {
            this.downstream = downstream;
            this.mainSubscription = new AtomicReference<Subscription>();
            this.requested = new AtomicLong();
            this.otherObserver = new OtherObserver();
            this.errors = new AtomicThrowable();
        }

        @Override
        public void onSubscribe(Subscription s) {
            RequestHelper.deferredSetOnce(mainSubscription, requested, s);
        }

        @Override
        public void onNext(T t) {
            if (!tryOnNext(t)) {
                mainSubscription.get().request(1);
            }
        }

        @Override
        public boolean tryOnNext(T t) {
            if (otherFired) {
                SerializedEmitter.onNext(downstream, t, this, errors);
                return true;
            }
            return false;
        }

        @Override
        public void onError(Throwable t) {
            RequestHelper.cancel(otherObserver);

            SerializedEmitter.onError(downstream, t, this, errors);
        }

        @Override
        public void onComplete() {
            RequestHelper.cancel(otherObserver);

            SerializedEmitter.onComplete(downstream, this, errors);
        }

        @Override
        public void request(long n) {
            RequestHelper.deferredRequest(mainSubscription, requested, n);
        }

        @Override
        public void cancel() {
            RequestHelper.cancel(mainSubscription);
            RequestHelper.cancel(otherObserver);
        }

        final class OtherObserver extends AtomicReference<Subscription> implements Subscriber<Object> {

            private static final long serialVersionUID = -5592042965931999169L;

            @Override
            public void onSubscribe(Subscription s) {
                RequestHelper.setOnce(this, s, Long.MAX_VALUE);
            }

            @Override
            public void onNext(Object t) {
                otherFired = true;
                get().cancel();
            }

            @Override
            public void onError(Throwable t) {
                RequestHelper.cancel(mainSubscription);

                SerializedEmitter.onError(downstream, t, TakeUntilMainObserver.this, errors);
            }

            @Override
            public void onComplete() {
                otherFired = true;
            }
        }
    }
}
