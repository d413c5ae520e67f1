package unnamed;

import android.content.Intent;

// An intent of an engine app, wrapped for the engine with the user and kind it belongs to.
public class MultiIntent {
    public static final String EXTRA_INTENT = "multi.intent";
    public static final String EXTRA_USER = "multi.user";
    public static final String EXTRA_TYPE = "multi.type";
    private final Intent intent;
    private final int userId;
    private final int type;

    public MultiIntent(Intent intent, int userId, int type) {
        this.intent = intent;
        this.userId = userId;
        this.type = type;
    }

    public Intent build() {
        return new Intent().putExtra(EXTRA_INTENT, intent).putExtra(EXTRA_USER, userId).putExtra(EXTRA_TYPE, type);
    }
}
