/*
 * Drives each custom reactive operator with RxJava 2 sources and checks the emitted values and
 * terminal events through the library's test subscribers. It then checks the blocking observer
 * against Maybe and Completable results.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ReactiveOperatorsTest {

    @Test
    public void flowableOperatorsMapFilterAndSkipUntil() {
        new FlowableMap<Integer, String>(Flowable.just(1, 2, 3), i -> "v" + i)
                .test().assertValues("v1", "v2", "v3").assertComplete();
        // A mapper that throws must end the stream with that exception before any value is
        // delivered.
        new FlowableMap<Integer, Integer>(Flowable.just(1, 2), i -> { throw new IllegalStateException(); })
                .test().assertError(IllegalStateException.class).assertNoValues();

        // Expects one true when every value passes the predicate; the odd 3 below turns it to
        // false.
        new FilterObservable<Integer>(Flowable.just(2, 4, 6), i -> i % 2 == 0).test().assertResult(true);
        new FilterObservable<Integer>(Flowable.just(2, 3, 6), i -> i % 2 == 0).test().assertResult(false);

        PublishProcessor<Integer> main = PublishProcessor.create();
        PublishProcessor<Object> other = PublishProcessor.create();
        // test() subscribes before any value is pushed, since a PublishProcessor only delivers to
        // current subscribers. The 1 comes before other emits and is dropped, so only 2 arrives.
        io.reactivex.subscribers.TestSubscriber<Integer> ts = new TakeUntilObservable<Integer, Object>(main, other).test();
        main.onNext(1);
        other.onNext("go");
        main.onNext(2);
        main.onComplete();
        ts.assertResult(2);
    }

    @Test
    public void observableOperatorsSideEffectsDetachAndReduce() throws Exception {
        List<String> events = new ArrayList<>();
        new LambdaObservable<Integer>(Observable.just(1, 2), i -> events.add("next" + i),
                e -> events.add("error"), () -> events.add("complete"), () -> events.add("after"))
                .test().assertResult(1, 2);
        // Both values reach onNext before the completion action, and the last action runs after
        // completion.
        assertEquals("[next1, next2, complete, after]", events.toString());

        new LambdaObservable<Integer>(Observable.<Integer>error(new RuntimeException("x")), i -> { },
                e -> events.add("error:" + e.getMessage()), () -> { }, () -> { }).test().assertError(RuntimeException.class);
        // contains is used because events still holds the four entries from the first run.
        assertTrue(events.contains("error:x"));

        new SafeObservable<Integer>(Observable.just(5)).test().assertResult(5);

        // Seed 10 plus 1, 2 and 3 gives 16, and only that final total is expected, not the running
        // sums.
        new ScanSeedObservable<Integer, Integer>(Observable.just(1, 2, 3), 10, (acc, v) -> acc + v).test().assertResult(16);
    }

    @Test
    public void completableOperatorsIgnoreValuesAndRelayTerminalEvents() {
        new ObservableFromSource<Integer>(Flowable.just(1, 2)).test().assertComplete().assertNoValues();
        new WrappedObservable(Completable.error(new IllegalArgumentException())).test().assertError(IllegalArgumentException.class);
        new WrappedObservable(Completable.complete()).test().assertComplete();
    }

    @Test
    public void blockingObserverReturnsValueErrorOrDefault() {
        BlockingObserver<Integer> value = new BlockingObserver<>();
        // This observer is subscribed to both Maybe and Completable below, so it serves as both
        // observer types.
        Maybe.just(7).subscribe(value);
        assertEquals(Integer.valueOf(7), value.blockingGet());

        BlockingObserver<Integer> empty = new BlockingObserver<>();
        Maybe.<Integer>empty().subscribe(empty);
        assertEquals(Integer.valueOf(3), empty.blockingGetOrDefault(3));

        IllegalStateException failure = new IllegalStateException();
        BlockingObserver<Integer> error = new BlockingObserver<>();
        Maybe.<Integer>error(failure).subscribe(error);
        // The error is handed back as the same instance rather than thrown; a plain completion
        // yields null.
        assertSame(failure, error.blockingGetErrorQuietly());
        BlockingObserver<Integer> done = new BlockingObserver<>();
        Completable.complete().subscribe(done);
        assertNull(done.blockingGetErrorQuietly());
    }
}
