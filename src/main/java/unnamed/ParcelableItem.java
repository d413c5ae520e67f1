/*
 * Carries one installed app's package name, APK path and version code across a Parcel, so it can
 * be passed between processes or components; Android rebuilds instances through CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

// An app installed in the engine: its package name, the APK it runs from and its version.
public class ParcelableItem implements Parcelable {
    public String name;
    public String path;
    public int versionCode;

    public ParcelableItem(String name, String path, int versionCode) {
        this.name = name;
        this.path = path;
        this.versionCode = versionCode;
    }

    /**
     * Reads name, path, then versionCode, the exact order writeToParcel writes them; changing
     * either order alone would misread every later field.
     */
    protected ParcelableItem(Parcel in) {
        name = in.readString();
        path = in.readString();
        versionCode = in.readInt();
    }

    public static final Creator<ParcelableItem> CREATOR = new Creator<ParcelableItem>() {
        @Override
        public ParcelableItem createFromParcel(Parcel in) {
            return new ParcelableItem(in);
        }

        @Override
        public ParcelableItem[] newArray(int size) {
            return new ParcelableItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeInt(versionCode);
    }
}
