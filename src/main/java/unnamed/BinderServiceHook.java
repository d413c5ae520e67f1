package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ServiceManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

// A system service as the engine's apps see it: install() wraps the service object in a proxy
// that gives each call to the MethodProxy registered under the method's name, and to the
// service itself otherwise.
public abstract class BinderServiceHook {
    protected final Context context;
    private final Map<String, MethodProxy> methods = new HashMap<>();

    public BinderServiceHook(Context context) {
        this.context = context;
    }

    protected abstract void registerMethods();

    protected void addMethod(String name, MethodProxy proxy) {
        methods.put(name, proxy);
    }

    // the name the service is registered under, for hooks that reach it through ServiceManager
    public String getServiceName() {
        return null;
    }

    // the service's AIDL interface
    public abstract String getBinderName();

    public IInterface createService() {
        try {
            IBinder binder = ServiceManager.getService(getServiceName());
            return (IInterface) Class.forName(getBinderName() + "$Stub")
                    .getMethod("asInterface", IBinder.class).invoke(null, binder);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public IInterface install() {
        IInterface service = createService();
        if (service == null) {
            return null;
        }
        registerMethods();
        return (IInterface) wrap(service, methods);
    }

    public static Object wrap(final Object service, final Map<String, MethodProxy> handlers) {
        return Proxy.newProxyInstance(service.getClass().getClassLoader(), service.getClass().getInterfaces(),
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        MethodProxy handler = handlers.get(method.getName());
                        try {
                            if (handler != null) {
                                synchronized (handler) {
                                    if (handler.invoke(service, method, args)) {
                                        return handler.getResult();
                                    }
                                }
                            }
                            return method.invoke(service, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                });
    }
}
