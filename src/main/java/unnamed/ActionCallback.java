package unnamed;

// The end of a payment handed to WeChat: success carries the order's pay code.
public interface ActionCallback {
    void onSuccess(String payCode);

    void onFailed();
}
