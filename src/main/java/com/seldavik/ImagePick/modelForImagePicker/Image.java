/*
 * Carries a picture's file name and absolute path between activities through a Parcel or Java
 * serialization; two instances are equal when their paths match, whatever their names.
 */
package com.seldavik.ImagePick.modelForImagePicker;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A picture file picked in GalleryActivity. Serializable as well, because the editors send their
 * earlier picks with putExtra(String, Serializable).
 */
public class Image implements Parcelable, Serializable {
    private final String name;
    private final String path;

    public Image(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode use the path alone, which lets the picker's remove and contains
        // match copies that came back through a parcel.
        return o instanceof Image && path.equals(((Image) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name is written before the path; createFromParcel reads them in the same order
        // because Java evaluates constructor arguments left to right.
        dest.writeString(name);
        dest.writeString(path);
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in.readString(), in.readString());
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
