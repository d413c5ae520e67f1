package unnamed;

import android.content.Context;

// Stands in for the engine: the screen state that an engine app last asked for through
// ScreenStateHook.
public class ScreenStateManager {
    private static final ScreenStateManager instance = new ScreenStateManager();
    private Context context;
    private int value;
    private boolean enabled;
    private int mode;

    public static ScreenStateManager getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
