/*
 * Shows an update dialog for a target package and, when its button is tapped, fetches file info on
 * a background thread, downloads the file and opens it once its MD5 matches. show() must run
 * first, because it inflates the layout, builds the DialogBuilder and assigns downloadButton,
 * which handleResponse, the handler and the download listener all write to. The click handler
 * disables the button, and requestUpdateInfo posts the ApiClient result to handler. handleResponse
 * then either reuses a matching existing file or starts a DownloadTask whose callbacks update the
 * button text and re-enable it. cancelDownload stops the task and dismiss closes the dialog.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrolor.lib.ApiClient;
import com.solrolor.lib.CustomerServiceActivity;
import com.solrolor.lib.DemoManager;
import com.solrolor.lib.bean.GetOtherfileResponse;
import com.welnovo.lib.DownloadTask;
import com.welnovo.lib.FileUtils;

import java.io.File;
import java.util.List;

import unnamed.AppContext;
import unnamed.ConfigStrings;
import unnamed.Md5Utils;
import unnamed.ResourceIds;
import unnamed.StringTable;
import unnamed.TextCodec;

public class UpdateArmDialog {
    private Context context;
    private boolean cancelable = false;
    private boolean canceledOnTouchOutside = false;
    private View.OnClickListener confirmListener = null;
    private int themeColor = Color.parseColor(StringTable.decode(""));
    private double cornerRadius = DialogConstants.DEFAULT_RADIUS;
    private double margin = DialogConstants.DEFAULT_MARGIN;
    private boolean showShadow = true;
    /**
     * Used only by adjustLayoutHeight: twice this dp value is taken off the screen width before
     * dividing by heightRatio.
     */
    private int marginDp = 44;
    private float heightRatio = 0.85f;
    private DisplayMetrics metrics = new DisplayMetrics();
    private View dialogView;
    private LinearLayout armLayout;
    private TextView downloadButton;
    private DialogBuilder dialogBuilder;
    private Context hostContext;
    private String downloadLabel = "";
    private String targetPackage;
    /**
     * Chooses the branch for the file path and dialog text, and is the argument sent to
     * ApiClient.getOtherFile.
     */
    private int updateType = 0;
    private String appLabel = "";
    private TextView updateText1, updateText2, updateText3;
    private TextView kefuView;

    /**
     * Scans every installed package rather than looking one up, so a missing package leaves the
     * result as "". Any exception is swallowed and also gives "". If several entries matched, the
     * last one would win.
     */
    public static String getAppLabel(Context context, String packageName) {
        String label = "";

        try {
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);

            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo info = installedPackages.get(i);
                if (info.packageName.equals(packageName)) {
                    label = info.applicationInfo.loadLabel(AppContext.getInstance().getPackageManager()).toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return label;
    }

    /**
     * context and hostContext are the same object here; no views exist until show() is called.
     */
    public UpdateArmDialog(Context context, String targetPackage, int updateType) {
        this.context = context;
        this.hostContext = context;
        this.targetPackage = targetPackage;
        this.updateType = updateType;
    }

    /**
     * Stays null until handleResponse starts a download, which is why cancelDownload checks for
     * null.
     */
    DownloadTask downloadTask;

    /**
     * Runs through handler when the response state is 0. A null or empty furl skips the download,
     * re-enables the button and shows fallback text.
     */
    private void handleResponse(GetOtherfileResponse response) {
        String furl = response.getFurl();
        if (furl != null && !furl.isEmpty()) {
            // Directory is the external storage root, a decoded segment and this app's package
            // name; mkdir creates only the last level, so the parent must already exist.
            File downloadDir = new File(new StringBuilder().insert(0, Environment.getExternalStorageDirectory().getAbsolutePath()).append(DemoManager.decode("")).append(context.getPackageName()).toString());
            if (!downloadDir.exists()) {
                downloadDir.mkdir();
            }

            // Joins the directory, a decoded separator, the target package and a decoded suffix;
            // updateType selects the branch that builds it.
            String targetPath;//目标文件路径
            if (this.updateType == 1) {
                targetPath = new StringBuilder().insert(0, downloadDir.getAbsolutePath()).append(StringTable.decode("")).append(this.targetPackage).append(DemoManager.decode("")).toString();
            } else {
                targetPath = new StringBuilder().insert(0, downloadDir.getAbsolutePath()).append(StringTable.decode("")).append(this.targetPackage).append(DemoManager.decode("")).toString();
            }


            File targetFile = new File(targetPath);
            // An existing file is reused only if its MD5 matches case-insensitively. A mismatch, a
            // hashing failure or a null expected MD5 (which throws into the catch) all fall
            // through to delete it and download again.
            if (targetFile.exists()) {

                try {
                    String md5 = Md5Utils.md5(targetFile);
                    if (md5.toLowerCase().equals(response.getMd5().toLowerCase())) {
                        downloadButton.setEnabled(true);
                        downloadButton.setText(downloadLabel);
                        openFile(targetPath);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                targetFile.delete();
            }

            // The listener is set before start so no callback is missed; every end state
            // re-enables the button that the click handler disabled.
            downloadTask = new DownloadTask(0, furl, targetPath, true);
            downloadTask.setListener(new DownloadTask.DownloadListener() {
                @Override
                public void onStart(int taskId, long size) {
                }

                @Override
                public void onProgress(int taskId, int progress) {
                    // Button text becomes a decoded prefix, the progress number and a decoded
                    // suffix, e.g. progress 42 is shown between the two.
                    downloadButton.setText(new StringBuilder().insert(0, TextCodec.decode("")).append(progress).append(ConfigStrings.decode("")).toString());
                }

                @Override
                public void onPaused(int taskId) {
                }

                @Override
                public void onCancelled(int taskId) {
                }

                @Override
                public void onResume(int taskId, long bytes) {
                }

                @Override
                public void onCompleted(int taskId) {
                    // The button is re-enabled whatever the result. A hash mismatch deletes the
                    // file, so the next tap downloads it afresh instead of reusing a bad copy.
                    downloadButton.setEnabled(true);
                    if (matchesMd5(targetFile, response.getMd5())) {
                        downloadButton.setText(downloadLabel);
                        openFile(targetPath);
                    } else {
                        targetFile.delete();
                        downloadButton.setText(TextCodec.decode(""));
                    }
                }

                @Override
                public void onFailed(int taskId) {
                    downloadButton.setEnabled(true);
                    downloadButton.setText(TextCodec.decode(""));
                }
            });
            downloadTask.start(false);
        } else {
            downloadButton.setEnabled(true);
            downloadButton.setText(StringTable.decode(""));
            return;
        }
    }

    private void openFile(String path) {
        FileUtils.openFile(this.context, path);
    }

    /**
     * Returns false for a null expected value, a null hash or any exception; the case-insensitive
     * compare lets "ABC" match "abc".
     */
    private static boolean matchesMd5(File file, String expected) {
        if (expected == null) {
            return false;
        }
        try {
            String md5 = Md5Utils.md5(file);
            return md5 != null && md5.equalsIgnoreCase(expected);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The Handler has no explicit Looper, so it binds to the thread that creates this object;
     * requestUpdateInfo relies on it to bring the worker result back to that thread. State 0 with
     * a response goes to handleResponse; any other state, including -1 for a null response,
     * restores the button. State 0 with no object changes nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (msg.obj != null) {
                    GetOtherfileResponse response = (GetOtherfileResponse) msg.obj;
                    handleResponse(response);
                }
            } else {
                downloadButton.setText(GetOtherfileResponse.decodeText(""));
                downloadButton.setEnabled(true);
            }

        }
    };

    /**
     * Height is (screen width − 2 × marginDp in px) / heightRatio. For example, with widthPixels
     * 1080 and dpToPx giving 264 for 88 dp, the result is (1080 − 264) / 0.85 = 960. The params
     * object is changed in place, and this runs before the dialog is shown.
     */
    private void adjustLayoutHeight() {
        WindowManager wm = (WindowManager) context.getSystemService(DemoManager.decode(""));
        wm.getDefaultDisplay().getMetrics(this.metrics);
        android.view.ViewGroup.LayoutParams layoutParams = armLayout.getLayoutParams();
        int targetHeight =
                (int) ((metrics.widthPixels - DensityUtil.dpToPx(context, marginDp * 2)) / heightRatio);
        layoutParams.height = targetHeight;
    }

    private void applyButtonBackground() {
        this.downloadButton.setBackground(BoxDrawables.createSmallFilledBox());
    }

    /**
     * The network call runs on a new thread; message.what carries the response state, or −1 when
     * the call returned null.
     */
    private void requestUpdateInfo() {
        new Thread() {
            @Override
            public void run() {
                GetOtherfileResponse response = ApiClient.getOtherFile(updateType);
                Message message = new Message();
                message.what = response != null ? response.getState() : -1;
                message.obj = response;
                handler.sendMessage(message);
            }
        }.start();
    }

    /**
     * Does nothing when no download has started; exceptions from cancel are swallowed.
     */
    public void cancelDownload() {
        try {
            if (downloadTask != null) {
                downloadTask.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Order matters: views and the builder are created, the height is set, the dialog is shown,
     * and only then are the text views and click listeners bound.
     */
    public void show(int animationStyle) {
        this.appLabel = getAppLabel(context, targetPackage);
        this.dialogView = LayoutInflater.from(this.context).inflate(ResourceIds.layout.updatearm64_diaglog_layout, null);
        this.armLayout = (LinearLayout) this.dialogView.findViewById(ResourceIds.id.updatearm_layout);
        this.downloadButton = (TextView) this.dialogView.findViewById(ResourceIds.id.btnDownloadArm);
        this.applyButtonBackground();
        this.dialogBuilder = DialogBuilder.create(this.hostContext).setTransparent(this.cancelable).setCloseable(this.canceledOnTouchOutside).setBackgroundColor(this.themeColor).setCloseListener(this.confirmListener).setCancelable(this.showShadow).setContentView(this.dialogView);
        this.adjustLayoutHeight();
        this.dialogBuilder.show(animationStyle, this.cornerRadius, this.margin);
        this.updateText1 = this.dialogView.findViewById(ResourceIds.id.tvUpdateArmText1);
        this.updateText2 = this.dialogView.findViewById(ResourceIds.id.tvUpdateArmText2);
        this.updateText3 = this.dialogView.findViewById(ResourceIds.id.tvUpdateArmText3);
        // Both update types set the button label and three text views; the second and third are
        // parsed as HTML.
        if (updateType == 1) {
            this.downloadLabel = "";
            this.updateText1.setText(new StringBuilder().insert(0, DemoManager.decode("")).append(appLabel).append(StringTable.decode("")).append(appLabel).append(DemoManager.decode("")).toString());
            this.updateText2.setText(Html.fromHtml(new StringBuilder().insert(0, StringTable.decode("")).append(appLabel).append(DemoManager.decode("")).toString()));
            this.updateText3.setText(Html.fromHtml(StringTable.decode("")));
        } else {
            this.downloadLabel = "";
            this.updateText1.setText(new StringBuilder().insert(0, DemoManager.decode("")).append(appLabel).append(StringTable.decode("")).append(appLabel).append(DemoManager.decode("")).toString());
            this.updateText2.setText(Html.fromHtml(new StringBuilder().insert(0, StringTable.decode("")).append(appLabel).append(DemoManager.decode("")).toString()));
            this.updateText3.setText(Html.fromHtml(StringTable.decode("")));
        }

        // The button starts with downloadLabel, and handleResponse restores the same label after a
        // verified file is opened.
        this.downloadButton.setText(this.downloadLabel);
        this.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button first keeps a second tap from starting another request
                // while one is pending.
                UpdateArmDialog.this.downloadButton.setEnabled(false);
                UpdateArmDialog.this.downloadButton.setText(StringTable.decode(""));
                UpdateArmDialog.this.requestUpdateInfo();
            }
        });

        kefuView = dialogView.findViewById(ResourceIds.id.updatearm64_kefu);
        kefuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts from the current activity with FLAG_ACTIVITY_NEW_TASK rather than from
                // the dialog's context.
                Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), CustomerServiceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getInstance().getCurrentActivity().startActivity(intent);
            }
        });
    }

    /**
     * Needs show() to have run first, since dialogBuilder is only assigned there.
     */
    public void dismiss() {
        this.dialogBuilder.dismiss(DialogConstants.DEFAULT_REASON);
    }
}
