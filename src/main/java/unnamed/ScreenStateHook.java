package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import com.solrolor.lib.ApiClient;
import com.solrolor.lib.OrderStatusThread;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ScreenStateHook extends BinderServiceHook {
    public ScreenStateHook(Context context) {
        super(context);
    }

    @Override
    protected void registerMethods() {
        addMethod(OrderStatusThread.decode(""), new SetValueHook(this.context));
    }

    @Override
    public String getServiceName() {
        return ApiClient.decode("");
    }

    @Override
    public String getBinderName() {
        return OrderStatusThread.decode("");
    }

    static class SetValueHook extends MethodProxy {
        public SetValueHook(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            try {
                int value = Integer.parseInt(args[1].toString());
                if (RuntimeFlags.useScreenStateManager) {
                    ScreenStateManager.getInstance().setContext(this.context);
                    ScreenStateManager.getInstance().setValue(value);
                    ScreenStateManager.getInstance().setEnabled(true);
                    ScreenStateManager.getInstance().setMode(1);
                } else {
                    LegacyScreenState.getInstance().init(this.context, value);
                    LegacyScreenState.getInstance().setEnabled(true);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return super.invoke(who, method, args);
        }
    }

    static class DisabledHook extends MethodProxy {
        public DisabledHook(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            if (!ProxyActivity.allowDisabling)
                try {
                    if (((Integer) args[1]).intValue() == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                        setResult(Boolean.valueOf(false));
                        return true;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            return super.invoke(who, method, args);
        }
    }
}
