/*
 * Models the detail shown for a map item as a family of immutable records: lead, lead-with-visits,
 * lead context, contact, contact context and deal, plus the NoDetail singleton. Each record other
 * than NoDetail compares, hashes and prints all its fields. Nullable strings add 0 to the hash
 * when null. The base methods getEntityType, getHybridId and isContext classify a record by
 * instanceof checks. A subclass missing from those checks makes them throw
 * NoWhenBranchMatchedException, and NoDetail.INSTANCE makes them throw IllegalArgumentException.
 */
package app.geo.map;

import kotlin.collections.CollectionsKt;
import app.agenda.Builders;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.util.CursorHelpers;
import contacts2.CustomerStatus;
import contacts2.ProspectStatus;

import java.math.BigDecimal;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public abstract class GeoDetail {

    /**
     * Contact detail used as context. Only name is checked for null; resourceId, customerStatus
     * and prospectStatus are not checked, yet hashCode dereferences resourceId.
     */
    public static final class GeoContactContextDetail extends GeoDetail {
        /**
         * Identifier returned by getHybridId for this record.
         */
        public final HybridId resourceId;
        public final String name;
        public final boolean isOrganisation;
        public final String companyName;
        public final String title;
        public final CustomerStatus customerStatus;
        public final ProspectStatus prospectStatus;

        /**
         * Argument order puts companyName before title, the reverse of GeoContactDetail's
         * constructor, so positional calls must not be copied between the two.
         */
        public GeoContactContextDetail(HybridId hybridId, String str, boolean z10, String str2, String str3, CustomerStatus customerStatus, ProspectStatus prospectStatus) {
            Intrinsics.checkNotNullParameter(str, "name");
            this.resourceId = hybridId;
            this.name = str;
            this.isOrganisation = z10;
            this.companyName = str2;
            this.title = str3;
            this.customerStatus = customerStatus;
            this.prospectStatus = prospectStatus;
        }

        // Non-null title and company name, joined with ", ".
        public final String getCompanySummary() {
            // The list is built title first. With title "Manager" and company "Sales" the result
            // is "Manager, Sales". With only a title it is "Manager", and with both null the
            // joined string is empty before emptyToNull. A limit of -1 means no truncation, so the
            // "..." marker is not applied.
            return CursorHelpers.emptyToNull(CollectionsKt.joinToString(CollectionsKt.filterNotNull((Iterable) CollectionsKt.listOf(new String[]{this.title, this.companyName})), ", ", "", "", -1, "...", null));
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GeoContactContextDetail)) {
                return false;
            }
            GeoContactContextDetail geoContactContextDetail = (GeoContactContextDetail) obj;
            // All seven fields take part. resourceId and the strings go through null-safe
            // Intrinsics.areEqual, while the two statuses are compared by reference with !=.
            if (!Intrinsics.areEqual(this.resourceId, geoContactContextDetail.resourceId) || !Intrinsics.areEqual(this.name, geoContactContextDetail.name) || this.isOrganisation != geoContactContextDetail.isOrganisation || !Intrinsics.areEqual(this.companyName, geoContactContextDetail.companyName) || !Intrinsics.areEqual(this.title, geoContactContextDetail.title) || this.customerStatus != geoContactContextDetail.customerStatus || this.prospectStatus != geoContactContextDetail.prospectStatus) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Fields are folded in equals order: resourceId times 31, then name and isOrganisation
            // through the Builders helpers, then each nullable string, with 0 for null.
            int hashBoolean = Builders.hashBoolean(Builders.hashObject(this.name, this.resourceId.hashCode() * 31, 31), 31, this.isOrganisation);
            String str = this.companyName;
            int i10 = 0;
            int hashCode = (hashBoolean + (str == null ? 0 : str.hashCode())) * 31;
            String str2 = this.title;
            if (str2 != null) {
                i10 = str2.hashCode();
            }
            // A null customerStatus or prospectStatus adds 0, as the constructor accepts null for
            // both.
            int hashCode2 = ((this.customerStatus == null ? 0 : this.customerStatus.hashCode()) + ((hashCode + i10) * 31)) * 31;
            return (this.prospectStatus == null ? 0 : this.prospectStatus.hashCode()) + hashCode2;
        }

        @Override
        public final String toString() {
            return "GeoContactContextDetail(resourceId=" + this.resourceId + ", name=" + this.name + ", isOrganisation=" + this.isOrganisation + ", companyName=" + this.companyName + ", title=" + this.title + ", customerStatus=" + this.customerStatus + ", prospectStatus=" + this.prospectStatus + ")";
        }
    }

    public static final class GeoContactDetail extends GeoDetail {
        public final String companyName;
        public final boolean isOrganisation;
        public final String name;
        public final long ownerId;
        public final HybridId resourceId;
        public final String title;

        /**
         * Here title comes before companyName and ownerId is last; only name is checked.
         */
        public GeoContactDetail(HybridId hybridId, String str, boolean z10, String str2, String str3, long j10) {
            Intrinsics.checkNotNullParameter(str, "name");
            this.resourceId = hybridId;
            this.name = str;
            this.isOrganisation = z10;
            this.title = str2;
            this.companyName = str3;
            this.ownerId = j10;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GeoContactDetail)) {
                return false;
            }
            GeoContactDetail geoContactDetail = (GeoContactDetail) obj;
            // Equal only when all six fields match, with ownerId compared by numeric value.
            if (Intrinsics.areEqual(this.resourceId, geoContactDetail.resourceId) && Intrinsics.areEqual(this.name, geoContactDetail.name) && this.isOrganisation == geoContactDetail.isOrganisation && Intrinsics.areEqual(this.title, geoContactDetail.title) && Intrinsics.areEqual(this.companyName, geoContactDetail.companyName) && this.ownerId == geoContactDetail.ownerId) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            int hashBoolean = Builders.hashBoolean(Builders.hashObject(this.name, this.resourceId.hashCode() * 31, 31), 31, this.isOrganisation);
            String str = this.title;
            int i10 = 0;
            int hashCode = (hashBoolean + (str == null ? 0 : str.hashCode())) * 31;
            String str2 = this.companyName;
            if (str2 != null) {
                i10 = str2.hashCode();
            }
            // Long.hashCode folds the 64-bit owner into an int as (int)(v ^ (v >>> 32)). For
            // ownerId 5 that gives 5, which is added after the running hash is multiplied by 31.
            return Long.hashCode(this.ownerId) + ((hashCode + i10) * 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("GeoContactDetail(resourceId=");
            sb2.append(this.resourceId);
            sb2.append(", name=");
            sb2.append(this.name);
            sb2.append(", isOrganisation=");
            sb2.append(this.isOrganisation);
            sb2.append(", title=");
            sb2.append(this.title);
            sb2.append(", companyName=");
            sb2.append(this.companyName);
            sb2.append(", ownerId=");
            return Builders.appendClosing(sb2, this.ownerId, ')');
        }
    }

    public static final class GeoDealDetail extends GeoDetail {
        public final String currency;
        public final String entityName;
        public final String name;
        public final String pipelineName;
        /**
         * equals reaches BigDecimal.equals through Intrinsics.areEqual, and that also compares
         * scale, so a scope of 1.0 and one of 1.00 make unequal details.
         */
        public final BigDecimal scope;
        public final HybridId resourceId;
        public final String stageName;

        /**
         * name, scope, currency and stageName must be non-null; entityName and pipelineName may be
         * null.
         */
        public GeoDealDetail(HybridId hybridId, String str, String str2, BigDecimal bigDecimal, String str3, String str4, String str5) {
            Intrinsics.checkNotNullParameter(str, "name");
            Intrinsics.checkNotNullParameter(bigDecimal, "scope");
            Intrinsics.checkNotNullParameter(str3, "currency");
            Intrinsics.checkNotNullParameter(str4, "stageName");
            this.resourceId = hybridId;
            this.name = str;
            this.entityName = str2;
            this.scope = bigDecimal;
            this.currency = str3;
            this.stageName = str4;
            this.pipelineName = str5;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GeoDealDetail)) {
                return false;
            }
            GeoDealDetail geoDealDetail = (GeoDealDetail) obj;
            if (!Intrinsics.areEqual(this.resourceId, geoDealDetail.resourceId) || !Intrinsics.areEqual(this.name, geoDealDetail.name) || !Intrinsics.areEqual(this.entityName, geoDealDetail.entityName) || !Intrinsics.areEqual(this.scope, geoDealDetail.scope) || !Intrinsics.areEqual(this.currency, geoDealDetail.currency) || !Intrinsics.areEqual(this.stageName, geoDealDetail.stageName) || !Intrinsics.areEqual(this.pipelineName, geoDealDetail.pipelineName)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Hash order matches equals: resourceId, name, then entityName (0 when null), then
            // scope, currency and stageName through Builders.hashObject, and pipelineName last.
            int combineHash = Builders.hashObject(this.name, this.resourceId.hashCode() * 31, 31);
            String str = this.entityName;
            int hashCode = (combineHash + (str == null ? 0 : str.hashCode())) * 31;
            int combineHash2 = Builders.hashObject(this.stageName, Builders.hashObject(this.currency, Builders.hashObject(this.scope, hashCode, 31), 31), 31);
            String str2 = this.pipelineName;
            return combineHash2 + (str2 != null ? str2.hashCode() : 0);
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("GeoDealDetail(resourceId=");
            sb2.append(this.resourceId);
            sb2.append(", name=");
            sb2.append(this.name);
            sb2.append(", entityName=");
            sb2.append(this.entityName);
            sb2.append(", scope=");
            sb2.append(this.scope);
            sb2.append(", currency=");
            sb2.append(this.currency);
            sb2.append(", stageName=");
            sb2.append(this.stageName);
            sb2.append(", pipelineName=");
            return Builders.appendClosing(sb2, this.pipelineName, ')');
        }
    }

    public static final class GeoLeadContextDetail extends GeoDetail {
        public final String companyName;
        public final String firstName;
        public final String lastName;
        public final HybridId resourceId;
        public final String title;

        /**
         * No argument is checked, so any of the four strings may be null. equals treats two nulls
         * as equal, and hashCode adds 0 for each null.
         */
        public GeoLeadContextDetail(HybridId hybridId, String str, String str2, String str3, String str4) {
            this.resourceId = hybridId;
            this.firstName = str;
            this.lastName = str2;
            this.title = str3;
            this.companyName = str4;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GeoLeadContextDetail)) {
                return false;
            }
            GeoLeadContextDetail geoLeadContextDetail = (GeoLeadContextDetail) obj;
            if (!Intrinsics.areEqual(this.resourceId, geoLeadContextDetail.resourceId) || !Intrinsics.areEqual(this.firstName, geoLeadContextDetail.firstName) || !Intrinsics.areEqual(this.lastName, geoLeadContextDetail.lastName) || !Intrinsics.areEqual(this.title, geoLeadContextDetail.title) || !Intrinsics.areEqual(this.companyName, geoLeadContextDetail.companyName)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Worked example: a resourceId hash of 1 with all strings null gives 31, then 961,
            // 29791 and 923521, and 923521 is returned. Larger values wrap around silently in int
            // arithmetic.
            int hashCode = this.resourceId.hashCode() * 31;
            int i10 = 0;
            String str = this.firstName;
            int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
            String str2 = this.lastName;
            int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
            String str3 = this.title;
            int hashCode4 = (hashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
            String str4 = this.companyName;
            if (str4 != null) {
                i10 = str4.hashCode();
            }
            return hashCode4 + i10;
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("GeoLeadContextDetail(resourceId=");
            sb2.append(this.resourceId);
            sb2.append(", firstName=");
            sb2.append(this.firstName);
            sb2.append(", lastName=");
            sb2.append(this.lastName);
            sb2.append(", title=");
            sb2.append(this.title);
            sb2.append(", companyName=");
            return Builders.appendClosing(sb2, this.companyName, ')');
        }
    }

    public static final class GeoLeadDetail extends GeoDetail {
        public final String companyName;
        public final String firstName;
        public final String lastName;
        public final long ownerId;
        public final HybridId resourceId;
        public final String statusName;
        public final String title;

        /**
         * Only statusName is checked. ownerId is the second argument here, unlike
         * GeoContactDetail, where it comes last.
         */
        public GeoLeadDetail(HybridId hybridId, long j10, String str, String str2, String str3, String str4, String str5) {
            Intrinsics.checkNotNullParameter(str5, "statusName");
            this.resourceId = hybridId;
            this.ownerId = j10;
            this.firstName = str;
            this.lastName = str2;
            this.title = str3;
            this.companyName = str4;
            this.statusName = str5;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GeoLeadDetail)) {
                return false;
            }
            GeoLeadDetail geoLeadDetail = (GeoLeadDetail) obj;
            if (Intrinsics.areEqual(this.resourceId, geoLeadDetail.resourceId) && this.ownerId == geoLeadDetail.ownerId && Intrinsics.areEqual(this.firstName, geoLeadDetail.firstName) && Intrinsics.areEqual(this.lastName, geoLeadDetail.lastName) && Intrinsics.areEqual(this.title, geoLeadDetail.title) && Intrinsics.areEqual(this.companyName, geoLeadDetail.companyName) && Intrinsics.areEqual(this.statusName, geoLeadDetail.statusName)) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // ownerId is folded in right after resourceId, matching its place in equals.
            int hashLong = Builders.hashObject(this.ownerId, this.resourceId.hashCode() * 31, 31);
            String str = this.firstName;
            int i10 = 0;
            int hashCode = (hashLong + (str == null ? 0 : str.hashCode())) * 31;
            String str2 = this.lastName;
            int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
            String str3 = this.title;
            int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
            String str4 = this.companyName;
            if (str4 != null) {
                i10 = str4.hashCode();
            }
            // statusName is hashed directly, relying on the constructor's non-null check.
            return this.statusName.hashCode() + ((hashCode3 + i10) * 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("GeoLeadDetail(resourceId=");
            sb2.append(this.resourceId);
            sb2.append(", ownerId=");
            sb2.append(this.ownerId);
            sb2.append(", firstName=");
            sb2.append(this.firstName);
            sb2.append(", lastName=");
            sb2.append(this.lastName);
            sb2.append(", title=");
            sb2.append(this.title);
            sb2.append(", companyName=");
            sb2.append(this.companyName);
            sb2.append(", statusName=");
            return Builders.appendClosing(sb2, this.statusName, ')');
        }
    }

    public static final class GeoLeadWithVisitsDetail extends GeoDetail {
        public final String companyName;
        public final String firstName;
        /**
         * Never null, because the constructor rejects null.
         */
        public final LastVisitInfo2 lastVisitInfo;
        public final String lastName;
        public final long ownerId;
        public final HybridId resourceId;
        public final String title;

        /**
         * Has two forms: LastVisit, which carries an outcome id and a visit time, and the NoVisit
         * singleton.
         */
        public abstract static class LastVisitInfo2 {

            public static final class LastVisit extends LastVisitInfo2 {
                public final long outcomeId;
                public final DateTime visitedAt;

                public LastVisit(long j10, DateTime dateTime) {
                    // visitedAt is required; outcomeId is a plain long with no range check.
                    Intrinsics.checkNotNullParameter(dateTime, "visitedAt");
                    this.outcomeId = j10;
                    this.visitedAt = dateTime;
                }

                @Override
                public final boolean equals(Object obj) {
                    if (this == obj) {
                        return true;
                    }
                    if (!(obj instanceof LastVisit)) {
                        return false;
                    }
                    LastVisit lastVisit = (LastVisit) obj;
                    if (this.outcomeId != lastVisit.outcomeId || !Intrinsics.areEqual(this.visitedAt, lastVisit.visitedAt)) {
                        return false;
                    }
                    return true;
                }

                @Override
                public final int hashCode() {
                    // For outcomeId 2, Long.hashCode gives 2, so the result is 62 plus the
                    // DateTime's hash.
                    return this.visitedAt.hashCode() + (Long.hashCode(this.outcomeId) * 31);
                }

                @Override
                public final String toString() {
                    StringBuilder sb2 = new StringBuilder("LastVisit(outcomeId=");
                    sb2.append(this.outcomeId);
                    sb2.append(", visitedAt=");
                    return Builders.appendClosing(sb2, this.visitedAt, ')');
                }
            }

            /**
             * Defines no equals, so NoVisit matches only the same instance; code comparing details
             * should reuse INSTANCE.
             */
            public static final class NoVisit extends LastVisitInfo2 {
                public static final NoVisit INSTANCE = new NoVisit();
            }
        }

        // Copy of the given detail with the last visit replaced.
        public static GeoLeadWithVisitsDetail withLastVisitInfo(GeoLeadWithVisitsDetail geoLeadWithVisitsDetail, LastVisitInfo2.LastVisit lastVisit) {
            // Copies every field except lastVisitInfo from the given detail into a new object,
            // leaving the source unchanged. The parameter type allows only a LastVisit, so this
            // cannot reset a detail to NoVisit.
            HybridId hybridId = geoLeadWithVisitsDetail.resourceId;
            long j10 = geoLeadWithVisitsDetail.ownerId;
            String str = geoLeadWithVisitsDetail.firstName;
            String str2 = geoLeadWithVisitsDetail.lastName;
            String str3 = geoLeadWithVisitsDetail.title;
            String str4 = geoLeadWithVisitsDetail.companyName;
            // Throws if the source's resourceId is null, before the new detail is built.
            Intrinsics.checkNotNullParameter(hybridId, "resourceId");
            return new GeoLeadWithVisitsDetail(hybridId, j10, str, str2, str3, str4, lastVisit);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GeoLeadWithVisitsDetail)) {
                return false;
            }
            GeoLeadWithVisitsDetail geoLeadWithVisitsDetail = (GeoLeadWithVisitsDetail) obj;
            // lastVisitInfo is compared with its own equals: a LastVisit by outcomeId and
            // visitedAt, NoVisit by identity.
            if (!Intrinsics.areEqual(this.resourceId, geoLeadWithVisitsDetail.resourceId) || this.ownerId != geoLeadWithVisitsDetail.ownerId || !Intrinsics.areEqual(this.firstName, geoLeadWithVisitsDetail.firstName) || !Intrinsics.areEqual(this.lastName, geoLeadWithVisitsDetail.lastName) || !Intrinsics.areEqual(this.title, geoLeadWithVisitsDetail.title) || !Intrinsics.areEqual(this.companyName, geoLeadWithVisitsDetail.companyName) || !Intrinsics.areEqual(this.lastVisitInfo, geoLeadWithVisitsDetail.lastVisitInfo)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int hashLong = Builders.hashObject(this.ownerId, this.resourceId.hashCode() * 31, 31);
            String str = this.firstName;
            int i10 = 0;
            int hashCode = (hashLong + (str == null ? 0 : str.hashCode())) * 31;
            String str2 = this.lastName;
            int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
            String str3 = this.title;
            int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
            String str4 = this.companyName;
            if (str4 != null) {
                i10 = str4.hashCode();
            }
            // lastVisitInfo needs no null guard here. When it is NoVisit it contributes its
            // identity hash, which holds only within one process run.
            return this.lastVisitInfo.hashCode() + ((hashCode3 + i10) * 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("GeoLeadWithVisitsDetail(resourceId=");
            sb2.append(this.resourceId);
            sb2.append(", ownerId=");
            sb2.append(this.ownerId);
            sb2.append(", firstName=");
            sb2.append(this.firstName);
            sb2.append(", lastName=");
            sb2.append(this.lastName);
            sb2.append(", title=");
            sb2.append(this.title);
            sb2.append(", companyName=");
            sb2.append(this.companyName);
            sb2.append(", lastVisitInfo=");
            sb2.append(this.lastVisitInfo);
            sb2.append(")");
            return sb2.toString();
        }

        /**
         * Only lastVisitInfo is checked for null.
         */
        public GeoLeadWithVisitsDetail(HybridId hybridId, long j10, String str, String str2, String str3, String str4, LastVisitInfo2 lastVisitInfo2) {
            Intrinsics.checkNotNullParameter(lastVisitInfo2, "lastVisitInfo");
            this.resourceId = hybridId;
            this.ownerId = j10;
            this.firstName = str;
            this.lastName = str2;
            this.title = str3;
            this.companyName = str4;
            this.lastVisitInfo = lastVisitInfo2;
        }
    }

    /**
     * Has no fields and no equals, so only INSTANCE itself matches the checks in the methods
     * below.
     */
    public static final class NoDetail extends GeoDetail {
        public static final NoDetail INSTANCE = new NoDetail();
    }

    /**
     * Lead, lead-with-visits and lead context map to LEAD, both contact kinds map to CONTACT, and
     * deals map to DEAL.
     */
    public final EntityType getEntityType() {
        if ((this instanceof GeoLeadDetail) || (this instanceof GeoLeadWithVisitsDetail) || (this instanceof GeoLeadContextDetail)) {
            return EntityType.LEAD;
        }
        if ((this instanceof GeoContactDetail) || (this instanceof GeoContactContextDetail)) {
            return EntityType.CONTACT;
        }
        if (this instanceof GeoDealDetail) {
            return EntityType.DEAL;
        }
        // NoDetail does not override equals, so this is an identity test against INSTANCE; the
        // message embeds toString.
        if (equals(NoDetail.INSTANCE)) {
            throw new IllegalArgumentException("Cant define entityType for " + this);
        }
        // Reached by a GeoDetail subclass not listed above, or by a NoDetail other than INSTANCE.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * All subclasses are final and distinct, so branch order does not change which resourceId is
     * returned.
     */
    public final HybridId getHybridId() {
        if (this instanceof GeoContactDetail) {
            return ((GeoContactDetail) this).resourceId;
        }
        if (this instanceof GeoLeadDetail) {
            return ((GeoLeadDetail) this).resourceId;
        }
        if (this instanceof GeoDealDetail) {
            return ((GeoDealDetail) this).resourceId;
        }
        if (this instanceof GeoLeadContextDetail) {
            return ((GeoLeadContextDetail) this).resourceId;
        }
        if (this instanceof GeoContactContextDetail) {
            return ((GeoContactContextDetail) this).resourceId;
        }
        if (this instanceof GeoLeadWithVisitsDetail) {
            return ((GeoLeadWithVisitsDetail) this).resourceId;
        }
        if (equals(NoDetail.INSTANCE)) {
            throw new IllegalArgumentException("Cant define hybridId for " + this);
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Only the two context kinds give true; lead, contact, lead-with-visits and deal give false.
     */
    public final boolean isContext() {
        if ((this instanceof GeoLeadContextDetail) || (this instanceof GeoContactContextDetail)) {
            return true;
        }
        // The negated test lets the three non-context record kinds skip to the shared false at the
        // end.
        if (!(this instanceof GeoLeadDetail) && !(this instanceof GeoContactDetail) && !(this instanceof GeoLeadWithVisitsDetail)) {
            if (this instanceof GeoDealDetail) {
                return false;
            }
            if (equals(NoDetail.INSTANCE)) {
                throw new IllegalArgumentException("Cant define if " + this + " is context");
            }
            throw new NoWhenBranchMatchedException();
        }
        return false;
    }
}
