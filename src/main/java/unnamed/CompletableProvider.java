/*
 * A single-method factory that returns an RxJava CompletableSource on each call to provide.
 */
package unnamed;

import io.reactivex.CompletableSource;

public interface CompletableProvider {
    CompletableSource provide();
}
