/*
 * Prepares and starts a selected app, first making sure an APK whose ABI (32- or 64-bit) and
 * version fit the host has been handed to the remote service. onCreate runs
 * checkSpecialPermission, then checkPopupAndStart, then loadConfigAndLaunch; dialog callbacks and
 * onActivityResult re-enter that chain. loadConfigAndLaunch copies order settings into static
 * ApiConfig fields and binds the views. It then either launches at once or calls launchTarget,
 * which may install the APK, reuse a cached copy through tryCachedPackage, or start a download
 * whose result comes back through workerHandler to installAndLaunch. Installs run on background
 * threads, and every view change is posted to mainHandler.
 */
package com.solrolor.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageParser;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import com.beauty.common.CommonChecks;
import com.com.wechat.special.lib.DialogConstants;
import com.com.wechat.special.lib.UpdateArmDialog;
import com.com.wechat.special.lib.UpdateDownloadDialog;
import com.com.wechat.special.lib.OtherFileDownloader;
import com.multiboxing.lib.utils.FileUtils;
import com.multiboxing.lib.utils.TextTable;
import com.umeng.analytics.MobclickAgent;
import com.welnovo.lib.VirtualStrings;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.selectapp.AppInfo;
import com.solrolor.lib.selectapp.CurrentAppStore;

import java.io.File;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.AppContext;
import unnamed.ChoiceCallback;
import unnamed.DeviceCapability;
import unnamed.NotificationPermissions;
import unnamed.PackageInfoUtils;
import unnamed.ParcelableItem;
import unnamed.PermissionHelper;
import unnamed.PopupDialog;
import unnamed.ActivityLauncher;
import unnamed.MethodFinder;
import unnamed.Md5Utils;
import unnamed.StringUtil;
import unnamed.ShellUtil;
import unnamed.LookupStrings;
import unnamed.RemoteServiceClient;
import unnamed.SpecialPermissionDialog;
import unnamed.ResourceIds;
import unnamed.ReflectiveCall;
import unnamed.AbiUtils;
import unnamed.TextCodec;
import unnamed.UpdateChecker;

@RequiresApi(api = 19)
public class DoubleOpenActivity extends Activity {
    /**
     * Package to start; set by checkPopupAndStart and read by every install and launch path.
     */
    public static String targetPackageName = "";
    /**
     * ABI, version and cache checks apply only when targetPackageName equals this value;
     * tryCachedPackage also requires a cached APK to declare this package name.
     */
    public static String originalPackageName = "";
    /**
     * Created only on channel type 1 with the download dialog enabled; onDestroy dismisses it when
     * channelType is 1.
     */
    UpdateDownloadDialog downloadDialog;
    /**
     * Created on channel types other than 1; onDestroy dismisses it in that case.
     */
    UpdateArmDialog fallbackLauncher;
    TextView mainText;
    TextView supportText;
    TextView closeText;
    /**
     * Built on the activity's thread, so the Runnables posted here touch the views on the UI
     * thread even when posted from worker threads.
     */
    final Handler mainHandler = new Handler();
    final String placeholder = "";
    /**
     * Version code of the installed target, or 0 when it is not installed; filled in
     * loadConfigAndLaunch before any launch decision.
     */
    int targetVersionCode = 0;
    /**
     * Text shown while installing or downloading, chosen in loadConfigAndLaunch from
     * ApiConfig.useDownloadDialog.
     */
    String loadingMessage = "";

    /**
     * Set once the user accepts the special-permission dialog, so the next checkSpecialPermission
     * call moves on even if the status is still REQUIRED.
     */
    private boolean permissionGranted = false;
    /**
     * Set when the user accepts the popup, so a later checkPopupAndStart call does not show it
     * again.
     */
    private boolean popupShown = false;

    /**
     * Scans the installed package list and returns the first match's APK path, or an empty string
     * when nothing matches.
     */
    public static String getSourceDir(Context context, String pkgName) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if (packageInfo.packageName.equals(pkgName)) {
                return packageInfo.applicationInfo.sourceDir;
            }
        }
        return "";
    }

    /**
     * Message state: close and support links hidden, main text shown; posted because worker
     * threads call it.
     */
    private void showMessage(String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                closeText.setVisibility(View.GONE);
                supportText.setVisibility(View.GONE);
                mainText.setVisibility(View.VISIBLE);
                mainText.setText(message);
            }
        });
    }

    /**
     * Runs the install decision on a background thread; fallback=true forces the launch step even
     * when installPackage returns a negative code.
     */
    private void launchTarget(boolean fallback) {
        new Thread(LookupStrings.decode("")) {
            @Override
            public void run() {
                try {
                    String apkPath = getSourceDir(DoubleOpenActivity.this, targetPackageName);
                    // ABI and version checks apply only to the original package; other targets go
                    // straight to installation.
                    if (targetPackageName.equals(originalPackageName)) {
                        // Mode 1 or 2 means the installed APK is unusable and a copy for the host
                        // ABI is needed: 1 on a 64-bit host, 2 on a 32-bit one.
                        int mode = computeLaunchMode(apkPath);
                        if (mode == 1) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Channel 1 tries a cached APK first and otherwise downloads
                                    // one, either through a dialog or quietly with progress text;
                                    // any other channel hands off to UpdateArmDialog.
                                    if (ApiConfig.channelType == 1) {
                                        // Returns true only after tryCachedPackage has already
                                        // started installAndLaunch, so nothing else must run here.
                                        if (tryCachedPackage(targetPackageName, 1)) {
                                            return;
                                        }
                                        if (ApiConfig.useDownloadDialog) {
                                            // The download reports back through workerHandler:
                                            // what=1 carries the APK path to install, what=2
                                            // signals failure.
                                            downloadDialog = new UpdateDownloadDialog(DoubleOpenActivity.this, workerHandler, targetPackageName, 1);
                                            downloadDialog.show(DialogConstants.DIALOG_CODE_13);
                                        } else {
                                            showMessage(loadingMessage);
                                            OtherFileDownloader downloader = new OtherFileDownloader(
                                                    DoubleOpenActivity.this, workerHandler, targetPackageName, 1);
                                            downloader.startFetch();
                                        }
                                    } else {
                                        fallbackLauncher = new UpdateArmDialog(DoubleOpenActivity.this, targetPackageName, 1);
                                        fallbackLauncher.show(DialogConstants.DIALOG_CODE_13);
                                    }
                                }
                            });
                            // Stops the worker thread so the unusable installed APK is not
                            // installed as well.
                            return;
                        } else if (mode == 2) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (ApiConfig.channelType == 1) {
                                        if (tryCachedPackage(targetPackageName, 2)) {
                                            return;
                                        }
                                        if (ApiConfig.useDownloadDialog) {
                                            downloadDialog = new UpdateDownloadDialog(DoubleOpenActivity.this, workerHandler, targetPackageName, 2);
                                            downloadDialog.show(DialogConstants.DIALOG_CODE_13);
                                        } else {
                                            showMessage(loadingMessage);
                                            OtherFileDownloader downloader = new OtherFileDownloader(
                                                    DoubleOpenActivity.this, workerHandler, targetPackageName, 2);
                                            downloader.startFetch();
                                        }
                                    } else {
                                        fallbackLauncher = new UpdateArmDialog(DoubleOpenActivity.this, targetPackageName, 2);
                                        fallbackLauncher.show(DialogConstants.DIALOG_CODE_13);
                                    }
                                }
                            });
                            return;
                        }
                    }
                    // Reached when the installed APK fits (mode 0), when the target is not the
                    // original package, or after any other mode value.
                    showMessage(fallback ? TextTable.decode("") : loadingMessage);
                    // A negative result is treated as failure unless fallback is set.
                    int result = RemoteServiceClient.getService().installPackage(apkPath, 2);
                    if (result >= 0 || fallback) {
                        if (targetPackageName.equals(originalPackageName)) {
                            // The APK's own ABI decides its cache slot: 1 for 64-bit, 2 for
                            // 32-bit, matching the slots tryCachedPackage reads for modes 1 and 2.
                            boolean is64 = AbiUtils.isFile64Bit(apkPath);
                            String md5Before = Md5Utils.md5(new File(apkPath));
                            String path = AppDirs.getAppSubPathAlt(DoubleOpenActivity.this, targetPackageName, (!is64) ? 2 : 1);
                            File f = new File(path);
                            // mkdirs creates every parent directory plus one named like the file;
                            // deleting that empty leaf directory lets the copy write a plain file
                            // there.
                            f.mkdirs();
                            if (f.exists()) {
                                f.delete();
                            }
                            // Copying the installed APK into its ABI slot lets a later launch on
                            // that ABI find it through tryCachedPackage without a download.
                            FileUtils.copy(apkPath, path);
                            String md5After = Md5Utils.md5(f);
                            // drop the copy when it does not match the source APK
                            if (!md5Before.equals(md5After)) {
                                f.delete();
                            }
                        }
                        // The launch intent is resolved on the UI thread; when none exists, the
                        // error view is shown and an error is reported instead of finishing.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(targetPackageName);
                                if (launchIntent != null) {
                                    ActivityLauncher.getInstance().launch(launchIntent, 0);
                                    finish();
                                } else {
                                    showErrorMessage(MethodFinder.decode(""));
                                    MobclickAgent.reportError(DoubleOpenActivity.this,
                                            StringUtil.decode("") + targetPackageName + MethodFinder.decode("") + DeviceInfo.model + StringUtil.decode("") + DeviceInfo.imei + MethodFinder.decode("") + DeviceInfo.sdkVersion);
                                }
                            }
                        });
                    } else {
                        showErrorMessage(AppInfo.decode(""));
                        MobclickAgent.reportError(DoubleOpenActivity.this,
                                TextTable.decode("") + targetPackageName + AppInfo.decode("") + DeviceInfo.model + TextTable.decode("") + DeviceInfo.imei + AppInfo.decode("") + DeviceInfo.sdkVersion + TextTable.decode("") + result);
                    }
                } catch (Exception e) {
                    // Any failure in the worker is logged, reported to analytics and shown as an
                    // error with the support link visible.
                    e.printStackTrace();
                    MobclickAgent.reportError(DoubleOpenActivity.this, e);
                    showErrorMessage(TextTable.decode(""));
                }
            }
        }.start();
    }

    /**
     * Uses the APK cached in slot mode only if it exists, is non-empty, parses, names
     * originalPackageName and fits the order's version limits; otherwise returns false so the
     * caller downloads instead.
     */
    private boolean tryCachedPackage(String pkg, int mode) {
        String cachePath = AppDirs.getAppSubPathAlt(DoubleOpenActivity.this, pkg, mode);
        File cachedFile = new File(cachePath);
        // A missing or zero-length file is rejected before parsing.
        if (!cachedFile.exists() || cachedFile.length() <= 0) {
            return false;
        }

        // Stays null when parsing throws, which the next check turns into false.
        PackageParser.Package pkgInfo = null;
        try {
            pkgInfo = PackageInfoUtils.parseFile(cachedFile);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            if (pkgInfo != null && pkgInfo.packageName != null) {
                // Prevents installing an APK that belongs to a different package under the
                // target's name.
                if (!pkgInfo.packageName.equals(originalPackageName)) {
                    return false;
                }
                OrderInfoResponse order = DataCache.loadOrder(DoubleOpenActivity.this);
                if (order != null) {
                    // minVer is inclusive and maxVer exclusive, and 0 disables each: with minVer
                    // 100 and maxVer 200, code 199 passes and 200 is rejected.
                    int minVer = order.getMinver();
                    if (minVer > 0 && pkgInfo.mVersionCode < minVer) {
                        return false;
                    }
                    int maxVer = order.getMaxver();
                    if (maxVer > 0 && pkgInfo.mVersionCode >= maxVer) {
                        return false;
                    }
                    // useser == 1 rejects every cached copy, so that case always goes to a
                    // download.
                    if (order.getUseser() == 1) {
                        return false;
                    }
                }
            } else {
                return false;
            }
        } catch (Throwable t) {
            // a failed check leaves the cached package unused
            t.printStackTrace();
            return false;
        }
        // Installation runs on its own thread; returning true tells the caller to start nothing
        // more.
        installAndLaunch(cachePath);
        return true;
    }

    /**
     * ABI-only check: with a 64-bit host and a 32-bit APK it returns 1, with the reverse 2, and 0
     * when both match; unlike computeLaunchMode it ignores the order's version limits.
     */
    private int getRunMode(String path) {
        boolean deviceIs64 = AbiUtils.isHost64Bit();
        boolean packageIs64 = AbiUtils.isFile64Bit(path);
        if (deviceIs64 != packageIs64) {
            return deviceIs64 ? 1 : 2;
        }
        return 0;
    }

    /**
     * Returns the label of the last installed package whose name matches, or an empty string when
     * none matches or the lookup throws.
     */
    public static String getPackageLabel(Context ctx, String pkgName) {
        String label = "";
        try {
            List<PackageInfo> packages = ctx.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                if (packageInfo.packageName.equals(pkgName)) {
                    label = packageInfo.applicationInfo.loadLabel(AppContext.getInstance().getPackageManager()).toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return label;
    }

    /**
     * First step after onCreate: while the status is REQUIRED and the user has not accepted, it
     * shows the dialog; otherwise it continues to checkPopupAndStart.
     */
    private void checkSpecialPermission() {
        PermissionHelper.Status status = PermissionHelper.getStatus();
        if (status == PermissionHelper.Status.REQUIRED && !permissionGranted) {
            SpecialPermissionDialog dlg = new SpecialPermissionDialog(AppContext.getInstance().getTopActivity(), DoubleOpenActivity.this);
            dlg.setListener(new ChoiceCallback() {
                @Override
                public void onChoice(int action) {
                    // Action 1 sets the flag and re-enters this method, which then falls through
                    // to checkPopupAndStart.
                    if (action == 1) {
                        permissionGranted = true;
                        checkSpecialPermission();
                    } else if (action == 2) {
                        // The request's result comes back through onActivityResult, where request
                        // code 9999 runs this check again.
                        PermissionHelper.requestPermission(DoubleOpenActivity.this);
                    }
                }
            });
            dlg.show(DialogConstants.DIALOG_CODE_13);
        } else {
            checkPopupAndStart();
        }
    }

    /**
     * Applies the stored order settings, binds the views, then picks one of three paths: install
     * from scratch, reinstall with forced launch, or launch directly.
     */
    private void loadConfigAndLaunch() {
        try {
            OrderInfoResponse order = DataCache.loadOrder(DoubleOpenActivity.this);
            if (order != null) {
                int armType = order.getArmtype();
                // Only values 1 and 2 replace the channel type; any other value keeps the current
                // one.
                if (armType == 1 || armType == 2) {
                    ApiConfig.channelType = armType;
                }
                // ishh == 1 turns off the download dialog, so downloads use OtherFileDownloader
                // with the loading message instead.
                if (order.getIshh() == 1) {
                    ApiConfig.useDownloadDialog = false;
                } else {
                    ApiConfig.useDownloadDialog = true;
                }
                if (order.getSkipoat() == 0) {
                    ApiConfig.skipOat = false;
                } else {
                    ApiConfig.skipOat = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingMessage = ApiConfig.useDownloadDialog ? "" : "";

        // The views are bound here, so the message helpers depend on this method having run before
        // them.
        closeText = findViewById(ResourceIds.id.txtBiantai);
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        supportText = findViewById(ResourceIds.id.txtKefu);
        supportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent service = new Intent(DoubleOpenActivity.this, CustomerServiceActivity.class);
                service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getInstance().getTopActivity().startActivity(service);
            }
        });

        mainText = findViewById(ResourceIds.id.txtMain);
        // Read before computeLaunchMode, which compares this value with the order's version
        // limits.
        targetVersionCode = getInstalledVersionCode();
        ParcelableItem item = RemoteServiceClient.getService().getEntry(targetPackageName);
        // A null entry from the remote service leads to a normal install of the installed APK.
        if (item == null) {
            launchTarget(false);
        } else {
            // An ABI mismatch between the existing entry and the host forces a reinstall, and the
            // launch goes ahead even if installPackage reports failure.
            if (targetPackageName.equals(originalPackageName) && getRunMode(item.path) != 0) {
                launchTarget(true);
            } else if (targetPackageName.equals(originalPackageName) && targetVersionCode > 0 && item.versionCode > 0 && item.versionCode < targetVersionCode) {
                String apkPath = getSourceDir(this, targetPackageName);
                int mode = computeLaunchMode(apkPath);
                // Mode 0 means the installed APK fits, so it is reinstalled over the older entry;
                // modes 1 and 2 launch the existing entry unchanged.
                if (mode == 0) {
                    launchTarget(true);
                    return;
                }

                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(targetPackageName);
                if (launchIntent != null) {
                    ActivityLauncher.getInstance().launch(launchIntent, 0);
                    // Unlike launchTarget, these direct launches may keep the activity open on API
                    // 23.
                    finishAfterDelay();
                } else {
                    showErrorMessage(LookupStrings.decode(placeholder));
                    MobclickAgent.reportError(DoubleOpenActivity.this,
                            LoginThread.decode("") + targetPackageName + LookupStrings.decode(placeholder) + DeviceInfo.model + LoginThread.decode("") + DeviceInfo.imei + LookupStrings.decode("") + DeviceInfo.sdkVersion);
                }
            } else {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(targetPackageName);
                if (launchIntent != null) {
                    ActivityLauncher.getInstance().launch(launchIntent, 0);
                    finishAfterDelay();
                } else {
                    showErrorMessage(LookupStrings.decode(placeholder));
                    MobclickAgent.reportError(DoubleOpenActivity.this,
                            LoginThread.decode("") + targetPackageName + LookupStrings.decode(placeholder) + DeviceInfo.model + LoginThread.decode("") + DeviceInfo.imei + LookupStrings.decode("") + DeviceInfo.sdkVersion);
                }
            }
        }
    }

    /**
     * Error state: support link shown, close link hidden, message in the main text.
     */
    private void showErrorMessage(String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                closeText.setVisibility(View.GONE);
                supportText.setVisibility(View.VISIBLE);
                mainText.setVisibility(View.VISIBLE);
                mainText.setText(message);
            }
        });
    }

    /**
     * A worker thread only posts a UI-thread check: on API 23 with overlay or usage-stats access
     * it switches to the close-only view, otherwise it finishes the activity.
     */
    private void finishAfterDelay() {
        new Thread(LookupStrings.decode("")) {
            @Override
            public void run() {
                try {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if ((DeviceCapability.hasOverlayPermission() || DeviceCapability.hasUsageStats()) &&
                                    Build.VERSION.SDK_INT == 23) {
                                showLoadingView();
                            } else {
                                finish();
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /**
     * Close-only view: the main text and support link are hidden, leaving just the close link,
     * whose click finishes the activity.
     */
    private void showLoadingView() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                closeText.setVisibility(View.VISIBLE);
                supportText.setVisibility(View.GONE);
                mainText.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Installs the APK at apkPath on a background thread and launches the target if the result is
     * not negative; used for cached copies and downloaded files.
     */
    private void installAndLaunch(String apkPath) {
        new Thread(LoginThread.decode("")) {
            @Override
            public void run() {
                try {
                    showMessage(loadingMessage);
                    int result = RemoteServiceClient.getService().installPackage(apkPath, 2);
                    // A negative result is always treated as failure here; there is no fallback
                    // flag as in launchTarget.
                    if (result < 0) {
                        showErrorMessage(StringResources.decode(""));
                        MobclickAgent.reportError(DoubleOpenActivity.this,
                                ReflectiveCall.decode("") + targetPackageName + StringResources.decode("") + DeviceInfo.model + ReflectiveCall.decode("") + DeviceInfo.imei + StringResources.decode("") + DeviceInfo.sdkVersion + ReflectiveCall.decode("") + result);
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Resolved after a successful install, when a launch intent for
                                // the target package is expected to exist.
                                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(targetPackageName);
                                if (launchIntent != null) {
                                    ActivityLauncher.getInstance().launch(launchIntent, 0);
                                    finish();
                                } else {
                                    showErrorMessage(VirtualStrings.decode(""));
                                    MobclickAgent.reportError(DoubleOpenActivity.this,
                                            ShellUtil.decode("") + targetPackageName + VirtualStrings.decode("") + DeviceInfo.model + ShellUtil.decode("") + DeviceInfo.imei + VirtualStrings.decode("") + DeviceInfo.sdkVersion);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MobclickAgent.reportError(DoubleOpenActivity.this, e);
                    showErrorMessage(StringResources.decode(""));
                }
            }
        }.start();
    }

    // 0 when the installed APK can be used as is, otherwise 1 or 2 depending on the host ABI
    private int computeLaunchMode(String apkPath) {
        boolean deviceIs64 = AbiUtils.isHost64Bit();
        boolean packageIs64 = AbiUtils.isFile64Bit(apkPath);
        OrderInfoResponse order = DataCache.loadOrder(this);
        // Set when the order demands a fresh copy even if the ABIs match.
        boolean needDownload = false;
        if (order != null) {
            int useser = order.getUseser();
            int minVer = order.getMinver();
            int maxVer = order.getMaxver();
            if (useser == 1) {
                needDownload = true;
            }
            // An uninstalled target has version 0, so any minVer above 0 forces a download.
            if (minVer > 0 && targetVersionCode < minVer) {
                needDownload = true;
            }
            if (maxVer > 0 && targetVersionCode >= maxVer) {
                needDownload = true;
            }
        }
        // Example: a 64-bit host with a 64-bit APK and no limits hit gives 0; a 64-bit host with
        // minVer 700 and installed version 650 gives 1.
        if (deviceIs64 == packageIs64 && !needDownload) {
            return 0;
        }
        // The result follows only the host ABI, because the wanted copy is one built for the host.
        return deviceIs64 ? 1 : 2;
    }

    /**
     * Returns the target's installed version code, or 0 when targetPackageName is not installed.
     */
    public int getInstalledVersionCode() {
        List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if (packageInfo.packageName.equals(targetPackageName)) {
                return packageInfo.versionCode;
            }
        }
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 9999 re-runs the special-permission check; 1111 resumes launching after the
        // notification-permission request.
        if (requestCode == 9999) {
            checkSpecialPermission();
        } else if (requestCode == 1111) {
            loadConfigAndLaunch();
        }

        // Independent of the request code, a result code of 1000 also re-runs the permission
        // check.
        if (resultCode != 1000) {
            return;
        }
        checkSpecialPermission();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_double_open);
        // The update check starts before the permission chain; its outcome does not affect the
        // chain below.
        new UpdateChecker(this).checkUpdate();
        checkSpecialPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the dialog that matches the current channel type is dismissed.
        if (ApiConfig.channelType == 1) {
            if (downloadDialog != null) {
                downloadDialog.dismiss();
            }
        } else {
            if (fallbackLauncher != null) {
                fallbackLauncher.dismiss();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session tracking is paired across pause and resume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Receives download results: what=1 with the APK path in obj starts installAndLaunch, what=2
     * shows an error, and any other code is ignored.
     */
    private Handler workerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String path = msg.obj.toString();
                installAndLaunch(path);
            } else if (msg.what == 2) {
                showErrorMessage(TextCodec.decode(""));
            }
        }
    };

    /**
     * Picks the current app as the target, then, when the order asks for a popup, it is allowed
     * and notification permission is missing, shows the popup once; otherwise it launches
     * directly.
     */
    private void checkPopupAndStart() {
        targetPackageName = CurrentAppStore.getCurrentApp(DoubleOpenActivity.this);
        try {
            OrderInfoResponse order = DataCache.loadOrder(DoubleOpenActivity.this);
            if (order != null) {
                int isPop = order.getIspop();
                if (isPop == 1 && CommonChecks.isPopupAllowed(this)) {
                    boolean hasNotifPerm = NotificationPermissions.isGranted(this);
                    // popupShown stops the popup from showing again once the user has accepted it.
                    if (!hasNotifPerm && !popupShown) {
                        // The app label is looked up only when overlay permission is held;
                        // otherwise the popup gets an empty label.
                        String appLabel = DeviceCapability.hasOverlayPermission() ? getPackageLabel(this, targetPackageName) : "";
                        PopupDialog popupDialog = new PopupDialog(AppContext.getInstance().getTopActivity(), DoubleOpenActivity.this, appLabel);
                        popupDialog.setListener(new ChoiceCallback() {
                            @Override
                            public void onChoice(int action) {
                                if (action == 1) {
                                    popupShown = true;
                                    loadConfigAndLaunch();
                                } else if (action == 2) {
                                    // The request's result returns through onActivityResult, where
                                    // request code 1111 calls loadConfigAndLaunch.
                                    NotificationPermissions.requestPermission(DoubleOpenActivity.this);
                                }
                            }
                        });
                        popupDialog.show(DialogConstants.DIALOG_CODE_13);
                        // Returning here leaves the launch to the popup's callback or to
                        // onActivityResult.
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no popup is needed or when reading the order throws.
        loadConfigAndLaunch();
    }
}
