package unnamed;

import android.content.Context;

// Stands in for the engine: the screen state that an engine app last asked for, before Android 8
// (see RuntimeFlags).
public class LegacyScreenState {
    private static final LegacyScreenState instance = new LegacyScreenState();
    private Context context;
    private int value;
    private boolean enabled;

    public static LegacyScreenState getInstance() {
        return instance;
    }

    public void init(Context context, int value) {
        this.context = context;
        this.value = value;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
