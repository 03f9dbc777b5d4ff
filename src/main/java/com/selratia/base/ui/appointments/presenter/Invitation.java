/*
 * Describes one invitee on an appointment: display name, email, icon resource, optional invitee
 * uri, geolocation, local and invitable ids, a type, a second text line, an RSVP status and an
 * update permission flag. As a RelatedItem it matches another invitation through compareRelation,
 * by uri when either side has one and by invitable id otherwise. As a PermissionTarget it lets
 * PermissionUpdater set its update permission. The RSVP status and the permission flag are its
 * only mutable fields. When parcelled, the type and status are written as their string names and
 * turned back into values on reading, so writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package com.selratia.base.ui.appointments.presenter;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.maps.models.GeolocationData;
import com.selratia.base.ui.appointments.loaders.PermissionUpdater;

import app.types.RsvpStatus;

import appointments.InvitableType;
import appointments.RelatedItem;

import com.google.common.base.Objects;

import java.util.Arrays;

public class Invitation implements RelatedItem, Parcelable, PermissionUpdater.PermissionTarget {

    private final String mDisplayName;
    private final String mEmailAddress;
    private final int mIconResId;
    private final Uri mInviteeUri;
    private final GeolocationData mGeolocationData;
    private final Long mLocalId;
    private final String mSecondLine;
    private final InvitableType mInvitableType;
    private final Long mInvitableId;
    /**
     * Not final, so the RSVP answer can change through setStatus after construction.
     */
    private RsvpStatus mStatus;
    /**
     * Not final, because PermissionUpdater can set it through setUpdatePermission.
     */
    private boolean mUpdatePermission;

    public Invitation(String displayName, Uri inviteeUri, GeolocationData geolocationData, int iconResId,
               Long localId, String emailAddress, InvitableType invitableType, final String secondLine, boolean updatePermission, Long invitableId, final RsvpStatus status) {
        mDisplayName = displayName;
        mInviteeUri = inviteeUri;
        mGeolocationData = geolocationData;
        mIconResId = iconResId;
        mLocalId = localId;
        mEmailAddress = emailAddress;
        mInvitableType = invitableType;
        mSecondLine = secondLine;
        mUpdatePermission = updatePermission;
        mInvitableId = invitableId;
        mStatus = status;
    }

    /**
     * Copies all eleven fields, including the current status and permission; the uri and
     * geolocation objects are shared with the source rather than rebuilt.
     */
    public Invitation(final Invitation copyFrom) {
        this(copyFrom.mDisplayName, copyFrom.mInviteeUri, copyFrom.mGeolocationData,
                copyFrom.mIconResId, copyFrom.mLocalId, copyFrom.mEmailAddress, copyFrom.mInvitableType, copyFrom.mSecondLine, copyFrom.mUpdatePermission,
                copyFrom.mInvitableId, copyFrom.mStatus);
    }

    public static final Creator<Invitation> CREATOR = new Creator<Invitation>() {
        @Override
        public Invitation createFromParcel(Parcel in) {
            return new Invitation(in);
        }

        @Override
        public Invitation[] newArray(int size) {
            return new Invitation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDisplayName);
        dest.writeParcelable(mInviteeUri, flags);
        dest.writeParcelable(mGeolocationData, flags);
        dest.writeInt(mIconResId);
        // writeValue lets a null local id survive the round trip.
        dest.writeValue(mLocalId);
        dest.writeString(mEmailAddress);
        // The type goes into the parcel as its name string, so mInvitableType must be non-null
        // when this runs.
        dest.writeString(mInvitableType.getTypeName());
        dest.writeString(mSecondLine);
        dest.writeByte((byte) (mUpdatePermission ? 1 : 0));
        dest.writeValue(mInvitableId);
        // The status is stored by its type string, so mStatus must be non-null when this runs; the
        // Parcel constructor turns the string back into a value with RsvpStatus.fromType.
        dest.writeString(mStatus.getType());
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getEmailAddress() {
        return mEmailAddress;
    }

    @Override
    public Uri getEntityUri() {
        return mInviteeUri;
    }

    public GeolocationData getGeolocationData() {
        return mGeolocationData;
    }

    public int getIconResId() {
        return mIconResId;
    }

    public Long getInvitableId() {
        return mInvitableId;
    }

    public InvitableType getInvitableType() {
        return mInvitableType;
    }

    @Override
    public Long getLocalId() {
        return mLocalId;
    }

    public String getSecondLine() {
        return mSecondLine;
    }

    public RsvpStatus getStatus() {
        return mStatus;
    }

    public void setStatus(final RsvpStatus status) {
        mStatus = status;
    }

    @Override
    public boolean hasUpdatePermission() {
        return mUpdatePermission;
    }

    @Override
    public void setUpdatePermission(boolean updatePermission) {
        mUpdatePermission = updatePermission;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Invitation that = (Invitation) o;

        // The type and the status are compared with ==, while the other object fields use
        // Objects.equal, which treats two nulls as equal.
        return mIconResId == that.mIconResId
                && mUpdatePermission == that.mUpdatePermission
                && Objects.equal(mDisplayName, that.mDisplayName)
                && Objects.equal(mInviteeUri, that.mInviteeUri)
                && Objects.equal(mGeolocationData, that.mGeolocationData)
                && Objects.equal(mLocalId, that.mLocalId)
                && Objects.equal(mEmailAddress, that.mEmailAddress)
                && mInvitableType == that.mInvitableType
                && Objects.equal(mSecondLine, that.mSecondLine)
                && Objects.equal(mInvitableId, that.mInvitableId)
                && mStatus == that.mStatus;
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, so equal invitations always share a
        // hash code.
        return Arrays.hashCode(new Object[] { mDisplayName, mInviteeUri, mGeolocationData, mIconResId, mLocalId, mEmailAddress, mInvitableType, mSecondLine, mInvitableId, mStatus, mUpdatePermission });
    }

    // compare invitable ids when neither side has an invitee uri, else compare uris
    @Override
    public boolean compareRelation(RelatedItem relatedItem) {
        if (relatedItem == null|| getClass() != relatedItem.getClass()) {
            return false;
        }

        final Invitation invitation = (Invitation) relatedItem;
        // If either side has a uri, both uris must match, so a uri on one side and null on the
        // other gives false. With no uri on either side, both invitable ids must be non-null and
        // equal: ids 7 and 7 give true, while null and null give false.
        return mInviteeUri != null || invitation.mInviteeUri != null ? Objects.equal(mInviteeUri, invitation.mInviteeUri) : (mInvitableId != null && invitation.mInvitableId != null && Objects.equal(mInvitableId, invitation.mInvitableId));

    }

    /**
     * The fields are read in exactly the order writeToParcel wrote them; changing one side only
     * would shift every later value.
     */
    public Invitation(Parcel in) {
        mDisplayName = in.readString();
        mInviteeUri = in.readParcelable(Uri.class.getClassLoader());
        mGeolocationData = in.readParcelable(GeolocationData.class.getClassLoader());
        mIconResId = in.readInt();
        mLocalId = (Long) in.readValue(Long.class.getClassLoader());
        mEmailAddress = in.readString();
        // Turns the type name written by writeToParcel back into an InvitableType.
        mInvitableType = InvitableType.fromTypeName(in.readString());
        mSecondLine = in.readString();
        mUpdatePermission = in.readByte() != 0;
        mInvitableId = (Long) in.readValue(Long.class.getClassLoader());
        mStatus = RsvpStatus.fromType(in.readString());
    }
}
