/*
 * Immutable value holding one user's sales goal for a date range: the goal, sold and forecasted
 * amounts, their currency and the owner's display name. It is the payload carried inside
 * CustomerGoalResultData, so its equals and hashCode decide when the loader's
 * distinct-until-changed step treats two emitted results as the same. Dates, currency and owner
 * name are required; the three amounts may be null.
 */
package app.mitavan;

import app.agenda.Builders;
import java.math.BigDecimal;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.LocalDate;

public final class CustomerGoalData {
    public final long userId;
    public final LocalDate startDate;
    public final LocalDate endDate;
    public final BigDecimal goalValue;
    public final BigDecimal soldValue;
    public final BigDecimal forecastedValue;
    public final String currency;
    public final String ownerName;

    /**
     * Throws at construction if startDate, endDate, currency or ownerName is null; the three
     * BigDecimal amounts pass unchecked and may be null, which equals, hashCode and toString each
     * tolerate.
     */
    public CustomerGoalData(long userId, LocalDate startDate, LocalDate endDate, BigDecimal goalValue, BigDecimal soldValue, BigDecimal forecastedValue, String currency, String ownerName) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(ownerName, "ownerName");
        this.userId = userId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.goalValue = goalValue;
        this.soldValue = soldValue;
        this.forecastedValue = forecastedValue;
        this.currency = currency;
        this.ownerName = ownerName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomerGoalData)) {
            return false;
        }
        CustomerGoalData customerGoalData = (CustomerGoalData) obj;
        // Amounts are compared with BigDecimal.equals, so scale counts: 10.0 and 10.00 make two
        // goals unequal even though they hold the same number. Two null amounts compare equal.
        if (this.userId != customerGoalData.userId || !Intrinsics.areEqual(this.startDate, customerGoalData.startDate) || !Intrinsics.areEqual(this.endDate, customerGoalData.endDate) || !Intrinsics.areEqual(this.goalValue, customerGoalData.goalValue) || !Intrinsics.areEqual(this.soldValue, customerGoalData.soldValue) || !Intrinsics.areEqual(this.forecastedValue, customerGoalData.forecastedValue) || !Intrinsics.areEqual(this.currency, customerGoalData.currency) || !Intrinsics.areEqual(this.ownerName, customerGoalData.ownerName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with a multiply-by-31 chain in declaration order, and a null amount
        // adds 0 before the next multiplication. It must stay consistent with equals: a field
        // added to one needs adding to the other.
        int result = this.endDate.hashCode() + ((this.startDate.hashCode() + (Long.hashCode(this.userId) * 31)) * 31);
        BigDecimal goalValue = this.goalValue;
        int withGoal = ((result * 31) + (goalValue == null ? 0 : goalValue.hashCode())) * 31;
        BigDecimal soldValue = this.soldValue;
        int withSold = (withGoal + (soldValue == null ? 0 : soldValue.hashCode())) * 31;
        BigDecimal forecastedValue = this.forecastedValue;
        return this.ownerName.hashCode() + Builders.hashObject(this.currency, (withSold + (forecastedValue == null ? 0 : forecastedValue.hashCode())) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CustomerGoalData(userId=");
        sb.append(this.userId);
        sb.append(", startDate=");
        sb.append(this.startDate);
        sb.append(", endDate=");
        sb.append(this.endDate);
        sb.append(", goalValue=");
        sb.append(this.goalValue);
        sb.append(", soldValue=");
        sb.append(this.soldValue);
        sb.append(", forecastedValue=");
        sb.append(this.forecastedValue);
        sb.append(", currency=");
        sb.append(this.currency);
        sb.append(", ownerName=");
        return Builders.appendClosing(sb, this.ownerName, ')');
    }
}
