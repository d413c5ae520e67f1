package unnamed;

import io.reactivex.internal.subscriptions.DeferredScalarSubscription;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.Flowable;
import io.reactivex.functions.Predicate;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * Emits true if every value passes the predicate, false as soon as one does not.
 *
 * @param <T> the value type
 */
public final class FilterObservable<T> extends AbstractFlowableWithUpstream<T, Boolean> {
     final Predicate<? super T> predicate;

     public FilterObservable(Flowable<T> source, Predicate<? super T> predicate) {
         super(source);
         this.predicate = predicate;
     }

    @Override
     protected void subscribeActual(Subscriber<? super Boolean> t) {
        source.subscribe(new FilterObserver<>(t, predicate));
    }

    static final class FilterObserver<T> extends DeferredScalarSubscription<Boolean>
    implements Subscriber<T> {

        private static final long serialVersionUID = -3521127104134758517L;

        final Predicate<? super T> predicate;

        Subscription upstream;

        boolean done;

        FilterObserver(Subscriber<? super Boolean> actual, Predicate<? super T> predicate) {
            super(actual);
            this.predicate = predicate;
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            complete(true);
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                upstream.cancel();
                onError(ex);
                return;
            }
            if (!b) {
                done = true;
                upstream.cancel();
                complete(false);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;

                downstream.onSubscribe(this);

                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void cancel() {
            super.cancel();
            upstream.cancel();
        }
    }
}
