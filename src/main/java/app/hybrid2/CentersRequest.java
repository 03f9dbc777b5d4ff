/*
 * Describes one centers query: an optional identifier, a request type and a filter operation. The
 * constructor also derives matchesEntity, which says whether the filters can be evaluated locally
 * against the model that the request type targets. FetchFunction and MergeLoadingResults branch on
 * that flag. Equality and hashing leave out the derived flag, since it follows from the type and
 * the filters.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterableModel;

import com.selratia.base.telderen.Operation;

import app.hybrid2.OperationLocality;

import kotlin.NoWhenBranchMatchedException;

final public class CentersRequest {
    public CentersRequest(RequestIdentifier identifier, RequestType requestType, Operation filters) {
        Intrinsics.checkNotNullParameter(requestType, "requestType");
        Intrinsics.checkNotNullParameter(filters, "filters");
        this.identifier = identifier;
        this.requestType = requestType;
        this.filters = filters;
        boolean matchesEntity;
        // Contacts map to CONTACT, both deal types map to DEAL, and lead counts map to LEAD. Any
        // other type throws NoWhenBranchMatchedException, so a new RequestType needs a case here.
        switch (requestType) {
            case CONTACTS_SMARTLIST:
                matchesEntity = OperationLocality.isEvaluableLocally(filters, FilterableModel.CONTACT);
                break;
            case DEALS_COUNT_BY_STAGE:
                matchesEntity = OperationLocality.isEvaluableLocally(filters, FilterableModel.DEAL);
                break;
            case DEALS_SMARTLIST:
                matchesEntity = OperationLocality.isEvaluableLocally(filters, FilterableModel.DEAL);
                break;
            case LEADS_COUNT_BY_STATUS:
                matchesEntity = OperationLocality.isEvaluableLocally(filters, FilterableModel.LEAD);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        this.matchesEntity = matchesEntity;
    }

    public final RequestIdentifier identifier;
    public final RequestType requestType;
    public final Operation filters;
    /**
     * Left out of equals and hashCode, but Gson serializes it with the other fields when
     * SharedPrefsCache turns a request into a cache key.
     */
    public final boolean matchesEntity;

    @Override
    public final String toString() {
        return "Request(identifier=" + this.identifier + ", requestType=" + this.requestType + ", filters=" + this.filters + ')';
    }

    @Override
    public final int hashCode() {
        // The identifier may be null here; hashCode also uses its value while equals compares
        // whole identifiers.
        int result = this.identifier == null ? 0 : this.identifier.id.hashCode();
        result = 31 * result + this.requestType.hashCode();
        result = 31 * result + this.filters.hashCode();
        return result;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this != obj) {
            if (!(obj instanceof CentersRequest))
                return false;
            CentersRequest that = (CentersRequest)obj;
            if (!Intrinsics.areEqual(this.identifier, that.identifier))
                return false;
            if (this.requestType != that.requestType)
                return false;
            if (!Intrinsics.areEqual(this.filters, that.filters))
                return false;
        }
        return true;
    }
}
