package unnamed;

import android.content.Context;

import com.solrolor.lib.bean.OrderInfoResponse;

public class OrderInfoStubs extends BinderServiceHook {

    public OrderInfoStubs(Context context) {
        super(context);
    }

    @Override
    protected void createHooks() {
        addHook(LogoffDialog.decode(""), new ValueHook(context, -1));
        addHook(OrderInfoResponse.decodeString(""), new ValueHook(context, new byte[0]));
        addHook(LogoffDialog.decode(""), new ValueHook(context, null));
        addHook(OrderInfoResponse.decodeString(""), new ValueHook(context, 0));
        addHook(LogoffDialog.decode(""), new ValueHook(context, 0));
        addHook(OrderInfoResponse.decodeString(""), new ValueHook(context, 0));
        addHook(LogoffDialog.decode(""), new ValueHook(context, false));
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
