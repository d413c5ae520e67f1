/*
 * Builds absolute paths under the app's own folder on shared storage, taking the root from
 * StorageHelper.getStorageRoot and adding the package name between decoded separator pieces. An
 * exception anywhere yields the empty string instead of a thrown error, so callers must treat ""
 * as failure. The two sub-path methods also create the package folder if it is missing, while
 * getAppDir only computes the path.
 */
package com.solrolor.lib;

import android.content.Context;

import com.solrolor.lib.bean.UpgradeRequest;

import java.io.File;

public class AppDirs {

    /**
     * Computes the package folder path without creating anything on disk; any exception, including
     * a failed storage lookup, returns "".
     */
    public static String getAppDir(Context context, String subdir) {
        String path = "";
        try {
            File dir = new File(StorageHelper.getStorageRoot(context)
                    + LoginThread.decodeXor("")
                    + context.getPackageName() + UpgradeRequest.decodeXor(""));
            path = dir.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Unlike getAppDir, this makes sure the package folder exists before the path is built.
     */
    public static String getAppSubPath(Context context, String subdir, int type) {
        String path = "";
        try {
            File dir = new File(StorageHelper.getStorageRoot(context)
                    + LoginThread.decodeXor("")
                    + context.getPackageName() + UpgradeRequest.decodeXor(""));
            // mkdirs creates only the package folder and its parents; the subdir segment added
            // below is not created here, so callers must create it before writing into it.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (type == 1) {
                path = dir.getAbsolutePath() + LoginThread.decodeXor("") + subdir + UpgradeRequest.decodeXor("");
            } else {
                path = dir.getAbsolutePath() + LoginThread.decodeXor("") + subdir + UpgradeRequest.decodeXor("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    public static String getAppSubPathAlt(Context context, String subdir, int type) {
        String path = "";
        try {
            File dir = new File(StorageHelper.getStorageRoot(context)
                    + LoginThread.decodeXor("")
                    + context.getPackageName() + UpgradeRequest.decodeXor(""));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (type == 1) {
                path = dir.getAbsolutePath() + LoginThread.decodeXor("") + subdir + UpgradeRequest.decodeXor("");
            } else {
                path = dir.getAbsolutePath() + LoginThread.decodeXor("") + subdir + UpgradeRequest.decodeXor("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }
}
