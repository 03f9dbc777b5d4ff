/*
 * Value for one statistics detail line: a name, an int color, a percentage and a count, compared
 * and hashed over all four.
 */
package app.geo.map;

import kotlin.jvm.internal.Intrinsics;

public final class StatisticsDetailItem {
    public final int color;
    public final String name;
    public final int percentages;
    public final int count;

    /**
     * The parameters take name before color, while the fields, equals, hashCode and toString put
     * color first; pass arguments in this constructor's order.
     */
    public StatisticsDetailItem(String name, int color, int percentages, int count) {
        // name must be non-null; the check throws otherwise, so hashCode can call name.hashCode()
        // directly.
        Intrinsics.checkNotNullParameter(name, "name");
        this.color = color;
        this.name = name;
        this.percentages = percentages;
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StatisticsDetailItem)) {
            return false;
        }
        StatisticsDetailItem that = (StatisticsDetailItem) other;
        if (this.color != that.color) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (this.percentages != that.percentages) {
            return false;
        }
        if (this.count != that.count) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from color and folds in name, percentages and count with the 31 multiplier, so
        // reordering these lines changes every hash.
        int result = Integer.hashCode(color);
        result = 31 * result + (name.hashCode());
        result = 31 * result + (Integer.hashCode(percentages));
        result = 31 * result + (Integer.hashCode(count));
        return result;
    }

    @Override
    public String toString() {
        return "StatisticsDetailItem(color=" + this.color + ", name=" + this.name + ", percentages=" + this.percentages + ", count=" + this.count + ")";
    }
}
