/*
 * Holds one sector's id, name and type, and implements Parcelable so instances can be passed in
 * Intents or Bundles.
 */
package com.dratemex.shopclientsba.utils.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NeedSector implements Parcelable {
    private long sector_id;
    private String needSector;
    private String needType;

    public NeedSector() {
    }

    /**
     * Reads a long and then two strings, the exact order writeToParcel writes them; changing
     * either side alone would mix up the fields.
     */
    protected NeedSector(Parcel in) {
        sector_id = in.readLong();
        needSector = in.readString();
        needType = in.readString();
    }

    /**
     * Required by Parcelable; Android uses it to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<NeedSector> CREATOR = new Creator<NeedSector>() {
        @Override
        public NeedSector createFromParcel(Parcel in) {
            return new NeedSector(in);
        }

        @Override
        public NeedSector[] newArray(int size) {
            return new NeedSector[size];
        }
    };

    public long getSector_id() {
        return sector_id;
    }

    public void setSector_id(long sector_id) {
        this.sector_id = sector_id;
    }

    public String getNeedSector() {
        return needSector;
    }

    public void setNeedSector(String needSector) {
        this.needSector = needSector;
    }

    public String getNeedType() {
        return needType;
    }

    public void setNeedType(String needType) {
        this.needType = needType;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(sector_id);
        dest.writeString(needSector);
        dest.writeString(needType);
    }
}
