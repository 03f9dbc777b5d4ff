/*
 * Immutable value holding a current and a previous entry, each with a value text, an optional
 * label and an int percentage, plus three scale texts for start, middle and end. It has no
 * behaviour beyond field access, equals, hashCode and toString. All three of these cover the nine
 * fields in constructor order.
 */
package revenue;

import app.agenda.Builders;

import kotlin.jvm.internal.Intrinsics;

public final class RevenueReportData {
    public final String currentLabel;
    public final int currentPercentage;
    public final String currentValue;
    public final String previousLabel;
    public final int previousPercentage;
    public final String previousValue;
    public final String scaleEnd;
    public final String scaleMiddle;
    public final String scaleStart;

    /**
     * The two value texts and the three scale texts must be non-null and throw on null; the two
     * labels are not checked. Percentages are stored with no range check, so any int is accepted,
     * including negatives and values above 100.
     */
    public RevenueReportData(String currentValue, String currentLabel, int currentPercentage, String previousValue, String previousLabel, int previousPercentage, String scaleStart, String scaleMiddle, String scaleEnd) {
        Intrinsics.checkNotNullParameter(currentValue, "currentValue");
        Intrinsics.checkNotNullParameter(previousValue, "previousValue");
        Intrinsics.checkNotNullParameter(scaleStart, "scaleStart");
        Intrinsics.checkNotNullParameter(scaleMiddle, "scaleMiddle");
        Intrinsics.checkNotNullParameter(scaleEnd, "scaleEnd");
        this.currentValue = currentValue;
        this.currentLabel = currentLabel;
        this.currentPercentage = currentPercentage;
        this.previousValue = previousValue;
        this.previousLabel = previousLabel;
        this.previousPercentage = previousPercentage;
        this.scaleStart = scaleStart;
        this.scaleMiddle = scaleMiddle;
        this.scaleEnd = scaleEnd;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RevenueReportData)) {
            return false;
        }
        RevenueReportData revenueReportData = (RevenueReportData) obj;
        if (!Intrinsics.areEqual(this.currentValue, revenueReportData.currentValue)) {
            return false;
        }
        // Intrinsics.areEqual makes two null labels equal and a null label unequal to any text.
        if (!Intrinsics.areEqual(this.currentLabel, revenueReportData.currentLabel)) {
            return false;
        }
        if (this.currentPercentage != revenueReportData.currentPercentage) {
            return false;
        }
        if (!Intrinsics.areEqual(this.previousValue, revenueReportData.previousValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.previousLabel, revenueReportData.previousLabel)) {
            return false;
        }
        if (this.previousPercentage != revenueReportData.previousPercentage) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scaleStart, revenueReportData.scaleStart)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scaleMiddle, revenueReportData.scaleMiddle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scaleEnd, revenueReportData.scaleEnd)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // currentValue and scaleEnd have hashCode called on them directly. The seven fields
        // between them are folded in through Builders.hashObject, each step taking the running
        // total and the factor 31, starting from currentValue.hashCode() * 31.
        return this.scaleEnd.hashCode() + Builders.hashObject(this.scaleMiddle, Builders.hashObject(this.scaleStart, Builders.hashObject(this.previousPercentage, Builders.hashObject(this.previousLabel, Builders.hashObject(this.previousValue, Builders.hashObject(this.currentPercentage, Builders.hashObject(this.currentLabel, this.currentValue.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // The output lists all nine fields, so a missing label shows as currentLabel=null. The
        // last field and ')' are passed to Builders.appendClosing.
        StringBuilder builder = new StringBuilder("RevenueReportData(currentValue=");
        builder.append(this.currentValue);
        builder.append(", currentLabel=");
        builder.append(this.currentLabel);
        builder.append(", currentPercentage=");
        builder.append(this.currentPercentage);
        builder.append(", previousValue=");
        builder.append(this.previousValue);
        builder.append(", previousLabel=");
        builder.append(this.previousLabel);
        builder.append(", previousPercentage=");
        builder.append(this.previousPercentage);
        builder.append(", scaleStart=");
        builder.append(this.scaleStart);
        builder.append(", scaleMiddle=");
        builder.append(this.scaleMiddle);
        builder.append(", scaleEnd=");
        return Builders.appendClosing(builder, this.scaleEnd, ')');
    }
}
