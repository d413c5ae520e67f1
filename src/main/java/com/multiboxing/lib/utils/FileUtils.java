/*
 * Copies one file to another path byte for byte, creating or overwriting the target.
 */
package com.multiboxing.lib.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static void copy(String from, String to) throws IOException {
        // The source opens first, so a missing source throws before the target is created; both
        // streams close even when copying fails.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }
}
