/*
 * Writes and reads whole UTF-8 text files, by name, under the directory StorageHelper reports as
 * the storage root for the app context. writeText replaces any earlier content and only logs a
 * failure. readText throws instead, for example when the file does not exist.
 */
package unnamed;

import com.solrolor.lib.StorageHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

// Small text files kept at the storage root, where they outlast the app's own data.
public class FileStore {

    private static File file(String name) {
        return new File(StorageHelper.getStorageRoot(AppContext.get().getContext()), name);
    }

    public static void writeText(String text, String name) {
        try (FileOutputStream out = new FileOutputStream(file(name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String readText(String name) throws IOException {
        try (FileInputStream in = new FileInputStream(file(name))) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            int read;
            while ((read = in.read(buffer)) > 0) {
                text.write(buffer, 0, read);
            }
            // The bytes are gathered first and decoded once, so a multi-byte character split
            // across two 256-byte reads still decodes whole.
            return new String(text.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
