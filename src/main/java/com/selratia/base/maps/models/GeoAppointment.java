/*
 * Appointment record that can be filled from a database row through the Column annotations, from
 * JSON through the Gson names, and passed between components as a Parcelable. The parcel
 * constructor and writeToParcel share one fixed field order. Identity is the local row id alone,
 * and the helpers at the end derive whether the appointment has ended and where it sits on a map.
 */
package com.selratia.base.maps.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.math.BigDecimal;
import java.util.Arrays;

import org.chalup.microorm.annotations.Column;

import checks.Preconditions;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class GeoAppointment implements Parcelable {
    public static final Parcelable.Creator<GeoAppointment> CREATOR = new Parcelable.Creator<GeoAppointment>() {
        @Override
        public GeoAppointment createFromParcel(Parcel parcel) {
            return new GeoAppointment(parcel);
        }

        @Override
        public GeoAppointment[] newArray(int i) {
            return new GeoAppointment[i];
        }
    };
    @Column("end_at")
    @SerializedName("end_at")
    public DateTime endAt;
    @Column("latitude")
    private BigDecimal latitude;
    @Column("longitude")
    private BigDecimal longitude;
    @Column("_id")
    private long localId;
    @Column("name")
    @SerializedName("name")
    public String name;
    @Column("location")
    @SerializedName("location")
    public String location;
    @Column("start_at")
    @SerializedName("start_at")
    public DateTime startAt;
    @Column("all_day")
    @SerializedName("all_day")
    public boolean allDay;
    /**
     * Boxed so it can be absent; it is parcelled with writeValue, which records a null as well as
     * a number.
     */
    @Column("id")
    private Long serverId;

    public GeoAppointment() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them: localId, serverId, name,
     * location, start, end, allDay byte, latitude, longitude.
     */
    public GeoAppointment(Parcel parcel) {
        this.localId = parcel.readLong();
        this.serverId = (Long) parcel.readValue(Long.class.getClassLoader());
        this.name = parcel.readString();
        this.location = parcel.readString();
        this.startAt = (DateTime) parcel.readSerializable();
        this.endAt = (DateTime) parcel.readSerializable();
        // allDay travels as a single byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        this.allDay = parcel.readByte() != 0;
        this.latitude = (BigDecimal) parcel.readSerializable();
        this.longitude = (BigDecimal) parcel.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.localId);
        parcel.writeValue(this.serverId);
        parcel.writeString(this.name);
        parcel.writeString(this.location);
        parcel.writeSerializable(this.startAt);
        parcel.writeSerializable(this.endAt);
        parcel.writeByte(this.allDay ? (byte) 1 : (byte) 0);
        parcel.writeSerializable(this.latitude);
        parcel.writeSerializable(this.longitude);
    }

    /**
     * Hashes only localId, matching equals; Arrays.hashCode of one element gives 31 plus that
     * element's hash, so localId 5 hashes to 36.
     */
    public int hashCode() {
        return Arrays.hashCode(new Object[]{Long.valueOf(this.localId)});
    }

    /**
     * Two appointments with the same localId are equal even if every other field differs;
     * comparing getClass rather than using instanceof keeps subclass instances unequal to this
     * class.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return Preconditions.equal(Long.valueOf(this.localId), Long.valueOf(((GeoAppointment) obj).localId));
    }

    public long getLocalId() {
        return this.localId;
    }

    public String getName() {
        return this.name;
    }

    public String getLocation() {
        return this.location;
    }

    public DateTime getStartAt() {
        return this.startAt;
    }

    public DateTime getEndAt() {
        return this.endAt;
    }

    public boolean isAllDay() {
        return this.allDay;
    }

    public BigDecimal getLatitude() {
        return this.latitude;
    }

    public BigDecimal getLongitude() {
        return this.longitude;
    }

    public boolean hasEnded() {
        // Strictly greater, so at the exact end millisecond the appointment has not yet ended;
        // endAt must be set, since getMillis is called on it.
        return new DateTime().getMillis() > getEndAt().getMillis();
    }

    public boolean hasLocation() {
        // True only when both coordinates are present; one coordinate alone counts as no location.
        return (getLatitude() == null || getLongitude() == null) ? false : true;
    }

    /**
     * Returns null whenever hasLocation is false; otherwise the BigDecimal values are narrowed to
     * double, which drops any digits beyond double precision.
     */
    public LatLng getLatLng() {
        if (hasLocation()) {
            return new LatLng(getLatitude().doubleValue(), getLongitude().doubleValue());
        }
        return null;
    }
}
