package unnamed;

public interface DisposableSubject<T> extends ValueMapper<T>, Disposable {


}
