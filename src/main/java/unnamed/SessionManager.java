/*
 * Process-wide singleton holding a session key, an app name and a callback; the setters return the
 * instance for chaining, and notifyCallback reports the outcome and then sets GlobalFlags.active
 * to false.
 */
package unnamed;

public class SessionManager {
    private static SessionManager instance = null;
    private String sessionKey = null;
    private ActionCallback callback = null;
    private String appName = null;

    public static SessionManager getInstance() {
        if(instance == null) {
            synchronized(SessionManager.class) {
                if(instance == null)
                    instance = new SessionManager();
            }
        }
        return instance;
    }

    public SessionManager setCallback(ActionCallback obj){
        this.callback = obj;
        return instance;
    }

    public void setSessionKey(String key) {
        sessionKey = key;
    }
    /**
     * setCallback must have been called first; with a null callback either branch throws
     * NullPointerException and the flag is not reset.
     */
    public void notifyCallback(boolean isSuccess) {
        if(isSuccess)
            callback.onSuccess(appName);
        else
            callback.onFailed();
        GlobalFlags.active = false;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public SessionManager setAppName(String appName) {
        this.appName = appName;
        return instance;
    }
}
