/*
 * Fetches a download description for a package and downloads the file when the local copy is
 * missing or fails its check. It then reports the final path back to the caller. A button tap runs
 * fetchUpdateInfo on a background thread, whose result comes back through messageHandler.
 * handleUpdateResponse then picks the local path, checks any existing file, and otherwise starts a
 * DownloadTask to a temporary path. When the download completes, the file is copied to the local
 * path and checked again. A valid file makes isFileValid post what=1 with the path to the caller's
 * handler and dismiss the dialog, while failures re-enable the button with an error text.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.multiboxing.lib.utils.FileUtils;
import com.multiboxing.lib.utils.StringCodec;
import com.welnovo.lib.DownloadTask;
import com.solrolor.lib.ApiClient;
import com.solrolor.lib.AppDirs;
import com.solrolor.lib.CustomerServiceActivity;
import com.solrolor.lib.bean.GetOtherfileResponse;
import com.solrolor.lib.bean.GetWxOtherfileResponse;
import com.solrolor.lib.pay.WxPayManager;

import java.io.File;
import java.util.List;

import unnamed.AppContext;
import unnamed.Md5Utils;
import unnamed.Key;
import unnamed.OriginalInvoker;
import unnamed.PendingRecordStore;
import unnamed.ResourceIds;

public class UpdateDownloadDialog {

    private TextView titleText;
    private TextView subtitleText;
    private TextView infoText;
    private TextView downloadButton;
    private TextView customerServiceText;
    private DialogBuilder dialogBuilder;
    private View contentView;
    private Context context;
    private Context appContext;
    private boolean cancelable = false;
    /**
     * Passed to the builder as its closeable flag.
     */
    private boolean autoDismiss = false;
    private View.OnClickListener clickListener = null;
    private int dimColor = Color.parseColor(Key.decodeText(""));
    private double radius = DialogConstants.DEFAULT_RADIUS;
    private double margin = DialogConstants.DEFAULT_MARGIN;
    private boolean dimEnabled = true;
    private int paddingDp = 44; // 内边距
    private float widthRatio = 0.85f; // 长度比例
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    private LinearLayout updateLayout;
    /**
     * Restored on the button after a download completes. show sets it to an empty string for every
     * update type.
     */
    private String defaultButtonText = "";
    /**
     * Chooses the title wording in show. It is also passed to the API call and both path helpers.
     */
    private int updateType = 0;
    /**
     * Holds the installed app's label as returned by getAppLabel, not a version string.
     */
    private String versionName = "";
    /**
     * The caller's handler, which receives what=1 with the path of a valid file. When it is null,
     * nothing is posted.
     */
    private Handler callbackHandler;
    private String packageName;
    DownloadTask downloadTask;
    /**
     * Final file location from getAppSubPathAlt. An empty value means handleUpdateResponse stops
     * with an error text.
     */
    String localPath = "";
    String tempPath = "";
    /**
     * Compared case-insensitively with the file's MD5 when md5Mode is 0.
     */
    String expectedMd5 = "";
    /**
     * Any value other than 0 or 1 makes isFileValid delete the file and return false.
     */
    int md5Mode = 0; // 0 校验md5，1 不校验
    /**
     * Created with no Looper argument, so it runs on the constructing thread. A non-zero what,
     * meaning a failed state or -1 for no response, restores the button with an error text. what 0
     * with a response continues to handleUpdateResponse.
     */
    Handler messageHandler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what != 0) {
                UpdateDownloadDialog.this.downloadButton.setText(GetOtherfileResponse.decodeText(""));
                UpdateDownloadDialog.this.downloadButton.setEnabled(true);
            } else if (message.obj != null) {
                GetWxOtherfileResponse response = (GetWxOtherfileResponse) message.obj;
                UpdateDownloadDialog.this.handleUpdateResponse(response);
            }
            
        }
    };


    public UpdateDownloadDialog(Context context, Handler handler, String packageName, int updateType) {
        this.context = context;
        this.appContext = context;
        this.packageName = packageName;
        this.updateType = updateType;
        this.callbackHandler = handler;
    }

    /**
     * Scans every installed package and returns the label of the one whose name matches. If
     * several match, the last one wins. It returns an empty string if none matches or the lookup
     * throws.
     */
    public static String getAppLabel(Context context, String packageName) {
        String label = "";
        try {
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                if (packageInfo.packageName.equals(packageName)) {
                    label = packageInfo.applicationInfo.loadLabel(AppContext.getInstance().getPackageManager()).toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return label;
    }

    /**
     * The MD5 and check mode are stored first because isFileValid reads them. A missing URL or an
     * empty local path ends with the button re-enabled. If an existing local file passes
     * isFileValid, that call has already dismissed the dialog and nothing is downloaded.
     */
    private void handleUpdateResponse(GetWxOtherfileResponse response) {
        if (response == null) {
            this.downloadButton.setEnabled(true);
            this.downloadButton.setText(Key.decodeText(""));
            return;
        }
        String furl = response.getFurl();
        this.expectedMd5 = response.getMd5();
        this.md5Mode = response.getUsemd5();
        if (furl == null || furl.isEmpty()) {
            this.downloadButton.setEnabled(true);
            this.downloadButton.setText(OriginalInvoker.decodeText(""));
            return;
        }
        this.localPath = AppDirs.getAppSubPathAlt(this.context, this.packageName, this.updateType);
        if (this.localPath.isEmpty()) {
            this.downloadButton.setEnabled(true);
            this.downloadButton.setText(Key.decodeText(""));
        } else if (!isFileValid()) {
            // The download goes to a separate path. Any file left there is deleted first, so the
            // task starts with no existing file.
            final String apkPath = AppDirs.getAppSubPath(this.context, this.packageName, this.updateType);
            if (apkPath.isEmpty()) {
                this.downloadButton.setEnabled(true);
                this.downloadButton.setText(OriginalInvoker.decodeText(""));
                return;
            }
            File outputFile = new File(apkPath);
            if (outputFile.exists()) {
                outputFile.delete();
            }
            this.downloadTask = new DownloadTask(0, furl, apkPath, true);
            this.downloadTask.setListener(new DownloadTask.DownloadListener() {
                public void onStart(int taskId, long size) {
                }

                // Progress is shown on the button as a decoded prefix, then the number, then a
                // decoded suffix.
                public void onProgress(int taskId, int progress) {
                    UpdateDownloadDialog.this.downloadButton.setText(new StringBuilder().insert(0, StringCodec.decodeText("")).append(progress).append(WxPayManager.decodeText("")).toString());
                }

                public void onPaused(int taskId) {
                }

                public void onCancelled(int taskId) {
                }

                public void onResume(int taskId, long bytes) {
                }

                // The button is restored before finishInstall, which may then dismiss the dialog
                // or switch the button to an error text.
                public void onCompleted(int taskId) {
                    UpdateDownloadDialog.this.downloadButton.setEnabled(true);
                    UpdateDownloadDialog.this.downloadButton.setText(UpdateDownloadDialog.this.defaultButtonText);
                    UpdateDownloadDialog.this.finishInstall(apkPath);
                }

                public void onFailed(int taskId) {
                    UpdateDownloadDialog.this.downloadButton.setEnabled(true);
                    UpdateDownloadDialog.this.downloadButton.setText(StringCodec.decodeText(""));
                }
            });
            this.downloadTask.start(false);
        }
    }

    /**
     * Copies the download to localPath and removes the temporary file. isFileValid then either
     * dismisses with the path, or deletes the copy and the button shows an error. If copy throws,
     * the temporary file stays in place and the error text is shown.
     */
    private void finishInstall(String src) {
        try {
            FileUtils.copy(src, this.localPath);
            new File(src).delete();
            if (!isFileValid()) {
                this.downloadButton.setText(Key.decodeText(""));
                this.downloadButton.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.downloadButton.setText(Key.decodeText(""));
            this.downloadButton.setEnabled(true);
        }
    }

    /**
     * The path is posted before dismissing, so the caller gets what=1 even though the dialog then
     * closes.
     */
    private void dismissWithPath(String path) {
        postMessage(1, path);
        this.dialogBuilder.dismiss(DialogConstants.DEFAULT_REASON);
    }

    /**
     * Same rule as the other dialogs but with a 0.85 ratio. For example, with 1080px width and
     * 264px of padding, (1080 - 264) / 0.85 = 960px.
     */
    private void updateHeight() {
        ((WindowManager) this.context.getSystemService(OriginalInvoker.decodeText(""))).getDefaultDisplay().getMetrics(this.displayMetrics);
        this.updateLayout.getLayoutParams().height = (int) (((float) (this.displayMetrics.widthPixels - DensityUtil.dpToPx(this.context, this.paddingDp * 2))) / this.widthRatio);
    }

    /**
     * The network call runs off the main thread. what carries the response state, or -1 when the
     * call returned null, and obj carries the response itself.
     */
    private void fetchUpdateInfo() {
        new Thread() {
            public void run() {
                GetWxOtherfileResponse response = ApiClient.getWxOtherfile(UpdateDownloadDialog.this.updateType);
                Message message = new Message();
                message.what= response != null ? response.getState() : -1;
                message.obj = response;
                UpdateDownloadDialog.this.messageHandler.sendMessage(message);
            }
        }.start();
    }

    private void applyButtonBackground() {
        this.downloadButton.setBackground(BoxDrawables.createSmallFilledBox());
    }

    /**
     * Returns true only when the file exists and either its MD5 matches (mode 0) or checking is
     * off (mode 1). A true result also posts the path and dismisses the dialog. A mismatch or an
     * unknown mode deletes the file, while an exception during hashing keeps it and returns false.
     */
    private boolean isFileValid() {
        File file = new File(this.localPath);
        if (file.exists()) {
            try {
                if (this.md5Mode == 0) {
                    if (Md5Utils.md5(file).toLowerCase().equals(this.expectedMd5.toLowerCase())) {
                        dismissWithPath(this.localPath);
                        return true;
                    }
                } else if (this.md5Mode == 1) {
                    dismissWithPath(this.localPath);
                    return true;
                }
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Does nothing if no download has started. Any exception from cancel is caught and printed.
     */
    public void cancelDownload() {
        try {
            if (this.downloadTask != null) {
                this.downloadTask.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getAppLabel scans installed packages on the calling thread before anything is inflated. The
     * dialog is shown first, and the title text and listeners are attached afterwards.
     */
    public void show(int animationStyle) {
        this.versionName = getAppLabel(this.context, this.packageName);
        this.contentView = LayoutInflater.from(this.context).inflate(ResourceIds.layout.downloadarm32app_dialog_layout, null);
        this.updateLayout = (LinearLayout) this.contentView.findViewById(ResourceIds.id.updatearm_layout);
        this.downloadButton = (TextView) this.contentView.findViewById(ResourceIds.id.btnDownloadArm);
        applyButtonBackground();
        this.dialogBuilder = DialogBuilder.create(this.appContext).setTransparent(this.cancelable).setCloseable(this.autoDismiss).setBackgroundColor(this.dimColor).setCloseListener(this.clickListener).setCancelable(this.dimEnabled).setContentView(this.contentView);
        updateHeight();
        this.dialogBuilder.show(animationStyle, this.radius, this.margin);
        this.titleText = (TextView) this.contentView.findViewById(ResourceIds.id.tvUpdateArmText1);
        // The title places the app label twice between decoded fragments. Type 1 and all other
        // types use the fragments in a different order.
        if (this.updateType == 1) {
            this.defaultButtonText = "";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.insert(0, OriginalInvoker.decodeText(""));
            stringBuilder.append(this.versionName);
            stringBuilder.append(Key.decodeText(""));
            stringBuilder.append(this.versionName);
            stringBuilder.append(OriginalInvoker.decodeText(""));
            this.titleText.setText(stringBuilder.toString());
        } else {
            this.defaultButtonText = "";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.insert(0, Key.decodeText(""));
            stringBuilder.append(this.versionName);
            stringBuilder.append(OriginalInvoker.decodeText(""));
            stringBuilder.append(this.versionName);
            stringBuilder.append(Key.decodeText(""));
            this.titleText.setText(stringBuilder.toString());
        }
        this.downloadButton.setText(this.defaultButtonText);
        // The button is disabled while the request is in flight, so a second tap cannot start
        // another fetch. Each failure path and a completed download re-enable it.
        this.downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                UpdateDownloadDialog.this.downloadButton.setEnabled(false);
                UpdateDownloadDialog.this.downloadButton.setText(PendingRecordStore.decodeText(""));
                UpdateDownloadDialog.this.fetchUpdateInfo();
            }
        });
        this.customerServiceText = (TextView) this.contentView.findViewById(ResourceIds.id.updatearm64_kefu);
        // Opens the customer service screen from the application context in a new task. The dialog
        // stays open.
        this.customerServiceText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(AppContext.getInstance().getContext(), CustomerServiceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getInstance().getContext().startActivity(intent);
            }
        });
    }

    /**
     * Does nothing when no caller handler was given.
     */
    public void postMessage(int what, Object obj) {
        if (this.callbackHandler != null) {
            Message message = new Message();
            message.what = what;
            message.obj = obj;
            this.callbackHandler.sendMessage(message);
        }
    }

    /**
     * Throws NullPointerException before show, because dialogBuilder is created there.
     */
    public void dismiss() {
        this.dialogBuilder.dismiss(DialogConstants.DEFAULT_REASON);
    }
}
