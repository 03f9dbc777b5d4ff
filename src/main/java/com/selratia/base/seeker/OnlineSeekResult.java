/*
 * A single online search hit ready for display. It keeps the OnlineSearchMetadata, a
 * UniqueSearchToken derived from the object's remote id and type, and display fields that
 * OnlineSeekResultFactory fills in from the same package. toCursorRow flattens it into one cursor
 * row whose action is Intent.ACTION_SYNC, with a data URI built by SearchMetadataUris. Parcelable
 * lets the whole result travel between components.
 */
package com.selratia.base.seeker;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import search.AppointmentStateListener;
import app.seeker.UniqueSearchToken;

public class OnlineSeekResult implements AppointmentStateListener, Parcelable {
    private final OnlineSearchMetadata mOnlineSearchMetadata;
    /**
     * Not written to the parcel; both constructors rebuild it from the metadata, so it always
     * matches the object id and type.
     */
    private final UniqueSearchToken mToken;

    int iconDrawable;
    int secondaryDrawableResId;
    public String title;
    public String subtitle;

    public Uri uriToQueryForLocalId;
    public Uri actionViewUri;

    public OnlineSeekResult(OnlineSearchMetadata onlineSearchMetadata) {
        mOnlineSearchMetadata = onlineSearchMetadata;
        mToken = UniqueSearchToken.of(onlineSearchMetadata.getObjectRemoteId(), onlineSearchMetadata.getObjectType());
    }

    private OnlineSeekResult(Parcel in) {
        mOnlineSearchMetadata = in.readParcelable(OnlineSearchMetadata.class.getClassLoader());
        // The metadata must be read first because the token is derived from it; the remaining
        // reads follow writeToParcel's order exactly.
        mToken = UniqueSearchToken.of(mOnlineSearchMetadata.getObjectRemoteId(), mOnlineSearchMetadata.getObjectType());
        iconDrawable = in.readInt();
        secondaryDrawableResId = in.readInt();
        title = in.readString();
        subtitle = in.readString();
        uriToQueryForLocalId = in.readParcelable(Uri.class.getClassLoader());
        actionViewUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Parcelable.Creator<OnlineSeekResult> CREATOR = new Parcelable.Creator<OnlineSeekResult>() {
        @Override
        public OnlineSeekResult createFromParcel(Parcel in) {
            return new OnlineSeekResult(in);
        }

        @Override
        public OnlineSeekResult[] newArray(int size) {
            return new OnlineSeekResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public UniqueSearchToken getUniqueToken() {
        return mToken;
    }

    @Override
    public Object[] toCursorRow() {
        // Eight columns in fixed order: id, title, subtitle, icon, secondary icon, action, data
        // URI, and null in the last slot. The id is 0 for every online result.
        return new Object[] { 0L , title, subtitle, iconDrawable, secondaryDrawableResId, Intent.ACTION_SYNC, SearchMetadataUris.buildSearchUri(mOnlineSearchMetadata), null };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mOnlineSearchMetadata, flags);
        dest.writeInt(iconDrawable);
        dest.writeInt(secondaryDrawableResId);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeParcelable(uriToQueryForLocalId, flags);
        dest.writeParcelable(actionViewUri, flags);
    }
}
