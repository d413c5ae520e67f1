/*
 * Registers seven binder method hooks that answer with fixed values instead of reaching the real
 * service: -1, an empty byte array, null, zero three times and false. The method names come from
 * two decoders, and so do the service and binder names returned below.
 */
package unnamed;

import android.content.Context;

import com.solrolor.lib.bean.OrderInfoResponse;

public class OrderInfoStubs extends BinderServiceHook {

    public OrderInfoStubs(Context context) {
        super(context);
    }

    @Override
    protected void registerMethods() {
        addMethod(LogoffDialog.decode(""), new StaticResultHook(context, -1));
        addMethod(OrderInfoResponse.decodeString(""), new StaticResultHook(context, new byte[0]));
        addMethod(LogoffDialog.decode(""), new StaticResultHook(context, null));
        addMethod(OrderInfoResponse.decodeString(""), new StaticResultHook(context, 0));
        addMethod(LogoffDialog.decode(""), new StaticResultHook(context, 0));
        addMethod(OrderInfoResponse.decodeString(""), new StaticResultHook(context, 0));
        addMethod(LogoffDialog.decode(""), new StaticResultHook(context, false));
    }

    @Override
    public String getServiceName() {
        return OrderInfoResponse.decodeString("");
    }

    @Override
    public String getBinderName() {
        return LogoffDialog.decode("");
    }
}
