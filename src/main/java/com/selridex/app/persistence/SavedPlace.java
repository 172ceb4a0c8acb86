/*
 * Holds one saved location (id, preset flag, label, address and category), which Gson maps by the
 * serialized names and Android passes between components as a Parcelable. New places come from the
 * nested Builder, which stamps a time-based id, and edits go through Builder(SavedPlace), which
 * keeps the id so the result still matches the stored entry. SavedPlace and its Builder write the
 * same parcel layout: id as a long, preset as a byte, label, address, then the category ordinal or
 * -1. Each Parcel constructor must read these back in exactly that order.
 */
package com.selridex.app.persistence;

import android.os.Parcel;
import android.os.Parcelable;

import com.selridex.app.model.business.FirstGroupLocation;

import java.util.Calendar;

import com.google.gson.annotations.SerializedName;

public class SavedPlace extends BasePlace implements Parcelable {

    /**
     * The id is the only key SavedPlaces compares when adding, removing or replacing entries, so
     * two places with equal ids count as the same place.
     */
    @SerializedName("id") private long                   id;
    @SerializedName("preset") private boolean            preset;
    @SerializedName("label") private String              label;
    @SerializedName("address") private FirstGroupLocation  address;
    @SerializedName("category") private SavedPlaceCategory category;

    /**
     * Fields are copied as they are without checks, so label, address and category can each be
     * null.
     */
    public SavedPlace(Builder builder) {
        this.id = builder.id;
        this.preset = builder.preset;
        this.label = builder.label;
        this.address = builder.address;
        this.category = builder.category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // The boolean goes out as a byte: 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.preset ? (byte) 1 : (byte) 0);
        dest.writeString(this.label);
        dest.writeParcelable(this.address, flags);
        // A null category is written as -1, and any other category as its ordinal, not its
        // categoryId. For example, WORK has ordinal 2, so 2 is written rather than 20.
        dest.writeInt(this.category == null ? -1 : this.category.ordinal());
    }

    protected SavedPlace(Parcel in) {
        this.id = in.readLong();
        this.preset = in.readByte() != 0;
        this.label = in.readString();
        this.address = in.readParcelable(FirstGroupLocation.class.getClassLoader());
        int tmpCategory = in.readInt();
        // Any value other than -1 indexes values() directly, so reordering the enum constants
        // changes which category an old parcel restores. A number outside the range throws
        // ArrayIndexOutOfBoundsException.
        this.category = tmpCategory == -1 ? null : SavedPlaceCategory.values()[tmpCategory];
    }

    public long getId() {
        return id;
    }

    public FirstGroupLocation getAddress() {
        return address;
    }

    public SavedPlaceCategory getCategory() {
        return category;
    }

    public boolean isPreset() {
        return preset;
    }

    public void setPreset(boolean preset) {
        this.preset = preset;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Only the address decides completeness; a place with no label or category still counts as
     * complete.
     */
    public boolean isComplete() {
        return address != null;
    }

    public static final Creator<SavedPlace> CREATOR = new Creator<SavedPlace>() {
        public SavedPlace createFromParcel(Parcel source) {
            return new SavedPlace(source);
        }

        public SavedPlace[] newArray(int size) {
            return new SavedPlace[size];
        }
    };

    public static final class Builder implements Parcelable {

        private long                   id;
        private boolean                preset;
        private String                 label;
        private FirstGroupLocation       address;
        private SavedPlaceCategory     category;

        /**
         * The id is the creation time in milliseconds, so builders created within the same
         * millisecond get the same id.
         */
        public Builder() {
            this.id = Calendar.getInstance().getTimeInMillis();
        }

        /**
         * Every field is copied, including the id, so the built place replaces the original in
         * SavedPlaces rather than sitting beside it.
         */
        public Builder(SavedPlace savedPlace) {
            this.id = savedPlace.id;
            this.preset = savedPlace.preset;
            this.label = savedPlace.label;
            this.address = savedPlace.address;
            this.category = savedPlace.category;
        }

        public Builder preset(boolean preset) {
            this.preset = preset;
            return this;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder address(FirstGroupLocation address) {
            this.address = address;
            return this;
        }

        public Builder category(SavedPlaceCategory category) {
            this.category = category;
            return this;
        }

        public SavedPlace build() {
            return new SavedPlace(this);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The layout matches SavedPlace.writeToParcel, so a half-built place can go through a
            // Parcel and be restored by the Parcel constructor below.
            dest.writeLong(this.id);
            dest.writeByte(this.preset ? (byte) 1 : (byte) 0);
            dest.writeString(this.label);
            dest.writeParcelable(this.address, flags);
            dest.writeInt(this.category == null ? -1 : this.category.ordinal());
        }

        protected Builder(Parcel in) {
            // Reads must follow the write order above. The same -1 and ordinal rules apply to the
            // category.
            this.id = in.readLong();
            this.preset = in.readByte() != 0;
            this.label = in.readString();
            this.address = in.readParcelable(FirstGroupLocation.class.getClassLoader());
            int tmpCategory = in.readInt();
            this.category = tmpCategory == -1 ? null : SavedPlaceCategory.values()[tmpCategory];
        }

        public static final Creator<SavedPlace.Builder> CREATOR = new Creator<SavedPlace.Builder>() {
            @Override
            public SavedPlace.Builder createFromParcel(Parcel source) {
                return new SavedPlace.Builder(source);
            }

            @Override
            public SavedPlace.Builder[] newArray(int size) {
                return new SavedPlace.Builder[size];
            }
        };
    }

}
