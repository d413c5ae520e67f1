package unnamed;

// The end of a PermissionChecker check: every permission granted, or the labels of those denied.
public interface Callback {
    void onAllGranted();

    void onDenied(String deniedLabels);
}
