package unnamed;

// Stands in for the engine: which engine app the hooks of this process serve. None runs here, so
// there is no source.
public class HookSwitch {
    private static final HookSwitch instance = new HookSwitch();
    private Object source;

    public static HookSwitch getInstance() {
        return instance;
    }

    public Object getSource() {
        return source;
    }
}
