/*
 * Holds a reflective handle on LauncherApps' mService field, which reads as null where the field
 * is absent.
 */
package unnamed;

import android.os.IInterface;

// LauncherApps' hidden service field.
public class LauncherAppsMirror {
    public static final PackageParserReflect.Ref<IInterface> service =
            new PackageParserReflect.Ref<>("android.content.pm.LauncherApps", "mService");
}
