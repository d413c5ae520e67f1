package unnamed;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.os.IInterface;

import com.solrolor.lib.bean.SaveExceptionRequest;

public class LauncherAppsHook extends BinderServiceHook {

    public LauncherAppsHook(Context context) {
        super(context);
    }

    @Override
    protected void registerMethods() {
        addMethod(SaveExceptionRequest.decryptString(""), new ArgIndexHook(this.context, -1));
        addMethod(StringDecoder.decode(""), new ArgIndexHook(this.context, -1));
        addMethod(SaveExceptionRequest.decryptString(""), new ArgIndexHook(this.context, -1));
        addMethod(StringDecoder.decode(""), new ArgIndexHook(this.context, -1));
        addMethod(SaveExceptionRequest.decryptString(""), new ArgIndexHook(this.context, -1));
        addMethod(StringDecoder.decode(""), new ArgIndexHook(this.context, -1));
        addMethod(SaveExceptionRequest.decryptString(""), new ArgIndexHook(this.context, -1));
        addMethod(StringDecoder.decode(""), new ArgIndexHook(this.context, -1));
        addMethod(SaveExceptionRequest.decryptString(""), new ArgIndexHook(this.context, -1));
        addMethod(StringDecoder.decode(""), new ArgIndexHook(this.context, -1));
        addMethod(SaveExceptionRequest.decryptString(""), new ArgIndexHook(this.context, -1));
        addMethod(StringDecoder.decode(""), new ArgIndexHook(this.context, -1));
        addMethod(SaveExceptionRequest.decryptString(""), new ArgIndexHook(this.context, -1));
        addMethod(StringDecoder.decode(""), new ArgIndexHook(this.context, -1));
        addMethod(SaveExceptionRequest.decryptString(""), new ArgIndexHook(this.context, -1));
        addMethod(StringDecoder.decode(""), new ArgIndexHook(this.context, -1));

    }

    @Override
    public String getBinderName() {
        return SaveExceptionRequest.decryptString("");
    }

    @Override
    public IInterface createService() {
        try {
            LauncherApps launcherApps = (LauncherApps) this.context.getSystemService(StringDecoder.decode(""));
            return LauncherAppsMirror.service.get(launcherApps);

        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }
}
