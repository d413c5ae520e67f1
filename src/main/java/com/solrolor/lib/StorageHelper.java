package com.solrolor.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Environment;

import java.io.File;

import unnamed.ShellUtil;
import unnamed.StringUtil;

public class StorageHelper {

	public static String getStorageRoot(Context context) {
		try {
			// probe that a file can be created under the external storage root
			File f = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ StringUtil.decodeXor("")
					+ context.getPackageName(), ShellUtil.decodeXor(""));
			if (!f.getParentFile().exists()) {
				f.getParentFile().mkdirs();
			}
			f.createNewFile();
			String root = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			f.delete();
			return root;
		} catch (Exception e) {
			e.printStackTrace();
			return context.getExternalFilesDir(null).getAbsolutePath();
		}
	}

	// points the app's device- and credential-protected storage at its data directory
	public static void applyDataDir(ApplicationInfo ai, String dataDir) {
		if (Build.VERSION.SDK_INT >= 24) {
			ai.deviceProtectedDataDir = dataDir;
			ai.credentialProtectedDataDir = dataDir;
		}
	}
}
