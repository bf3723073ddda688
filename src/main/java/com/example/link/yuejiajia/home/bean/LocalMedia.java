/*
 * Parcelable record of one picked image, passed between screens. The parcel constructor and
 * writeToParcel move the four fields in the same fixed order.
 */
package com.example.link.yuejiajia.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked image: shown path, filter path, file to upload and its order number. An entry with
 * no path and no filter path is the grid's add slot.
 */
public class LocalMedia implements Parcelable {

    private String path;
    /**
     * Has a getter but no setter; inside this class it gets a value only when read back from a
     * parcel.
     */
    private String filterPath;
    private String file;
    /**
     * Shown as the number on the repair photo grid cell.
     */
    private int num;

    public LocalMedia() {
    }

    /**
     * Reads path, filterPath, file and num in that order. This order must match writeToParcel, or
     * values land in the wrong fields.
     */
    protected LocalMedia(Parcel in) {
        path = in.readString();
        filterPath = in.readString();
        file = in.readString();
        num = in.readInt();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFilterPath() {
        return filterPath;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(filterPath);
        dest.writeString(file);
        dest.writeInt(num);
    }

    /**
     * Required by Parcelable: the system uses it to rebuild single instances and arrays when
     * unparcelling.
     */
    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
