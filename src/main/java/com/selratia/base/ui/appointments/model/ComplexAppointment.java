/*
 * Holds the editable state of one appointment; the ORM fills most fields from columns, and the
 * object moves between Android components as a Parcelable. The copy constructor builds an
 * independent copy whose invitee and context-item lists hold fresh element copies, so editing the
 * copy's lists leaves the source untouched. equals and hashCode then let a caller compare an
 * edited copy with the original. Parceling writes and reads the fields in one fixed order that
 * both sides must keep in step.
 */
package com.selratia.base.ui.appointments.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.maps.models.GeolocationData;
import com.selratia.base.ui.appointments.presenter.AppointmentLocation;
import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.ui.appointments.presenter.Invitation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.joda.time.DateTime;

public class ComplexAppointment implements Parcelable {

    @org.chalup.microorm.annotations.Column("_id")
    private Long mLocalId;
    @org.chalup.microorm.annotations.Column("name")
    private String mTitle;
    @org.chalup.microorm.annotations.Column("user_id")
    private Long mOwnerId;
    @org.chalup.microorm.annotations.Column("creator_id")
    private Long mCreatorId;
    @org.chalup.microorm.annotations.Column("start_at")
    private DateTime mStartAt;
    @org.chalup.microorm.annotations.Column("end_at")
    private DateTime mEndAt;
    @org.chalup.microorm.annotations.Column("all_day")
    private boolean mAllDay;
    @org.chalup.microorm.annotations.Column("reminder_offset")
    private Integer mReminderOffset;
    @org.chalup.microorm.annotations.Column("location")
    public AppointmentLocation mLocation;
    /**
     * Has no Column annotation, so the ORM never fills it; it is set only by its setter, the copy
     * constructor or a parcel.
     */
    private GeolocationData mAppointmentGeolocationData;
    @org.chalup.microorm.annotations.Column("public")
    private boolean mIsPublic;
    @org.chalup.microorm.annotations.Column("send_updates")
    public boolean mSendUpdates;
    @org.chalup.microorm.annotations.Column("description")
    private String mDescription;
    /**
     * Like the geolocation field, these five fields have no column mapping and are set only by
     * setters, the copy constructor or a parcel.
     */
    private boolean mIsEditable;
    private boolean mHasAllInvitesUpdatePermission;
    private String mOwnerName;
    private String mOwnerAvatarUrl;
    private boolean mReassignFeatureAvailable;

    /**
     * Both lists start empty rather than null because the copy constructor iterates them and would
     * throw NullPointerException on a null list.
     */
    private List<Invitation> mInviteeList = new ArrayList<>();
    private List<ContextItem> mContextItems = new ArrayList<>();

    public ComplexAppointment() {
    }

    /**
     * Scalars, the DateTimes, mLocation and mAppointmentGeolocationData are shared by reference.
     * Both lists are rebuilt through per-element copy constructors, and the source's lists must be
     * non-null.
     */
    public ComplexAppointment(final ComplexAppointment appointment) {
        mLocalId = appointment.mLocalId;
        mTitle = appointment.mTitle;
        mCreatorId = appointment.mCreatorId;
        mOwnerId = appointment.mOwnerId;
        mReminderOffset = appointment.mReminderOffset;
        mLocation = appointment.mLocation;
        mInviteeList = copyInvitationList(appointment.getInviteeList());
        mContextItems = copyContextItemList(appointment.mContextItems);
        mAppointmentGeolocationData = appointment.mAppointmentGeolocationData;
        mStartAt = appointment.mStartAt;
        mEndAt = appointment.mEndAt;
        mAllDay = appointment.mAllDay;
        mIsPublic = appointment.mIsPublic;
        mSendUpdates = appointment.mSendUpdates;
        mDescription = appointment.mDescription;
        mHasAllInvitesUpdatePermission = appointment.mHasAllInvitesUpdatePermission;
        mIsEditable = appointment.mIsEditable;
        mOwnerName = appointment.mOwnerName;
        mOwnerAvatarUrl = appointment.mOwnerAvatarUrl;
        mReassignFeatureAvailable = appointment.mReassignFeatureAvailable;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Boxed fields use readValue so a written
     * null comes back as null. Booleans are a byte compared with 1, except
     * mReassignFeatureAvailable, which is read as an int to match its writeInt.
     */
    public ComplexAppointment(Parcel in) {
        mLocalId = (Long) in.readValue(Long.class.getClassLoader());
        mTitle = in.readString();
        mOwnerId = (Long) in.readValue(Long.class.getClassLoader());
        mCreatorId = (Long) in.readValue(Long.class.getClassLoader());
        mStartAt = (DateTime) in.readSerializable();
        mEndAt = (DateTime) in.readSerializable();
        mAllDay = in.readByte() == (byte) 1;
        mReminderOffset = (Integer) in.readValue(Integer.class.getClassLoader());
        mLocation = in.readParcelable(AppointmentLocation.class.getClassLoader());
        mAppointmentGeolocationData = in.readParcelable(GeolocationData.class.getClassLoader());
        mIsPublic = in.readByte() == (byte) 1;
        mSendUpdates = in.readByte() == (byte) 1;
        mDescription = in.readString();
        mInviteeList = in.createTypedArrayList(Invitation.CREATOR);
        mIsEditable = in.readByte() == (byte) 1;
        mContextItems = in.createTypedArrayList(ContextItem.CREATOR);
        mHasAllInvitesUpdatePermission = in.readByte() == (byte) 1;
        mOwnerName = in.readString();
        mOwnerAvatarUrl = in.readString();
        mReassignFeatureAvailable = in.readInt() == 1;
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the Parcel constructor,
     * and newArray gives an array of nulls of the requested size.
     */
    public static final Creator<ComplexAppointment> CREATOR = new Creator<ComplexAppointment>() {
        @Override
        public ComplexAppointment createFromParcel(Parcel in) {
            return new ComplexAppointment(in);
        }

        @Override
        public ComplexAppointment[] newArray(int size) {
            return new ComplexAppointment[size];
        }
    };

    /**
     * Two nulls are equal and one null is not. Otherwise the sizes must match and every element of
     * list1 must be in list2 by equals. Repeat counts are ignored: [a, a, b] and [a, b, b] both
     * have size 3 and each element of the first occurs in the second, so they compare equal.
     * contains scans list2, so the cost grows with the product of the sizes.
     */
    private static <E> boolean checkListEquality(List<E> list1, List<E> list2) {
        if (list1 == null && list2 == null) {
            return true;
        } else if (list1 == null) {
            return false;
        } else if (list2 == null) {
            return false;
        } else if (list1.size() != list2.size()) {
            return false;
        } else {
            for (final E el1 : list1) {
                if (!list2.contains(el1)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Copying each element through ContextItem's copy constructor means the new list shares no
     * element with the source list.
     */
    private List<ContextItem> copyContextItemList(List<ContextItem> contextItems) {
        final List<ContextItem> contextItemList = new ArrayList<>();
        for (ContextItem contextItem : contextItems) {
            contextItemList.add(new ContextItem(contextItem));
        }
        return contextItemList;
    }

    /**
     * Same per-element copy as for context items, using Invitation's copy constructor.
     */
    private List<Invitation> copyInvitationList(List<Invitation> inviteeList) {
        final List<Invitation> invitationList = new ArrayList<>();
        for (Invitation invitation : inviteeList) {
            invitationList.add(new Invitation(invitation));
        }
        return invitationList;
    }

    /**
     * Returns 0 because the flattened form carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding or moving a field requires the same change in the Parcel constructor, or every later
     * field is read from the wrong position. writeValue encodes null for the boxed fields. The
     * lists go through writeTypedList, and the Parcel constructor reads them back with
     * createTypedArrayList and the element CREATORs.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mLocalId);
        dest.writeString(mTitle);
        dest.writeValue(mOwnerId);
        dest.writeValue(mCreatorId);
        dest.writeSerializable(mStartAt);
        dest.writeSerializable(mEndAt);
        dest.writeByte((byte) (mAllDay ? 1 : 0));
        dest.writeValue(mReminderOffset);
        dest.writeParcelable(mLocation, flags);
        dest.writeParcelable(mAppointmentGeolocationData, flags);
        dest.writeByte((byte) (mIsPublic ? 1 : 0));
        dest.writeByte((byte) (mSendUpdates ? 1 : 0));
        dest.writeString(mDescription);
        dest.writeTypedList(mInviteeList);
        dest.writeByte((byte) (mIsEditable ? 1 : 0));
        dest.writeTypedList(mContextItems);
        dest.writeByte((byte) (mHasAllInvitesUpdatePermission ? 1 : 0));
        dest.writeString(mOwnerName);
        dest.writeString(mOwnerAvatarUrl);
        dest.writeInt(mReassignFeatureAvailable ? 1 : 0);
    }

    /**
     * List fields are compared without regard to order, and hashCode hashes them as sets, so
     * neither order nor repeated elements change the hash.
     * mReassignFeatureAvailable takes part in neither equals nor hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        // Identity short-circuits, and instanceof also turns away null.
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ComplexAppointment)) {
            return false;
        }

        final ComplexAppointment ar = (ComplexAppointment) obj;

        // One differing field is enough to give false; boxed and object fields go through
        // Objects.equal, so two nulls match.
        return !(!checkListEquality(mContextItems, ar.mContextItems)
                || !com.google.common.base.Objects.equal(mLocation, ar.mLocation)
                || !com.google.common.base.Objects.equal(mAppointmentGeolocationData, ar.mAppointmentGeolocationData)
                || !com.google.common.base.Objects.equal(mLocalId, ar.mLocalId)
                || !com.google.common.base.Objects.equal(mTitle, ar.mTitle)
                || !com.google.common.base.Objects.equal(mOwnerId, ar.mOwnerId)
                || !com.google.common.base.Objects.equal(mCreatorId, ar.mCreatorId)
                || !com.google.common.base.Objects.equal(mReminderOffset, ar.mReminderOffset)
                || !checkListEquality(mInviteeList, ar.mInviteeList)
                || !com.google.common.base.Objects.equal(mStartAt, ar.mStartAt)
                || !com.google.common.base.Objects.equal(mEndAt, ar.mEndAt)
                || ar.mIsPublic != mIsPublic
                || ar.mAllDay != mAllDay
                || ar.mSendUpdates != mSendUpdates
                || !com.google.common.base.Objects.equal(mDescription, ar.mDescription)
                || !com.google.common.base.Objects.equal(mOwnerName, ar.mOwnerName)
                || !com.google.common.base.Objects.equal(mIsEditable, ar.mIsEditable)
                || !com.google.common.base.Objects.equal(mOwnerAvatarUrl, ar.mOwnerAvatarUrl)
                || !com.google.common.base.Objects.equal(mHasAllInvitesUpdatePermission, ar.mHasAllInvitesUpdatePermission));
    }

    @Override
    public int hashCode() {
        // Each field folds in with the usual multiply-by-31 step, and a null field contributes 0.
        // Because checkListEquality finds [a, a, b] and [a, b, b] equal, both lists must hash
        // alike; turning each into a HashSet gives {a, b} in both cases.
        int result = mLocalId != null ? mLocalId.hashCode() : 0;
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        result = 31 * result + (mOwnerId != null ? mOwnerId.hashCode() : 0);
        result = 31 * result + (mCreatorId != null ? mCreatorId.hashCode() : 0);
        result = 31 * result + (mStartAt != null ? mStartAt.hashCode() : 0);
        result = 31 * result + (mEndAt != null ? mEndAt.hashCode() : 0);
        result = 31 * result + (mAllDay ? 1 : 0);
        result = 31 * result + (mReminderOffset != null ? mReminderOffset.hashCode() : 0);
        result = 31 * result + (mLocation != null ? mLocation.hashCode() : 0);
        result = 31 * result + (mIsPublic ? 1 : 0);
        result = 31 * result + (mSendUpdates ? 1 : 0);
        result = 31 * result + (mDescription != null ? mDescription.hashCode() : 0);
        result = 31 * result + (mAppointmentGeolocationData != null ? mAppointmentGeolocationData.hashCode() : 0);
        result = 31 * result + (mInviteeList != null ? new HashSet<>(mInviteeList).hashCode() : 0);
        result = 31 * result + (mIsEditable ? 1 : 0);
        result = 31 * result + (mContextItems != null ? new HashSet<>(mContextItems).hashCode() : 0);
        result = 31 * result + (mHasAllInvitesUpdatePermission ? 1 : 0);
        result = 31 * result + (mOwnerName != null ? mOwnerName.hashCode() : 0);
        result = 31 * result + (mOwnerAvatarUrl != null ? mOwnerAvatarUrl.hashCode() : 0);
        return result;
    }

    public GeolocationData getAppointmentGeolocationData() {
        return mAppointmentGeolocationData;
    }

    /**
     * Returns the live list, so changes made through it alter this object's equals and hashCode;
     * the same holds for getInviteeList.
     */
    public List<ContextItem> getContextItems() {
        return mContextItems;
    }

    public Long getCreatorId() {
        return mCreatorId;
    }

    public String getDescription() {
        return mDescription;
    }

    public DateTime getEndAt() {
        return mEndAt;
    }

    public List<Invitation> getInviteeList() {
        return mInviteeList;
    }

    public Long getLocalId() {
        return mLocalId;
    }

    public AppointmentLocation getLocation() {
        return mLocation;
    }

    public String getOwnerAvatarUrl() {
        return mOwnerAvatarUrl;
    }

    public Long getOwnerId() {
        return mOwnerId;
    }

    public String getOwnerName() {
        return mOwnerName;
    }

    /**
     * A null offset is reported as -1, so a caller here cannot tell null from an explicit -1,
     * although equals compares the raw field and tells them apart.
     */
    public Integer getReminderOffset() {

        return mReminderOffset == null ? -1 : mReminderOffset;
    }

    public DateTime getStartAt() {
        return mStartAt;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean hasAllInvitesUpdatePermission() {
        return mHasAllInvitesUpdatePermission;
    }

    public boolean isAllDay() {
        return mAllDay;
    }

    public boolean isEditable() {
        return mIsEditable;
    }

    public boolean isPublic() {
        return mIsPublic;
    }

    public boolean isReassignFeatureAvailable() {
        return mReassignFeatureAvailable;
    }

    public void setAllDay(boolean allDay) {
        mAllDay = allDay;
    }

    public void setAppointmentGeolocationData(GeolocationData appointmentGeolocationData) {
        mAppointmentGeolocationData = appointmentGeolocationData;
    }

    /**
     * Stores the caller's list itself, not a copy, as setInviteeList does too. A null list is
     * accepted, but copying this object later would then throw.
     */
    public void setContextItems(List<ContextItem> contextItems) {
        mContextItems = contextItems;
    }

    public void setCreatorId(Long creatorId) {
        mCreatorId = creatorId;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setEditable(boolean editable) {
        mIsEditable = editable;
    }

    public void setEndAt(DateTime endAt) {
        mEndAt = endAt;
    }

    public void setHasAllInvitesUpdatePermission(boolean hasAllInvitesUpdatePermission) {
        mHasAllInvitesUpdatePermission = hasAllInvitesUpdatePermission;
    }

    public void setInviteeList(List<Invitation> inviteeList) {
        mInviteeList = inviteeList;
    }

    public void setLocation(AppointmentLocation location) {
        mLocation = location;
    }

    public void setOwnerAvatarUrl(String ownerAvatarUrl) {
        mOwnerAvatarUrl = ownerAvatarUrl;
    }

    public void setOwnerId(Long ownerId) {
        mOwnerId = ownerId;
    }

    public void setOwnerName(String ownerName) {
        mOwnerName = ownerName;
    }

    public void setPublic(boolean isPublic) {
        mIsPublic = isPublic;
    }

    public void setReassignFeatureAvailable(boolean reassignFeatureAvailable) {
        mReassignFeatureAvailable = reassignFeatureAvailable;
    }

    public void setReminderOffset(Integer reminderOffset) {
        mReminderOffset = reminderOffset;
    }

    public void setStartAt(DateTime startAt) {
        mStartAt = startAt;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

}
