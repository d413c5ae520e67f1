/*
 * A Parcelable value holder with text fields, a type, an index, a tag, an icon and a step
 * resource. Only the strings, type and index are written to and read back from a parcel; the icon
 * and step resource are lost when an item crosses a parcel.
 */
package com.com.wechat.special.lib;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class DialogItem implements Parcelable {
    private String title = null;
    private String subtitle = null;
    private String description = null;
    private String url = null;
    /**
     * -1 marks an unset type; the no-argument constructor keeps this value.
     */
    private int type = -1;
    private String label = null;
    /**
     * Not parcelled, so an item rebuilt through CREATOR has a null icon.
     */
    private Drawable icon = null;
    private int index;
    private String tag;
    /**
     * Not parcelled either; it is 0 after unparcelling.
     */
    private int stepRes;

    /**
     * The read order must mirror writeToParcel exactly: title, subtitle, description, url, type,
     * label, index, tag. Reordering one side without the other shifts every later field.
     */
    protected DialogItem(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        description = in.readString();
        url = in.readString();
        type = in.readInt();
        label = in.readString();
        index = in.readInt();
        tag = in.readString();
    }

    /**
     * Android uses this to rebuild items and arrays from a parcel.
     */
    public static final Creator<DialogItem> CREATOR = new Creator<DialogItem>() {
        @Override
        public DialogItem createFromParcel(Parcel in) {
            return new DialogItem(in);
        }

        @Override
        public DialogItem[] newArray(int size) {
            return new DialogItem[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTag() {
        return tag;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return this.title;
    }

    public void setStepRes(int stepRes) {
        this.stepRes = stepRes;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getIndex() {
        return index;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getType() {
        return type;
    }

    /**
     * Leaves every string null, type -1, index and stepRes 0, and the icon null.
     */
    public DialogItem() {

    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeInt(type);
        dest.writeString(label);
        dest.writeInt(index);
        dest.writeString(tag);
    }
}
