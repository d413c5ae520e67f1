package unnamed;

public interface Condition2 {
    boolean isReady();
}
