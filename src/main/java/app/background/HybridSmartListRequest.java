/*
 * Immutable value describing one hybrid smart list request: the hybrid definition and context, the
 * index and query types, the access level and the time zone. equals, hashCode and toString all
 * cover the same six fields in constructor order. Two requests built from equal parts therefore
 * compare equal and hash alike, so they can serve as map keys or be deduplicated.
 */
package app.background;

import kotlin.jvm.internal.Intrinsics;
import app.hybrid.HybridDefinition;
import app.almetec.HybridContext;

import org.joda.time.DateTimeZone;

public final class HybridSmartListRequest {
    public final HybridDefinition hybridDefinition;
    public final HybridContext hybridContext;
    public final IndexType indexType;
    public final HybridQueryType requestType;
    public final AccessLevel permissions;
    public final DateTimeZone timezone;

    /**
     * Only indexType is checked here and throws on null; the other arguments are stored as given.
     */
    public HybridSmartListRequest(HybridDefinition hybridDefinition, IndexType indexType, HybridQueryType hybridQueryType, AccessLevel accessLevel, DateTimeZone dateTimeZone, HybridContext hybridContext) {
        Intrinsics.checkNotNullParameter(indexType, "indexType");
        this.hybridDefinition = hybridDefinition;
        this.indexType = indexType;
        this.requestType = hybridQueryType;
        this.permissions = accessLevel;
        this.timezone = dateTimeZone;
        this.hybridContext = hybridContext;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HybridSmartListRequest)) {
            return false;
        }
        HybridSmartListRequest hybridSmartListRequest = (HybridSmartListRequest) obj;
        if (!Intrinsics.areEqual(this.hybridDefinition, hybridSmartListRequest.hybridDefinition)) {
            return false;
        }
        // Enum fields are compared by identity, which suffices because each constant exists once.
        if (this.indexType != hybridSmartListRequest.indexType) {
            return false;
        }
        if (this.requestType != hybridSmartListRequest.requestType) {
            return false;
        }
        if (this.permissions != hybridSmartListRequest.permissions) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timezone, hybridSmartListRequest.timezone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hybridContext, hybridSmartListRequest.hybridContext)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hybridDefinition, indexType, requestType and timezone have hashCode called on them
        // directly, so they must be non-null here; permissions and hybridContext count as 0 when
        // null. Example with every field hashing to 1: ((((1*31+1)*31+1)*31+1)*31+1)*31+1 =
        // 29583456. Real values overflow int and wrap, which hashing tolerates.
        int hashCode = (this.indexType.hashCode() + (this.hybridDefinition.hashCode() * 31)) * 31;
        int requestHash = (this.requestType.hashCode() + hashCode) * 31;
        AccessLevel accessLevel = this.permissions;
        int permissionsHash = (requestHash + (accessLevel == null ? 0 : accessLevel.hashCode())) * 31;
        int timezoneHash = (this.timezone.hashCode() + permissionsHash) * 31;
        HybridContext hybridContext = this.hybridContext;
        return timezoneHash + (hybridContext != null ? hybridContext.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // A null permissions or hybridContext prints as "null" through StringBuilder.append.
        StringBuilder builder = new StringBuilder("HybridSmartListRequest(hybridDefinition=");
        builder.append(this.hybridDefinition);
        builder.append(", indexType=");
        builder.append(this.indexType);
        builder.append(", requestType=");
        builder.append(this.requestType);
        builder.append(", permissions=");
        builder.append(this.permissions);
        builder.append(", timezone=");
        builder.append(this.timezone);
        builder.append(", hybridContext=");
        builder.append(this.hybridContext);
        builder.append(')');
        return builder.toString();
    }
}
