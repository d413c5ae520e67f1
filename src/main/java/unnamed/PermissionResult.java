package unnamed;

// The user's answer for one runtime permission.
public class PermissionResult {
    public final String permission;
    public final boolean granted;
    // denied, and the system would still ask again
    public final boolean shouldShowRationale;

    public PermissionResult(String permission, boolean granted, boolean shouldShowRationale) {
        this.permission = permission;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }
}
