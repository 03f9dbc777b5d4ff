/*
 * Wraps a record id with its entity type and works out how to open it. A local id gets a
 * content-provider URI and ACTION_VIEW. A remote id gets a search URI from SearchMetadataUris and
 * ACTION_SYNC. The URI, locality and action are computed once in the three-argument constructor
 * and only read through getters afterwards. The nested factory builds an instance from a content
 * URI by reading its numeric last segment and mapping its MIME type to DEAL, CONTACT or LEAD.
 */
package com.selratia.base.smartlists;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.seeker.OnlineSearchMetadata;
import com.selratia.base.seeker.SearchMetadataUris;
import com.selratia.base.seeker.SearchableDataType;
import com.selratia.base.seeker.SyncOnDemandRequestSource;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.util.kotlin.BaseParcelable;

import parcels.ParcelReader;

public final class HybridUri implements BaseParcelable {

    private final SearchableDataType mSearchableType;
    private final HybridId mId;
    private final Uri mUri;
    private final boolean mIsLocal;
    private final SyncOnDemandRequestSource mRequestSource;
    private final String mAction;

    public static final class HybridUriFactory {
        public static HybridUri create(Context context, Uri uri) {
            // ContentUris.parseId reads the URI's last path segment as a long and throws
            // NumberFormatException if it is not numeric, before the resolver is ever asked for
            // the type.
            HybridId hybridId = new HybridId(ContentUris.parseId(uri));
            String type = context.getContentResolver().getType(uri);
            // A URI the resolver cannot type is rejected the same way as an unknown type.
            if (type == null) {
                throw new UnsupportedOperationException();
            }
            SearchableDataType searchableDataType;
            switch(type) {
                case "vnd.android.cursor.item/vnd.pipejump.deals":
                    searchableDataType = SearchableDataType.DEAL;
                    break;
                case "vnd.android.cursor.item/vnd.pipejump.contacts":
                    searchableDataType = SearchableDataType.CONTACT;
                    break;
                case "vnd.android.cursor.item/vnd.pipejump.leads":
                    searchableDataType = SearchableDataType.LEAD;
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
            return new HybridUri(hybridId, searchableDataType);
        }
    }

    public static final HybridUriFactory Companion = new HybridUriFactory();

    public HybridUri(HybridId hybridId,
                     SearchableDataType searchableType) {
        this(hybridId, searchableType, null);
    }
    // Each set bit of mask gives its argument the default: bit 4 leaves the request source null.
    public HybridUri(HybridId hybridId,
                     SearchableDataType searchableType,
                     SyncOnDemandRequestSource requestSource, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(hybridId, searchableType, (mask & 4) != 0 ? null : requestSource);
    }

    public HybridUri(HybridId hybridId,
                     SearchableDataType searchableType,
                     SyncOnDemandRequestSource requestSource) {
        mId = hybridId;
        mSearchableType = searchableType;
        // mRequestSource must be assigned before mUri is built, because createOnlineUri reads it;
        // built earlier, it would see null and always fall back to HYBRID.
        mRequestSource = requestSource;

        mUri = hybridId.isLocal() ?
                createLocalUri(hybridId.getLocalId(), searchableType) :
                createOnlineUri(hybridId.getRemoteId(), searchableType);
        mIsLocal = hybridId.isLocal();
        // The action follows locality alone: local ids get ACTION_VIEW, remote ids get
        // ACTION_SYNC.
        mAction = mIsLocal ? Intent.ACTION_VIEW : Intent.ACTION_SYNC;
    }

    private HybridUri(Parcel source) {
        // Reads in the same order writeToParcel writes: id first, then type ordinal. The request
        // source is not parcelled, so a restored remote instance builds its URI with HYBRID.
        // Because the type is stored by ordinal, reordering SearchableDataType constants changes
        // what existing parcels decode to.
        this(ParcelReader.readParcelable(HybridId.class, source), SearchableDataType.values()[source.readInt()]);
    }

    private Uri createOnlineUri(long remoteId, SearchableDataType searchableType) {
        // Type and remote id are each passed twice to OnlineSearchMetadata; a null request source
        // defaults to HYBRID.
        return SearchMetadataUris.buildSearchUri(new OnlineSearchMetadata(searchableType, remoteId,
                searchableType, remoteId, mRequestSource != null ?
                mRequestSource :
                SyncOnDemandRequestSource.HYBRID));
    }

    private Uri createLocalUri(long localId, SearchableDataType searchableDataType) {
        // Only DEAL, LEAD and CONTACT have local URIs; any other type falls out of the switch to
        // the IllegalArgumentException below.
        switch (searchableDataType) {
            case DEAL:
                return ProviderContract.BookingInsertUri.buildDealUri(localId);
            case LEAD:
                return ProviderContract.LeadUris2.buildLeadUri(localId);
            case CONTACT:
                return ProviderContract.ContactUris.buildContactUri(localId);
        }

        throw new IllegalArgumentException("Unsupported type: " + searchableDataType.getStringType());
    }

    public SearchableDataType getSearchableType() {
        return mSearchableType;
    }

    public HybridId getId() {
        return mId;
    }

    public Uri getUri() {
        return mUri;
    }

    public boolean isLocal() {
        return mIsLocal;
    }

    public String getAction() {
        return mAction;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor, which reads these two values in this
        // order.
        dest.writeParcelable(mId, flags);
        dest.writeInt(mSearchableType.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HybridUri> CREATOR = new Parcelable.Creator<HybridUri>() {
        @Override
        public HybridUri createFromParcel(Parcel parcel) {
            return new HybridUri(parcel);
        }

        @Override
        public HybridUri[] newArray(int i) {
            return new HybridUri[i];
        }
    };
}
