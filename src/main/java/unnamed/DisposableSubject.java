package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.QueueFuseable;

public interface DisposableSubject<T> extends QueueFuseable<T>, Disposable {


}
