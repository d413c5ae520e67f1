package unnamed;

// Stands in for the engine's proxy activity: whether its apps may disable their own components.
public class ProxyActivity {
    public static boolean allowDisabling;
}
