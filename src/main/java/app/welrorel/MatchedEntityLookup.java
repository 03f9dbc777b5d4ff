/*
 * Defines phone-number lookup of a matched entity and the value types it returns. A result holds
 * the entity type, a header, an optional subheader and a RelatedDealsInfo. That deal info is one
 * of six variants: one active deal, one inactive deal, several active deals, several inactive
 * deals, deals unavailable, or no deals. Each data variant defines value equality over its fields
 * so that results can be compared.
 */
package app.welrorel;


import com.selratia.base.api.model.EntityType;
import com.selratia.base.util.DealsValueSummary;


import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

import text.StringBuilderHelper;

import app.agenda.Builders;

public interface MatchedEntityLookup {

  /**
   * A null result means no match; FallbackEntityLookup relies on this to decide whether to try the
   * remote lookup.
   */
  MatchedEntityLookup.MatchedEntityInfo findMatchedEntity(String phoneNumber);

  /**
   * entityType, header and relatedDealsInfo are required non-null; only subHeader may be null.
   */
  public final class MatchedEntityInfo {
    public final EntityType entityType;
    public final String header;
    public final String subHeader;
    public final MatchedEntityLookup.RelatedDealsInfo relatedDealsInfo;

    public MatchedEntityInfo(EntityType entityType, String header, String subHeader, MatchedEntityLookup.RelatedDealsInfo relatedDealsInfo) {
      Intrinsics.checkNotNullParameter(entityType, "entityType");
      Intrinsics.checkNotNullParameter(header, "header");
      Intrinsics.checkNotNullParameter(relatedDealsInfo, "relatedDealsInfo");
      this.entityType = entityType;
      this.header = header;
      this.subHeader = subHeader;
      this.relatedDealsInfo = relatedDealsInfo;
    }

    @Override
    public final String toString() {
      return "MatchedEntityInfo(entityType=" + entityType + ", header=" + header + ", subHeader=" + subHeader + ", relatedDealsInfo=" + relatedDealsInfo + ")";
    }

    @Override
    public final int hashCode() {
      // Mixes entityType, header, subHeader (0 when null) and relatedDealsInfo with multiplier 31,
      // covering the same four fields that equals compares.
      return ((Builders.hashObject(header, entityType.hashCode() * 31, 31) + (subHeader == null ? 0 : subHeader.hashCode())) * 31) + relatedDealsInfo.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof MatchedEntityInfo)) {
        return false;
      }
      MatchedEntityLookup.MatchedEntityInfo res0 = (MatchedEntityLookup.MatchedEntityInfo) other;
      // Identity comparison is enough because EntityType is an enum, as the switch in
      // DefaultWorkingListProvider shows.
      if (entityType != res0.entityType) {
        return false;
      }
      if (!Intrinsics.areEqual(header, res0.header)) {
        return false;
      }
      if (!Intrinsics.areEqual(subHeader, res0.subHeader)) {
        return false;
      }
      return Intrinsics.areEqual(relatedDealsInfo, res0.relatedDealsInfo);
    }
  }

  /**
   * The set of deal summaries a match can carry; consumers tell the variants apart by their class.
   */
  public  abstract class RelatedDealsInfo {

    /**
     * hashCode calls name.hashCode() and currencyIso.hashCode(), so hashing requires both to be
     * non-null, while equals accepts nulls.
     */
    public final static class SingleActiveDeal extends RelatedDealsInfo {
      public final String name;
      public final BigDecimal scope;
      public final String currencyIso;

      public SingleActiveDeal(String name, BigDecimal scope, String currencyIso) {
        this.name = name;
        this.scope = scope;
        this.currencyIso = currencyIso;
      }

      @Override
      public final String toString() {
        return Builders.appendClosing(new StringBuilder("SingleActiveDeal(name=").append(name).append(", scope=").append(scope).append(", currencyIso="), currencyIso, ')');
      }

      @Override
      public final int hashCode() {
        return currencyIso.hashCode() + Builders.hashObject(scope, name.hashCode() * 31, 31);
      }

      @Override
      public final boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if ((other instanceof SingleActiveDeal)) {
          SingleActiveDeal res0 = (SingleActiveDeal) other;
          return Intrinsics.areEqual(name, res0.name) && Intrinsics.areEqual(scope, res0.scope) && Intrinsics.areEqual(currencyIso, res0.currencyIso);
        }
        return false;
      }
    }

    /**
     * Adds stageName to the single-deal fields; hashCode likewise dereferences name and
     * currencyIso directly.
     */
    public final static class SingleInactiveDeal extends RelatedDealsInfo {
      public final String name;
      public final String stageName;
      public final BigDecimal scope;
      public final String currencyIso;

      public SingleInactiveDeal(String name, String stageName, BigDecimal scope, String currencyIso) {
        this.name = name;
        this.stageName = stageName;
        this.scope = scope;
        this.currencyIso = currencyIso;
      }

      @Override
      public final String toString() {
        return Builders.appendClosing(new StringBuilder("SingleInactiveDeal(name=").append(name).append(", stageName=").append(stageName).append(", scope=").append(scope).append(", currencyIso="), currencyIso, ')');
      }

      @Override
      public final int hashCode() {
        return currencyIso.hashCode() + Builders.hashObject(scope, Builders.hashObject(stageName, name.hashCode() * 31, 31), 31);
      }

      @Override
      public final boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof MatchedEntityLookup.RelatedDealsInfo.SingleInactiveDeal)) {
          return false;
        }
        MatchedEntityLookup.RelatedDealsInfo.SingleInactiveDeal res0 = (MatchedEntityLookup.RelatedDealsInfo.SingleInactiveDeal) other;
        return Intrinsics.areEqual(name, res0.name) && Intrinsics.areEqual(stageName, res0.stageName) && Intrinsics.areEqual(scope, res0.scope) && Intrinsics.areEqual(currencyIso, res0.currencyIso);
      }
    }

    /**
     * Equality and hash depend only on the summary object.
     */
    public final static class MultipleActiveDeals extends RelatedDealsInfo {
      public final DealsValueSummary summary;

      public MultipleActiveDeals(DealsValueSummary summary) {
        this.summary = summary;
      }

      @Override
      public final String toString() {
        return "MultipleActiveDeals(summary=" + summary + ")";
      }

      @Override
      public final int hashCode() {
        return summary.hashCode();
      }

      @Override
      public final boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof MultipleActiveDeals)) {
          return false;
        }
        MultipleActiveDeals res0 = (MultipleActiveDeals) other;
        return Intrinsics.areEqual(summary, res0.summary);
      }
    }

    /**
     * The hash is the count itself, so MultipleInactiveDeals(3) hashes to 3.
     */
    public final static class MultipleInactiveDeals extends RelatedDealsInfo {
      public final int count;

      public MultipleInactiveDeals(int count) {
        this.count = count;
      }

      @Override
      public final String toString() {
        return StringBuilderHelper.joinInt(new StringBuilder("MultipleInactiveDeals(count="), count, ')');
      }

      @Override
      public final int hashCode() {
        return count;
      }

      @Override
      public final boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        return (other instanceof MultipleInactiveDeals)
            && count == ((MultipleInactiveDeals) other).count;
      }
    }

    /**
     * Has no equals override, so instances compare by identity; use INSTANCE so that comparisons
     * match.
     */
    public final static class DealsUnavailable extends RelatedDealsInfo {
      public final static DealsUnavailable INSTANCE = new DealsUnavailable();
    }

    /**
     * Like DealsUnavailable, compares by identity, so INSTANCE should be the one used.
     */
    public final static class NoDeals extends RelatedDealsInfo {
      public final static NoDeals INSTANCE = new NoDeals();
    }
  }
}
