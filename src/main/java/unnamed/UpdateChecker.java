/*
 * Offers an app upgrade based on upgrade data cached by DataCache. checkUpdate stores the offered
 * url and md5 in fields. If the installed DeviceInfo.versionCode is lower than the offered one, it
 * shows a dialog whose positive button starts downloadWithProgress. Both download methods fetch
 * the file from url, compare its MD5 with md5 ignoring case, and pass the file to
 * FileUtils.openFile only on a match, showing a toast otherwise. Because the download methods read
 * url and md5, checkUpdate must have loaded data before either of them is called.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.multiboxing.lib.utils.StringDecoder;
import com.welnovo.lib.FileUtils;
import com.welnovo.lib.DownloadTask;
import com.solrolor.lib.DataCache;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.bean.UpgradeRequest;
import com.solrolor.lib.bean.UpgradeResponse;
import com.solrolor.lib.pay.PayCodec;

import java.io.File;

public class UpdateChecker {
    private Context context;
    /**
     * Set only by checkUpdate, and null until it has loaded upgrade data.
     */
    private String url;
    private String md5;

    public UpdateChecker(Context context) {
        this.context = context;
    }

    /**
     * Reverses a two-key XOR, working from the last character backward. The last character and
     * every second one before it are XORed with 0x75, and the rest with 0x57, so the key used at a
     * position depends on the string's length. For a three-character string, positions 2 and 0 use
     * 0x75 and position 1 uses 0x57. An empty string returns empty, and a null or non-String
     * argument throws.
     */
    public static String xorDecrypt(Object obj) {
        String s = (String) obj;
        int len = s.length();
        char[] result = new char[len];
        int i = len - 1;
        while (i >= 0) {
            result[i] = (char) (s.charAt(i) ^ 0x75); // 0x75 is key
            i--;
            if (i >= 0) {
                result[i] = (char) (s.charAt(i) ^ 0x57); // 0x57 is key
                i--;
            } else {
                // Reached after index 0 has taken the first key, which happens for odd lengths.
                break;
            }
        }
        return new String(result);
    }

    public void checkUpdate() {
        UpgradeResponse data = DataCache.loadUpgrade(context);
        // With no cached upgrade data there is nothing to offer, so the check ends without a
        // dialog.
        if (data == null) {
            return;
        }
        this.url = data.getUrl();
        this.md5 = data.getMd5();
        int versionCode = data.getVercode();
        // The dialog appears only when the offered version code is strictly greater than the
        // installed one, so an equal version shows nothing.
        if (DeviceInfo.versionCode < versionCode) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setTitle(StringCodec.decode("\u7253\u6740\u535c\u7ecb"));
            builder.setMessage(DataCache.decode((Object) "\u68ff\u6d1a\u520f\u6751\u658f\u7219\u6713\uff5d\u8bc8\u539b\u65c9\u66a5\u658f"));
            builder.setPositiveButton(StringCodec.decode("\u7875\u5bf6"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    downloadWithProgress();
                }
            });
            builder.setNegativeButton(DataCache.decode((Object) "\u5387\u6db7"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.create().show();
        }
    }

    protected void downloadAndInstall() {
        final ProgressDialog progressDialog = new ProgressDialog(this.context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(StringCodec.decode("\u6b78\u5744\u4e10\u8f11\u66ef\u65dc"));
        progressDialog.show();
        // The download, a fixed three-second pause and the hash all run on a new thread, which is
        // why user messages go through toastOnMainThread. Any exception, including a failed
        // download, ends in the failure toast, and the progress dialog is dismissed on every path.
        new Thread() {
            public void run() {
                try {
                    File file = FileDownloader.download(url, progressDialog);
                    sleep(3000);
                    String sourceMd5 = Md5Utils.md5(file);
                    // Lowercasing both sides lets hex digests written in upper and lower case
                    // match.
                    if (sourceMd5.toLowerCase().equals(md5.toLowerCase())) {
                        FileUtils.openFile(context, file.getAbsolutePath());
                    } else {
                        toastOnMainThread(UpgradeRequest.xorDecrypt("\u4e5b\u8f6e\u65d7\u4ee5\u6759\u8bfc|\u66e7\u65e0\u5922\u8d75"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toastOnMainThread(PayCodec.decode("\u51f9\u73ff\u951a\u8ba0/\u66bb\u65b3\u597e\u8d26"));
                }
                progressDialog.dismiss();
            }
        }.start();
    }

    // the download thread has no looper of its own
    private void toastOnMainThread(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void downloadWithProgress() {
        final ProgressDialog progressDialog = new ProgressDialog(this.context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(StringCodec.decode("\u6b78\u5744\u4e10\u8f11\u66ef\u65dc"));
        progressDialog.show();
        // Matches the 0 to 100 range of the percent values passed to onProgress.
        progressDialog.setMax(100);
        final File file = new File(this.context.getCacheDir(), DataCache.decode((Object) "%Z<O$O5^%^\u007f^!T"));
        // Any earlier file at the same path is removed, so the hash is taken over the new download
        // only.
        if (file.exists()) {
            file.delete();
        }
        DownloadTask downloader = new DownloadTask(1, this.url, file.getAbsolutePath());
        downloader.setListener(new DownloadTask.DownloadListener() {
            @Override
            public void onStart(int id, long size) {
                progressDialog.dismiss();
            }

            @Override
            public void onProgress(int id, int percent) {
                progressDialog.setProgress(percent);
            }

            @Override
            public void onPaused(int id) {
            }

            @Override
            public void onResume(int id, long progress) {
            }

            // The finished file is hashed and opened only if it matches md5. A mismatch and
            // onFailed each show a toast, and every outcome except pause and resume dismisses the
            // progress dialog.
            @Override
            public void onCompleted(int id) {
                String sourceMd5 = Md5Utils.md5(file);
                if (sourceMd5.toLowerCase().equals(md5.toLowerCase())) {
                    FileUtils.openFile(context, file.getAbsolutePath());
                } else {
                    Toast.makeText(context, TextCodec.decode("\u4e39\u8f10\u65b5\u4e9b\u673b\u8b82\u001e\u6699\u6582\u595c\u8d17"), Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onCancelled(int id) {
                progressDialog.dismiss();
            }

            @Override
            public void onFailed(int id) {
                Toast.makeText(context, StringDecoder.decodeString("\u4e7e\u8f57\u65f2\u4edc\u677c\u8bc5Y\u66de\u65c5\u591b\u8d50"), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
        downloader.start(false);
    }

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }
}
