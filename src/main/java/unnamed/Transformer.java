package unnamed;

public interface Transformer<Upstream, Downstream> {

    /**
     * Applies a function to the upstream Observable2 and returns a TransformedObservable.
     * @param upstream the upstream Observable2 instance
     * @return the transformed TransformedObservable instance
     */
    @NonNull
    TransformedObservable<Downstream> apply(@NonNull Observable2<Upstream> upstream);
}
