/*
 * Goal record as stored locally and exchanged as JSON: each field carries a database column name
 * for microorm and a serialized name for Gson. The two names differ for the amounts (goal_value in
 * the table, goal in JSON), so changing one annotation does not change the other mapping. Unlike
 * CustomerGoalData it has no owner name, and its constructor checks only the dates and currency.
 */
package app.mitavan;

import app.agenda.Builders;
import java.math.BigDecimal;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.LocalDate;

public final class CustomerGoalModel {
    @org.chalup.microorm.annotations.Column("user_id")
    @com.google.gson.annotations.SerializedName("user_id")
    private final long userId;
    /**
     * start_at and end_at are held as Joda LocalDate values, which carry no time of day or zone.
     */
    @org.chalup.microorm.annotations.Column("start_at")
    @com.google.gson.annotations.SerializedName("start_at")
    private final LocalDate startAt;
    @org.chalup.microorm.annotations.Column("end_at")
    @com.google.gson.annotations.SerializedName("end_at")
    private final LocalDate endAt;
    @org.chalup.microorm.annotations.Column("goal_value")
    @com.google.gson.annotations.SerializedName("goal")
    private final BigDecimal goalValue;
    @org.chalup.microorm.annotations.Column("sold_value")
    @com.google.gson.annotations.SerializedName("sold")
    private final BigDecimal soldValue;
    @org.chalup.microorm.annotations.Column("forecasted_value")
    @com.google.gson.annotations.SerializedName("forecasted")
    private final BigDecimal forecastedValue;
    @org.chalup.microorm.annotations.Column("currency")
    @com.google.gson.annotations.SerializedName("currency")
    private final String currency;

    /**
     * Rejects a null date or currency; the goal, sold and forecasted amounts may be null, so
     * callers of their getters must handle null.
     */
    public CustomerGoalModel(long userId, LocalDate startDate, LocalDate endDate, BigDecimal goalValue, BigDecimal soldValue, BigDecimal forecastedValue, String currency) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.userId = userId;
        this.startAt = startDate;
        this.endAt = endDate;
        this.goalValue = goalValue;
        this.soldValue = soldValue;
        this.forecastedValue = forecastedValue;
        this.currency = currency;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final LocalDate getEndDate() {
        return this.endAt;
    }

    public final BigDecimal getForecastedValue() {
        return this.forecastedValue;
    }

    public final BigDecimal getGoalValue() {
        return this.goalValue;
    }

    public final BigDecimal getSoldValue() {
        return this.soldValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomerGoalModel)) {
            return false;
        }
        CustomerGoalModel customerGoalModel = (CustomerGoalModel) obj;
        // Same field-by-field rule as CustomerGoalData minus the owner name; BigDecimal.equals
        // makes 5.0 and 5.00 unequal, so a model reloaded with a different scale is treated as
        // changed.
        if (this.userId != customerGoalModel.userId || !Intrinsics.areEqual(this.startAt, customerGoalModel.startAt) || !Intrinsics.areEqual(this.endAt, customerGoalModel.endAt) || !Intrinsics.areEqual(this.goalValue, customerGoalModel.goalValue) || !Intrinsics.areEqual(this.soldValue, customerGoalModel.soldValue) || !Intrinsics.areEqual(this.forecastedValue, customerGoalModel.forecastedValue) || !Intrinsics.areEqual(this.currency, customerGoalModel.currency)) {
            return false;
        }
        return true;
    }

    public final LocalDate getStartDate() {
        return this.startAt;
    }

    /**
     * The user id is a primitive long, so it is never null and compares by value in equals.
     */
    public final long getUserId() {
        return this.userId;
    }

    @Override
    public final int hashCode() {
        // Multiply-by-31 chain in field order with 0 for each null amount; currency's hash is
        // added last without a further multiplication, so the result agrees with equals over all
        // seven fields.
        int result = this.endAt.hashCode() + ((this.startAt.hashCode() + (Long.hashCode(this.userId) * 31)) * 31);
        BigDecimal goalValue = this.goalValue;
        int withGoal = ((result * 31) + (goalValue == null ? 0 : goalValue.hashCode())) * 31;
        BigDecimal soldValue = this.soldValue;
        int withSold = (withGoal + (soldValue == null ? 0 : soldValue.hashCode())) * 31;
        BigDecimal forecastedValue = this.forecastedValue;
        return this.currency.hashCode() + ((withSold + (forecastedValue == null ? 0 : forecastedValue.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        // Prints startAt and endAt under the labels startDate and endDate, matching the
        // constructor's parameter names rather than the column names.
        StringBuilder sb = new StringBuilder("CustomerGoalModel(userId=");
        sb.append(this.userId);
        sb.append(", startDate=");
        sb.append(this.startAt);
        sb.append(", endDate=");
        sb.append(this.endAt);
        sb.append(", goalValue=");
        sb.append(this.goalValue);
        sb.append(", soldValue=");
        sb.append(this.soldValue);
        sb.append(", forecastedValue=");
        sb.append(this.forecastedValue);
        sb.append(", currency=");
        return Builders.appendClosing(sb, this.currency, ')');
    }
}
