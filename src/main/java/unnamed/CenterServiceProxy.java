/*
 * Hands out a binder interface for one of eleven center types, numbered 1 to 11 by the CENTER
 * constants. getCenter first asks the connected local server manager through createCenter. If that
 * yields nothing, it falls back to mIInterface, the one cached interface, which refreshCenter
 * rebuilds through the provider-based manager when it is missing or dead. The static decode and
 * unscramble are string helpers that the center lookup does not use.
 */
package unnamed;

import android.os.IInterface;

import com.multiboxing.lib.component.MultClientManager;

public abstract class CenterServiceProxy {
    public static final int CENTER_PACKAGE = 1;
    public static final int CENTER_ACTIVITY = 2;
    public static final int CENTER_PENDING_INTENT = 3;
    public static final int CENTER_PROCESS = 4;
    public static final int CENTER_SERVICE = 5;
    public static final int CENTER_OTHER = 6;
    public static final int CENTER_USER = 7;
    public static final int CENTER_APP = 8;
    public static final int CENTER_NOTIFICATION = 9;
    public static final int CENTER_ACCOUNT = 10;
    public static final int CENTER_JOB = 11;


    /**
     * The one cached fallback interface. It is written only by refreshCenter and read by
     * getCenter.
     */
    private IInterface mIInterface;

    // XORs the chars from the end, alternating 0x53 and 0x28
    public static String decode(Object n) {
        // A non-String argument fails here with ClassCastException.
        String enc = (String) n;
        char[] chars = new char[enc.length()];
        int i = enc.length();
        i--;
        // Works from the last character backwards: the last character is XORed with 0x53, the one
        // before with 0x28, and so on. In a 3-character string, indexes 2 and 0 get 0x53 and index
        // 1 gets 0x28. The output has the same length.
        while (i >= 0) {
            chars[i] = (char) (enc.charAt(i) ^ 0x53);
            if (--i >= 0) chars[i] = (char) (enc.charAt(i) ^ 0x28);
            i--;
        }
        return new String(chars);
    }


    /**
     * 创建Center代理
     *
     * @param isLocal true 使用 getMultServerManager，否则使用 getMultServerManagerWithProvider
     */
    private IInterface createCenter(int type, boolean isLocal) {
        // An unknown type matches no case and yields null. Any exception in the lookup, including
        // a null manager, is printed, and null is returned.
        IInterface iinterface = null;
        IMultServerManager multServerManager = null;
        if (isLocal) {
            multServerManager = MultClientManager.getInstance().getMultServerManager();
        } else {
            multServerManager = MultClientManager.getInstance().getMultServerManagerWithProvider();
        }

        try {
            switch (type) {
                case CENTER_PACKAGE:
                    iinterface = PackageCenter.PackageCenterStub.asInterface(multServerManager.getPackageCenter());
                    break;
                case CENTER_ACTIVITY:
                    iinterface = ActivityCenter.ActivityCenterStub.asInterface(multServerManager.getActivityCenter());
                    break;
                case CENTER_PENDING_INTENT:
                    iinterface = PendingIntentCenter.PendingIntentCenterStub.asInterface(multServerManager.getPendingIntentCenter());
                    break;
                case CENTER_PROCESS:
                    iinterface = ProcessCenter.ProcessCenterStub.asInterface(multServerManager.getProcessCenter());
                    break;
                case CENTER_SERVICE:
                    iinterface = ServiceCenter.ServiceCenterStub.asInterface(multServerManager.getServiceCenter());
                    break;
                case CENTER_OTHER:
                    iinterface = OtherCenter.OtherCenterStub.asInterface(multServerManager.getOtherCenter());
                    break;
                case CENTER_USER:
                    iinterface = UserCenter.UserCenterStub.asInterface(multServerManager.getUserCenter());
                    break;
                case CENTER_APP:
                    iinterface = AppCenter.AppCenterStub.asInterface(multServerManager.getAppCenter());
                    break;
                case CENTER_NOTIFICATION:
                    iinterface = INotificationManager.INotificationManagerStub.asInterface(multServerManager.getNotificationCenter());
                    break;
                case CENTER_ACCOUNT:
                    iinterface = AccountCenter.AccountCenterStub.asInterface(multServerManager.getAccountCenter());
                    break;
                case CENTER_JOB:
                    iinterface = JobCenter.JobCenterStub.asInterface(multServerManager.getJobCenter());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iinterface;
    }

    /**
     * 刷新Center代理
     *
     * @param type
     */
    private void refreshCenter(int type) {
        try {
            // && binds tighter than ||, so this rebuilds when there is no cache, or when the
            // cached binder fails pingBinder while AppContext is not bound.
            if (mIInterface == null || !mIInterface.asBinder().pingBinder() && !AppContext.getInstance().isBound()) {
                // The lock covers only the assignment; the test above runs outside it.
                synchronized (this) {
                    // Always takes the provider path, never the local one.
                    mIInterface = createCenter(type, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化Center
     *
     * @param type
     */
    private IInterface initCenter(int type) {
        IInterface iinterface = null;
        // The local path is tried only while the client manager reports a connection; otherwise
        // null is returned.
        if (MultClientManager.getInstance().isConnected()) {
            try {
                iinterface = createCenter(type, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return iinterface;
    }

    /**
     * Returns a freshly created local interface on every call when one is available. Only
     * otherwise does it refresh and return the cached one, which may still be null.
     */
    public IInterface getCenter(int type) {
        IInterface iinterface = initCenter(type);
        if (iinterface != null) {
            return iinterface;
        } else {
            refreshCenter(type);
            return mIInterface;
        }
    }

    // hands back what it is given
    public static String unscramble(String value) {
        return value;
    }
}
