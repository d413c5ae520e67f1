package unnamed;

// An engine user's state for a package, handed through PackageInfoUtils' conversions.
public class UserState {
}
