/*
 * Unpacks a single file from a zip archive by streaming it into a target path. It is meant for
 * archives whose payload is one file.
 */
package com.multiboxing.lib.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ArchiveUtils {

    // writes the first file of the zip archive to the target file
    public static void extract(String archivePath, String targetPath) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(archivePath))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                // Directory entries hold no data, so they are skipped and the search goes on to
                // the next entry.
                if (entry.isDirectory()) {
                    continue;
                }
                try (OutputStream out = new FileOutputStream(targetPath)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    // ZipInputStream.read returns -1 at the end of the current entry, so this
                    // copies only that entry.
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
                // Returning here means only the first file entry is written and any later entries
                // are ignored.
                return;
            }
        }
        // This point is reached only when the archive has no file entry, for example an empty zip
        // or one with only folders.
        throw new IOException("empty archive " + archivePath);
    }
}
