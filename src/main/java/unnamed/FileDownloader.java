/*
 * Downloads a URL into the cache directory, naming the file after the last segment of the URL's
 * path. As bytes are written it moves the dialog's progress bar, and it returns the file once the
 * stream ends. An existing file of the same name is overwritten.
 */
package unnamed;

import android.app.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Fetches a file over HTTP into the app's cache, showing the progress in the dialog.
public class FileDownloader {

    public static File download(String url, ProgressDialog progressDialog) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        int total = connection.getContentLength();
        // getContentLength is -1 when the server sends no length, so the bar's maximum is clamped
        // to 0.
        progressDialog.setMax(Math.max(total, 0));
        File file = new File(progressDialog.getContext().getCacheDir(), new File(connection.getURL().getPath()).getName());
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            int done = 0;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
                done += read;
                progressDialog.setProgress(done);
            }
        } finally {
            connection.disconnect();
        }
        return file;
    }
}
