package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

// Lets the original call run with the package-name argument at this index (negative: from the
// end) changed from an engine app's package to the host's, which the system knows.
public class ArgIndexHook extends MethodProxy {
    private final int index;

    public ArgIndexHook(Context context, int index) {
        super(context);
        this.index = index;
    }

    @Override
    protected boolean invoke(Object who, Method method, Object[] args) {
        int at = index < 0 && args != null ? args.length + index : index;
        if (args != null && at >= 0 && at < args.length && args[at] instanceof String
                && RemoteServiceClient.getService().isRegistered((String) args[at])) {
            args[at] = getHostPackageName();
        }
        return false;
    }
}
