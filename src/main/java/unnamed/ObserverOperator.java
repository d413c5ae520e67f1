package unnamed;

import io.reactivex.MaybeObserver;
import io.reactivex.annotations.NonNull;

public interface ObserverOperator<Downstream, Upstream> {

    /**
     * Applies a function to the child MaybeObserver and returns a new parent MaybeObserver.
     * @param observer the child MaybeObserver instance
     * @return the parent MaybeObserver instance
     */
    @NonNull
    MaybeObserver<? super Upstream> apply(@NonNull MaybeObserver<? super Downstream> observer);
}
