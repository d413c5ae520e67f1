package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Process;
import android.os.RemoteException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// One system-service method as the engine answers it for its apps. invoke either sets the result
// and returns true, or returns false to let the original call run (with the arguments as it left
// them). BinderServiceHook installs a map of these over a service object.
public class MethodProxy {
    protected final Context context;
    private Object result;

    public MethodProxy(Context context) {
        this.context = context;
    }

    protected boolean invoke(Object who, Method method, Object[] args) throws RemoteException,
            ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
        return false;
    }

    protected void setResult(Object result) {
        this.result = result;
    }

    public Object getResult() {
        return result;
    }

    protected String getHostPackageName() {
        return context.getPackageName();
    }

    // the uid the engine's apps run under, and the host's own
    protected int getAppUid() {
        return Process.myUid();
    }

    protected int getDefaultUid() {
        return context.getApplicationInfo().uid;
    }

    // whether an app of the device may be shown to the engine's apps: the system's and the host
    protected boolean isAllowed(ApplicationInfo info) {
        return info != null && ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                || info.packageName.equals(getHostPackageName()));
    }

    protected static boolean isEmptyArgs(Object[] values) {
        return values == null || values.length == 0;
    }
}
