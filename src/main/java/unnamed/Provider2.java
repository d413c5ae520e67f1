package unnamed;

public interface Provider2 {
    CompletableItem provide();
}
