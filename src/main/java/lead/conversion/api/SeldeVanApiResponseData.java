/*
 * Result of a conversion call holding deal, individual and organization ids, each a nullable Long
 * read by Gson from its snake_case JSON key. Equality and hashing accept null for any of the
 * three, so a missing id is compared like any other value.
 */
package lead.conversion.api;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilderHelper;

public final class SeldeVanApiResponseData {

    @SerializedName("deal_id")
    private Long dealId;

    @SerializedName("individual_id")
    private Long individualId;

    @SerializedName("organization_id")
    private Long organizationId;

    public final Long getDealId() {
        return this.dealId;
    }

    public final Long getIndividualId() {
        return this.individualId;
    }

    public final Long getOrganizationId() {
        return this.organizationId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeldeVanApiResponseData)) {
            return false;
        }
        SeldeVanApiResponseData seldeVanApiResponseData = (SeldeVanApiResponseData) obj;
        return Intrinsics.areEqual(this.dealId, seldeVanApiResponseData.dealId) && Intrinsics.areEqual(this.individualId, seldeVanApiResponseData.individualId) && Intrinsics.areEqual(this.organizationId, seldeVanApiResponseData.organizationId);
    }

    @Override
    public final int hashCode() {
        Long dealId = this.dealId;
        // A null id hashes as 0, and the running total is multiplied by 31 before each next id is
        // added. For example, dealId 1 with the other two null gives (1 * 31 + 0) * 31 + 0 = 961,
        // and all three null give 0.
        int result = (dealId == null ? 0 : dealId.hashCode()) * 31;
        Long individualId = this.individualId;
        int result2 = (result + (individualId == null ? 0 : individualId.hashCode())) * 31;
        Long organizationId = this.organizationId;
        return result2 + (organizationId != null ? organizationId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.appendLast(new StringBuilder("SeldeVanApiResponseData(dealId=").append(this.dealId).append(", individualId=")
                .append(this.individualId).append(", organizationId="), this.organizationId, ')');
    }
}
