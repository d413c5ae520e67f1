package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.annotations.NonNull;

public interface Transformer<Upstream, Downstream> {

    /**
     * Applies a function to the upstream Maybe and returns a MaybeSource.
     * @param upstream the upstream Maybe instance
     * @return the transformed MaybeSource instance
     */
    @NonNull
    MaybeSource<Downstream> apply(@NonNull Maybe<Upstream> upstream);
}
