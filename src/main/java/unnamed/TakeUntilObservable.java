/*
 * Forwards items of the main Flowable only after the other Publisher has emitted an item or
 * completed, and drops every item that arrives before that. subscribeActual builds one
 * TakeUntilMainObserver and hands it downstream as the Subscription. It then subscribes the
 * parent's inner OtherObserver to the other source and the parent itself to the main source. The
 * otherFired flag is the gate: OtherObserver writes it, and each main item reads it. Errors from
 * either side and completion of the main source go through HalfSerializer, using the parent's
 * AtomicInteger and AtomicThrowable, so they never overlap with onNext.
 */
package unnamed;

import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.fuseable.ConditionalSubscriber;
import io.reactivex.Flowable;
import io.reactivex.internal.util.HalfSerializer;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Drops events of the upstream until the other source signals an item or completes.
 *
 * @param <T> the element type of the main
 * @param <U> the element type of the other source
 */
public final class TakeUntilObservable<T, U> extends AbstractFlowableWithUpstream<T, T> {

    final Publisher<U> other;

    public TakeUntilObservable(Flowable<T> source, Publisher<U> other) {
        super(source);
        this.other = other;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        TakeUntilMainObserver<T> parent = new TakeUntilMainObserver<T>(subscriber);
        // Downstream gets the Subscription before either source is subscribed, so any request it
        // makes now is held in requested until the main Subscription arrives.
        subscriber.onSubscribe(parent);
        // The other source is subscribed before the main one, so it can open the gate before the
        // first main item is delivered.
        other.subscribe(parent.otherObserver);
        source.subscribe(parent);
    }

    static final class TakeUntilMainObserver<T> extends AtomicInteger
            implements Subscription, ConditionalSubscriber<T> {

        private static final long serialVersionUID = -6270983465606289181L;
        final Subscriber<? super T> downstream;

        final AtomicReference<Subscription> mainSubscription;

        final AtomicLong requested;

        final OtherObserver otherObserver;

        final AtomicThrowable errors;

        /**
         * Volatile because OtherObserver may set it on a different thread from the one delivering
         * main items.
         */
        volatile boolean otherFired;

        TakeUntilMainObserver(Subscriber<? super T> downstream) {
            this.downstream = downstream;
            this.mainSubscription = new AtomicReference<Subscription>();
            this.requested = new AtomicLong();
            this.otherObserver = new OtherObserver();
            this.errors = new AtomicThrowable();
        }

        @Override
        public void onSubscribe(Subscription s) {
            // deferredSetOnce passes on any demand collected in requested before the main
            // Subscription arrived.
            SubscriptionHelper.deferredSetOnce(mainSubscription, requested, s);
        }

        @Override
        public void onNext(T t) {
            // A dropped item still used one unit of upstream demand, so one more unit is requested
            // to keep downstream's demand whole. For example, a request of 5 with 3 dropped items
            // issues 3 extra request(1) calls, and downstream can still receive 5 items.
            if (!tryOnNext(t)) {
                mainSubscription.get().request(1);
            }
        }

        /**
         * Returns false for a dropped item, so an upstream that supports conditional subscribers
         * can skip counting it against the request instead of relying on the request(1) in onNext.
         */
        @Override
        public boolean tryOnNext(T t) {
            if (otherFired) {
                HalfSerializer.onNext(downstream, t, this, errors);
                return true;
            }
            return false;
        }

        @Override
        public void onError(Throwable t) {
            // The other source is cancelled first, so it cannot signal after this terminal event.
            SubscriptionHelper.cancel(otherObserver);

            HalfSerializer.onError(downstream, t, this, errors);
        }

        @Override
        public void onComplete() {
            SubscriptionHelper.cancel(otherObserver);

            HalfSerializer.onComplete(downstream, this, errors);
        }

        @Override
        public void request(long n) {
            SubscriptionHelper.deferredRequest(mainSubscription, requested, n);
        }

        @Override
        public void cancel() {
            SubscriptionHelper.cancel(mainSubscription);
            SubscriptionHelper.cancel(otherObserver);
        }

        /**
         * Requests without bound from the other source. Its first item or its completion opens the
         * gate, and its error cancels the main source and terminates downstream.
         */
        final class OtherObserver extends AtomicReference<Subscription> implements Subscriber<Object> {

            private static final long serialVersionUID = -5592042965931999169L;

            @Override
            public void onSubscribe(Subscription s) {
                SubscriptionHelper.setOnce(this, s, Long.MAX_VALUE);
            }

            @Override
            public void onNext(Object t) {
                // Only the first item matters, so the other Subscription is cancelled as soon as
                // the gate opens.
                otherFired = true;
                get().cancel();
            }

            @Override
            public void onError(Throwable t) {
                SubscriptionHelper.cancel(mainSubscription);

                HalfSerializer.onError(downstream, t, TakeUntilMainObserver.this, errors);
            }

            @Override
            public void onComplete() {
                // Completion opens the gate too, and no cancel is needed because the other source
                // has already ended.
                otherFired = true;
            }
        }
    }
}
