package unnamed;

import io.reactivex.CompletableSource;

public interface Provider2 {
    CompletableSource provide();
}
