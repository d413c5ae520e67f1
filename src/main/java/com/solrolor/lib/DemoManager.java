/*
 * Decides whether the demo period applies to the installed build by comparing its version code
 * with one version saved in preferences and another written to a flag file.
 */
package com.solrolor.lib;

import unnamed.AppContext;
import unnamed.FileStore;

public class DemoManager {

	public static final String DEMO_PREFIX = "";
	public static final String DEMO_FLAG_FILE = ".beautydemo";

	public static boolean saveDemoFlag(int expire) {
		FileStore.writeText(DEMO_PREFIX + expire, DEMO_FLAG_FILE);
		return true;
	}

	/**
	 * Expired only when the app version code is greater than both stored versions: app 5 with
	 * prefs 3 and file 5 gives false. A failure reading prefs also gives false.
	 */
	public static boolean isDemoExpired() {
		int currentVersion = 0;
		try {
			currentVersion = DataCache.getDemoVersion(AppContext.getInstance().getContext());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		int apkversion = DeviceInfo.versionCode;
		int fileversion = readDemoFlag();
		boolean expired = false;
		if (apkversion > currentVersion && apkversion > fileversion) {
			expired = true;
		}
		return expired;
	}

	/**
	 * A missing file or non-numeric content reads as 0.
	 */
	public static int readDemoFlag() {
		try {
			String expire = FileStore.readText(DEMO_FLAG_FILE);
			return Integer.parseInt(expire);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	public static String decodeXor(Object obj) {
		int key = 0x77;
		char[] data = ((String) obj).toCharArray();
		char[] result = new char[data.length];
		for (int i = data.length - 1; i >= 0;) {
			result[i] = (char) (data[i] ^ key);
			--i;
			if (i < 0)
				break;
			result[i] = (char) (data[i] ^ 0x6e);
			--i;
		}
		return new String(result);
	}

	// hands back what it is given
	public static String decode(String value) {
		return value;
	}
}
