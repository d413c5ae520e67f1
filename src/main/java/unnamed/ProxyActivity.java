package unnamed;

// The engine's stand-in for the activities of its apps (not rebuilt here): whether its apps may
// disable their own components.
public class ProxyActivity {
    public static boolean allowDisabling;
}
