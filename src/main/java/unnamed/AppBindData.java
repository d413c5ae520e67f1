package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

// What OtherCenter.bindApp hands to the engine when an app's process binds; it carries the
// app's package and process names.
public class AppBindData implements Parcelable {
    public String packageName;
    public String processName;

    public AppBindData() {
    }

    protected AppBindData(Parcel in) {
        packageName = in.readString();
        processName = in.readString();
    }

    public static final Creator<AppBindData> CREATOR = new Creator<AppBindData>() {
        @Override
        public AppBindData createFromParcel(Parcel in) {
            return new AppBindData(in);
        }

        @Override
        public AppBindData[] newArray(int size) {
            return new AppBindData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(processName);
    }
}
