/*
 * Holds count and value summaries for the IxtaBex screen under one abstract base type.
 * ContactStatusBreakdown is filled from JSON by Gson and is the summary type the contact list
 * sources and combiner in IxtaBexModule use. DealsStats carries a deal count with Money totals,
 * and LeadsStatusBreakdown carries lead status counts. Each is an immutable final value class
 * whose equals, hashCode and toString all use the same fields.
 */
package com.selratia.base.ui.ixtabex;

import app.melvirio.Money;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import text.StringBuilderHelper;

import hashing.HashCodes;

/**
 * Has no members of its own. It only lets one type stand for any of its three nested stat holders.
 */
public abstract class IxtaBexStats {

    public static final class ContactStatusBreakdown extends IxtaBexStats {

        /**
         * Gson matches these fields by the JSON keys, not the field names. For example,
         * {"total_count":10,"customers_count":4,"prospects_count":6} yields total 10, customers 4
         * and prospects 6.
         */
        @SerializedName("total_count")
        private final long total;

        @SerializedName("customers_count")
        private final long customers;

        @SerializedName("prospects_count")
        private final long prospects;

        public ContactStatusBreakdown(long total, long customers, long prospects) {
            this.total = total;
            this.customers = customers;
            this.prospects = prospects;
        }

        public final long getCustomers() {
            return this.customers;
        }

        public final long getProspects() {
            return this.prospects;
        }

        public final long getTotal() {
            return this.total;
        }

        @Override
        public final int hashCode() {
            // Mixes total, then customers, through HashCodes.combine, then adds the prospects
            // hash. The fields are the ones equals compares, so equal breakdowns hash alike.
            int hash = HashCodes.combine(Long.hashCode(this.total) * 31, 31, this.customers);
            return Long.hashCode(this.prospects) + hash;
        }

        @Override
        public final String toString() {
            // Labels the total as "all=" rather than "total=". The prospects value and the closing
            // ')' are handed to StringBuilderHelper.appendAndBuild to finish the text.
            return StringBuilderHelper.appendAndBuild(new StringBuilder("ContactStatusBreakdown(all=").append(this.total).append(", customers=").append(this.customers)
                    .append(", prospects="), this.prospects, ')');
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The class is final, so instanceof amounts to an exact-type check and equality stays
            // symmetric.
            if (!(obj instanceof ContactStatusBreakdown)) {
                return false;
            }
            ContactStatusBreakdown contactStatusBreakdown = (ContactStatusBreakdown) obj;
            // Two breakdowns are equal only when all three counts match as plain longs.
            if (this.total != contactStatusBreakdown.total || this.customers != contactStatusBreakdown.customers || this.prospects != contactStatusBreakdown.prospects) {
                return false;
            }
            return true;
        }
    }

    public static final class DealsStats extends IxtaBexStats {
        /**
         * These fields are public and final, so callers may read them directly or through the
         * getters.
         */
        public final Money averageValue;
        public final int dealsCount;
        public final Money totalValue;

        public DealsStats(int dealsCount, Money totalValue, Money averageValue) {
            this.dealsCount = dealsCount;
            this.totalValue = totalValue;
            this.averageValue = averageValue;
        }

        public final Money getAverageValue() {
            return this.averageValue;
        }

        public final int getDealsCount() {
            return this.dealsCount;
        }

        public final Money getTotalValue() {
            return this.totalValue;
        }

        @Override
        public final int hashCode() {
            // Uses the 31-multiplier pattern in field order. With dealsCount 2, totalValue hash T
            // and averageValue hash A, the result is (62 + T) * 31 + A.
            return this.averageValue.hashCode() + ((this.totalValue.hashCode() + (Integer.hashCode(this.dealsCount) * 31)) * 31);
        }

        @Override
        public final String toString() {
            return "DealsStats(dealsCount=" + this.dealsCount + ", totalValue=" + this.totalValue + ", averageValue=" + this.averageValue + ")";
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DealsStats)) {
                return false;
            }
            DealsStats dealsStats = (DealsStats) obj;
            if (this.dealsCount != dealsStats.dealsCount) {
                return false;
            }
            // Intrinsics.areEqual treats two nulls as equal and otherwise uses Money.equals. The
            // cheap count comparison above runs first.
            if (!Intrinsics.areEqual(this.totalValue, dealsStats.totalValue) || !Intrinsics.areEqual(this.averageValue, dealsStats.averageValue)) {
                return false;
            }
            return true;
        }
    }

    public static final class LeadsStatusBreakdown extends IxtaBexStats {
        /**
         * Lead counts are plain public final longs; no relation between total, active and
         * unqualified is enforced.
         */
        public final long active;
        public final long total;
        public final long unqualified;

        public LeadsStatusBreakdown(long total, long active, long unqualified) {
            this.total = total;
            this.active = active;
            this.unqualified = unqualified;
        }

        public final long getActive() {
            return this.active;
        }

        public final long getTotal() {
            return this.total;
        }

        public final long getUnqualified() {
            return this.unqualified;
        }

        @Override
        public final int hashCode() {
            // Follows the contact breakdown's hash recipe with active in the customers position
            // and unqualified in the prospects position.
            int hash = HashCodes.combine(Long.hashCode(this.total) * 31, 31, this.active);
            return Long.hashCode(this.unqualified) + hash;
        }

        @Override
        public final String toString() {
            // The total, active and unqualified values are printed in constructor order.
            return StringBuilderHelper.appendAndBuild(new StringBuilder("LeadsStatusBreakdown(total=").append(this.total).append(", active=").append(this.active)
                    .append(", unqualified="), this.unqualified, ')');
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LeadsStatusBreakdown)) {
                return false;
            }
            LeadsStatusBreakdown leadsStatusBreakdown = (LeadsStatusBreakdown) obj;
            // Equality requires all three counts to match, mirroring the fields the hash uses.
            if (this.total != leadsStatusBreakdown.total || this.active != leadsStatusBreakdown.active || this.unqualified != leadsStatusBreakdown.unqualified) {
                return false;
            }
            return true;
        }
    }
}
