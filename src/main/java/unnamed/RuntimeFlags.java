package unnamed;

import android.os.Build;

public class RuntimeFlags {
    // ScreenStateManager serves Android 8 and later, LegacyScreenState the versions before
    public static final boolean useScreenStateManager = Build.VERSION.SDK_INT >= 26;
}
