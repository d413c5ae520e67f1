/*
 * Transforms each item of an upstream Flowable with a mapper function before passing it
 * downstream, and picks a conditional or plain subscriber to match the downstream type. Both
 * subscribers apply the mapper in onNext for normal emission. They also apply it in poll when
 * operator fusion lets the downstream pull items straight from the upstream queue. A null mapper
 * result or a thrown exception ends the stream through fail.
 */
package unnamed;

import io.reactivex.internal.subscribers.BasicFuseableConditionalSubscriber;
import io.reactivex.internal.subscribers.BasicFuseableSubscriber;
import io.reactivex.internal.fuseable.ConditionalSubscriber;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.annotations.Nullable;
import io.reactivex.internal.functions.ObjectHelper;
import org.reactivestreams.Subscriber;

public final class FlowableMap<T, U> extends AbstractFlowableWithUpstream<T, U> {
    final Function<? super T, ? extends U> mapper;
    public FlowableMap(Flowable<T> source, Function<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(final Subscriber<? super U> s) {
        // A ConditionalSubscriber gets the wrapper that forwards tryOnNext, so its accept-or-skip
        // answer reaches the upstream; any other subscriber gets the plain wrapper.
        if (s instanceof ConditionalSubscriber) {
            source.subscribe(new MapConditionalSubscriber<T, U>((ConditionalSubscriber<? super U>) s, mapper));
        } else {
            source.subscribe(new MapSubscriber<T, U>(s, mapper));
        }
    }

    static final class MapSubscriber<T, U> extends BasicFuseableSubscriber<T, U> {
        final Function<? super T, ? extends U> mapper;
        MapSubscriber(Subscriber<? super U> actual, Function<? super T, ? extends U> mapper)
        {
            super(actual);
            this.mapper = mapper;
        }
        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            // In a fused mode onNext only signals that data is ready; the downstream then calls
            // poll, which applies the mapper, so passing null here avoids mapping twice.
            if (sourceMode != 0) {
                downstream.onNext(null);
                return;
            }
            U v;
            try {
                v = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                fail(ex);
                return;
            }
            downstream.onNext(v);
        }
        @Override
        public int requestFusion(int mode) {
            // Asks the upstream queue for the same fusion mode, but declines when the caller marks
            // a thread boundary, because poll would then run the mapper on the consumer's thread.
            return transitiveBoundaryFusion(mode);
        }
        @Nullable
        @Override
        public U poll() throws Exception {
            // Null from the queue means it is empty for now, so null is returned without calling
            // the mapper.
            T t = qs.poll();
            return t != null ? ObjectHelper.requireNonNull(mapper.apply(t), "The mapper function returned a null value.") : null;
        }
    }
    static final class MapConditionalSubscriber<T, U> extends BasicFuseableConditionalSubscriber<T, U> {
        final Function<? super T, ? extends U> mapper;
        MapConditionalSubscriber(
                ConditionalSubscriber<? super U> actual,
                Function<? super T, ? extends U> mapper)
        {
            super(actual);
            this.mapper = mapper;
        }
        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            if (sourceMode != 0) {
                downstream.onNext(null);
                return;
            }
            U v;
            try {
                v = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                fail(ex);
                return;
            }
            downstream.onNext(v);
        }
        @Override
        public boolean tryOnNext(T t) {
            if (done) {
                return false;
            }
            U v;
            try {
                v = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                fail(ex);
                // Returning true counts the item as consumed, so the upstream does not request a
                // replacement for a stream that fail has just terminated.
                return true;
            }
            // The downstream's answer passes through, so an item it rejects lets the upstream
            // request one more.
            return downstream.tryOnNext(v);
        }

        @Override
        public int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }

        @Nullable
        @Override
        public U poll() throws Exception {
            T t = qs.poll();
            return t != null ? ObjectHelper.requireNonNull(mapper.apply(t), "The mapper function returned a null value.") : null;
        }
    }
}
