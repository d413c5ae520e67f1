/*
 * Holds the server endpoint addresses and a set of process-wide settings as static fields on one
 * class. The final strings are fixed; those with %s placeholders are templates to fill with
 * String.format before use. The non-final fields are shared mutable state: any code may assign
 * them, and every later reader in the process sees the new value, so their starting values here
 * are only defaults until something changes them.
 */
package unnamed;

public class ApiConfig {
    public static final String loginUrl = "https://api.service.example/api/Beauty/login";
    public static final String logoutUrl = "https://api.service.example/api/Beauty/Userlogout";
    /**
     * String.format fills the two placeholders in argument order, brand first and model second;
     * format does no URL encoding, so a value containing spaces or an ampersand goes into the
     * query string as-is.
     */
    public static final String fParamsUrl = "https://api.service.example/api/Beauty/GetFParams?brand=%s&model=%s";
    /**
     * Takes three arguments in the order package name, channel id, version; passing fewer makes
     * String.format throw MissingFormatArgumentException, and extra arguments are silently
     * ignored.
     */
    public static final String channelMsgUrl = "https://api.service.example/api/Beauty/GetChannelMsgeInfo?packagename=%s&channelid=%s&ver=%s";
    public static final String saveErrorUrl = "https://api.service.example/api/Beauty/SaveError";
    /**
     * Same three placeholders in the same order as channelMsgUrl, so one argument set can be used
     * for both templates.
     */
    public static final String channelInfoUrl = "https://api.service.example/api/Beauty/ChannelInfoNew?packagename=%s&channelid=%s&ver=%s";
    public static final String verificationCodeUrl = "https://api.service.example/api/Beauty/GetVerificationCode";
    public static final String upgradeUrl = "https://api.service.example/api/Beauty/Upgrade";
    public static final String splashAdUrl = "https://api.service.example/api/Beauty/GetNewSplashAD";
    public static final String otherFileUrl = "https://api.service.example/api/Beauty/GetOtherfile";
    public static final String wxOtherFileUrl = "https://api.service.example/api/Beauty/GetWxOtherfile";
    /**
     * Needs exactly one argument, the package name.
     */
    public static final String kfInfoUrl = "https://api.service.example/api/Beauty/GetKfInfo?packagename=%s";
    public static final String isPayUrl = "https://api.service.example/api/Beauty/IspayV2";
    public static final String newOrderInfoUrl = "https://api.service.example/api/Beauty/NewOrderInfoV2";
    public static final String newOrderInfoAppUserUrl = "https://api.service.example/api/Beauty/NewOrderInfoAppUserV2";
    public static final String saveOrderUrl = "https://api.service.example/api/Beauty/NewSaveOrderV2";
    public static final String beianUrl = "https://beian.miit.gov.cn/";
    public static final String placeholderUrl = "";
    public static final String backupUrl = "";
    public static final String mirrorUrl = "";
    public static final String fallbackUrl = "";
    public static final String alternateUrl = "";
    public static final String secondaryUrl = "";
    public static final String legacyUrl = "";
    public static final String extraUrl = "";
    public static final String spareUrl = "";
    public static final String optionalUrl = "";
    public static final String reservedUrl = "";
    public static final String disabledUrl = "";
    public static final String emptyUrl = "";


    /**
     * The settings below are initial values only; the flags and counters are meant to be
     * overwritten at runtime, so reading one here says nothing about its current state.
     */
    public static boolean vipEnabled = false;
    public static String userToken = "";
    /**
     * Starts at 100.
     */
    public static int pageSize = 100;
    public static boolean payEnabled = true;
    public static boolean loginRequired = true;
    public static boolean splashEnabled = true;
    public static boolean trialMode = false;
    public static String defaultMessage = "想知道为什么每次跟你视频，都说我没有痘痘，皮肤光滑吗？？~~好吧 不装了，我用的是【视频美颜版】，赶紧来跟我视频视频";
    /**
     * maxRetries starts at one and retryCount at zero.
     */
    public static int maxRetries = 1;
    public static int retryCount = 0;
    public static boolean networkEnabled = true;
    public static String lastVersion = "";
    public static boolean logEnabled = false;
    public static boolean showSplash = false;
    public static int channelType = 1;
    public static boolean useDownloadDialog = true;
    public static boolean skipOat = false;
    public static String channelCode = "";
    public static boolean orderEnabled = true;
    public static boolean testMode = true;
    public static int pollInterval = 0;
    public static boolean reportEnabled = true;
    public static boolean errorReport = true;
    public static boolean forceUpdate = false;
    public static boolean cacheEnabled = true;

}
