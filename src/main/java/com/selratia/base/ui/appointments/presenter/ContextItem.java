/*
 * Represents a related context entry on an appointment, with a display name, a secondary text, an
 * optional HybridUri and optional local context and deal ids. It also keeps two mutable flags, one
 * for update permission and one for reassignment. As a RelatedItem it decides whether two entries
 * point at the same entity through compareRelation. As a PermissionTarget it lets
 * PermissionUpdater set its update permission after it is built. Instances go through a Parcel in
 * a fixed field order that the private Parcel constructor mirrors.
 */
package com.selratia.base.ui.appointments.presenter;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.smartlists.HybridUri;
import com.selratia.base.ui.appointments.loaders.PermissionUpdater;

import appointments.RelatedItem;

import com.google.common.base.Objects;

import java.util.Arrays;

public class ContextItem implements RelatedItem, Parcelable, PermissionUpdater.PermissionTarget {

    private final String mDisplayName;
    private final HybridUri mUri;
    private final String mSecondaryText;
    /**
     * Not final, because setUpdatePermission can change it after construction.
     */
    private boolean mHasUpdatePermission;
    /**
     * Never set by a constructor argument; it starts false and is changed only through
     * setReassigned or read from a parcel.
     */
    private boolean mReassigned;
    private final Long mLocalContextId;
    private final Long mLocalDealId;

    public ContextItem(String displayName, String secondaryText, HybridUri uri, Long localContextId, Long localDealId, boolean hasUpdatePermission) {
        mDisplayName = displayName;
        mUri = uri;
        mSecondaryText = secondaryText;
        mLocalContextId = localContextId;
        mLocalDealId = localDealId;
        mHasUpdatePermission = hasUpdatePermission;
    }

    // compare local id if entity uri is null, else compare uri
    @Override
    public boolean compareRelation(RelatedItem relatedItem) {
        // Only an object of this exact class can be related; subclasses and other RelatedItem
        // types give false.
        if (relatedItem == null || getClass() != relatedItem.getClass()) {
            return false;
        }

        final ContextItem contextItem = (ContextItem) relatedItem;
        // Only this item's entity uri decides the branch: if it is non-null the uris must be
        // equal, otherwise the local context ids are compared and two null ids count as a match.
        return getEntityUri() != null ? Objects.equal(getEntityUri(), contextItem.getEntityUri()) : Objects.equal(mLocalContextId, contextItem.mLocalContextId);

    }

    /**
     * Copies every field the main constructor accepts; mReassigned is not one of them, so the copy
     * always starts with it false.
     */
    public ContextItem(ContextItem copyFrom) {
        this(copyFrom.getDisplayName(),
                copyFrom.getSecondaryText(),
                copyFrom.getHybridUri(),
                copyFrom.getLocalId(),
                copyFrom.getLocalDealId(),
                copyFrom.hasUpdatePermission());
    }

    public static final Creator<ContextItem> CREATOR = new Creator<ContextItem>() {
        @Override
        public ContextItem createFromParcel(Parcel in) {
            return new ContextItem(in);
        }

        @Override
        public ContextItem[] newArray(int size) {
            return new ContextItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDisplayName);
        dest.writeParcelable(mUri, flags);
        dest.writeString(mSecondaryText);
        // writeValue is used for the Long ids so that null survives the round trip, which
        // writeLong could not carry.
        dest.writeValue(mLocalContextId);
        dest.writeValue(mLocalDealId);
        dest.writeByte((byte) (mHasUpdatePermission ? 1 : 0));
        dest.writeByte((byte) (mReassigned ? 1 : 0));
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    @Override
    public Uri getEntityUri() {
        // Unwraps the HybridUri, and gives null when none was supplied.
        return mUri != null ? mUri.getUri() : null;
    }

    public HybridUri getHybridUri() {
        return mUri;
    }

    @Override
    public Long getLocalId() {
        return mLocalContextId;
    }

    public Long getLocalDealId() {
        return mLocalDealId;
    }

    public String getSecondaryText() {
        return mSecondaryText;
    }

    @Override
    public boolean hasUpdatePermission() {
        return mHasUpdatePermission;
    }

    @Override
    public void setUpdatePermission(boolean hasEditPermission) {
        mHasUpdatePermission = hasEditPermission;
    }

    public boolean isReassigned() {
        return mReassigned;
    }

    public void setReassigned(boolean reassigned) {
        mReassigned = reassigned;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ContextItem that = (ContextItem) o;

        // The uri is not compared here, so two items that differ only in uri are equal.
        return Objects.equal(mDisplayName, that.mDisplayName)
                && Objects.equal(mSecondaryText, that.mSecondaryText)
                && Objects.equal(mLocalContextId, that.mLocalContextId)
                && Objects.equal(mLocalDealId, that.mLocalDealId)
                && Objects.equal(mHasUpdatePermission, that.mHasUpdatePermission)
                && Objects.equal(mReassigned, that.mReassigned);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, which keeps equal items at equal hash
        // codes.
        return Arrays.hashCode(new Object[] { mDisplayName, mSecondaryText, mLocalContextId, mLocalDealId, mHasUpdatePermission, mReassigned });
    }

    /**
     * The read order must match writeToParcel exactly: name, uri, secondary text, the two ids and
     * then the two flag bytes.
     */
    private ContextItem(Parcel in) {
        mDisplayName = in.readString();
        mUri = in.readParcelable(HybridUri.class.getClassLoader());
        mSecondaryText = in.readString();
        mLocalContextId = (Long) in.readValue(Long.class.getClassLoader());
        mLocalDealId = (Long) in.readValue(Long.class.getClassLoader());
        mHasUpdatePermission = in.readByte() != 0;
        mReassigned = in.readByte() != 0;
    }

}
