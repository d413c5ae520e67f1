/*
 * A yes-or-no test that implementers answer through isReady.
 */
package unnamed;

public interface ReadyCondition {
    boolean isReady();
}
