/*
 * Looks up AssetManager's no-argument constructor and addAssetPath once, at class load, and makes
 * both accessible, so callers can build an AssetManager and add an APK path to it by reflection.
 */
package unnamed;

import android.content.res.AssetManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

// AssetManager's hidden constructor and addAssetPath, for reading another APK's assets.
public class AssetManagerHelper {
    public static final Constructor<AssetManager> assetManagerConstructor;
    public static final Method addAssetPathMethod;

    static {
        try {
            assetManagerConstructor = AssetManager.class.getDeclaredConstructor();
            assetManagerConstructor.setAccessible(true);
            addAssetPathMethod = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
            addAssetPathMethod.setAccessible(true);
        } catch (NoSuchMethodException e) {
            // A missing member makes class initialization fail, and every later use of this class
            // fails as well.
            throw new IllegalStateException(e);
        }
    }
}
