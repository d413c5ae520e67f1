package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.solrolor.lib.ApiClient;
import com.solrolor.lib.OrderStatusThread;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ScreenStateHook extends BinderServiceHook {
    public ScreenStateHook(Context paramContext) {
        super(paramContext);
    }

    @Override
    protected void registerMethods() {
        addMethod(OrderStatusThread.decode(""), new SetValueHook(this.context));
    }

    @Override
    public String getServiceName() {
        return ApiClient.decode((Object) "");
    }

    @Override
    public String getBinderName() {
        return OrderStatusThread.decode("");
    }

    static class SetValueHook extends MethodProxy {
        public SetValueHook(Context param1Context) {
            super(param1Context);
        }

        @Override
        protected boolean invoke(Object param1Object, Method param1Method, Object[] param1ArrayOfObject) throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            try {
                int i = Integer.parseInt(param1ArrayOfObject[1].toString());
                if (RuntimeFlags.useScreenStateManager) {
                    ScreenStateManager.getInstance().setContext(this.context);
                    ScreenStateManager.getInstance().setValue(i);
                    ScreenStateManager.getInstance().setEnabled(true);
                    ScreenStateManager.getInstance().setMode(1);
                } else {
                    LegacyScreenState.getInstance().init(this.context, i);
                    LegacyScreenState.getInstance().setEnabled(true);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return super.invoke(param1Object, param1Method, param1ArrayOfObject);
        }
    }

    static class DisabledHook extends MethodProxy {
        public DisabledHook(Context param1Context) {
            super(param1Context);
        }

        @Override
        protected boolean invoke(Object param1Object, Method param1Method, Object[] param1ArrayOfObject) throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            if (!ProxyActivity.allowDisabling)
                try {
                    if (((Integer) param1ArrayOfObject[1]).intValue() == 2) {
                        setResult(Boolean.valueOf(false));
                        return true;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            return super.invoke(param1Object, param1Method, param1ArrayOfObject);
        }
    }
}
