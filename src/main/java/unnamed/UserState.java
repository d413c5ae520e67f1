package unnamed;

// Stands in for an engine user's state for a package, handed through PackageInfoUtils' conversions.
public class UserState {
}
