/*
 * Holds an id, a name and a position as a filter attribute value. It sorts by position alone but
 * counts as equal only when all three fields match.
 */
package app.filters;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;
import text.StringBuilderHelper;

public final class TalvaVioAttributeData extends FilterAttribute.Visitable implements Comparable<TalvaVioAttributeData> {

    public final long id;
    public final String name;
    public final int position;

    /**
     * Arguments arrive as position, name, id, unlike the field order; name must be non-null.
     */
    public TalvaVioAttributeData(int i, String name, long j) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = j;
        this.name = name;
        this.position = i;
    }

    @Override // app.filters.AttributeFilterConfig.AttributeData
    public final <T> T accept(FilterAttribute.Visitor<T> attributeDataVisitor) {
        Intrinsics.checkNotNullParameter(attributeDataVisitor, "visitor");
        return attributeDataVisitor.visit(this);
    }

    @Override // java.lang.Comparable
    public final int compareTo(TalvaVioAttributeData talvaVioAttributeData) {
        TalvaVioAttributeData other = talvaVioAttributeData;
        Intrinsics.checkNotNullParameter(other, "other");
        // Position alone decides order. Two values with equal position but different ids compare
        // as 0 while not being equal, so a sorted set or map would keep only one of them.
        return Intrinsics.compare(this.position, other.position);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TalvaVioAttributeData)) {
            return false;
        }
        TalvaVioAttributeData talvaVioAttributeData = (TalvaVioAttributeData) obj;
        // Equality needs id, name and position all to match. For example, values with the same id
        // and name but positions 1 and 2 are not equal.
        if (this.id != talvaVioAttributeData.id) {
            return false;
        }
        if (Intrinsics.areEqual(this.name, talvaVioAttributeData.name)) {
            return this.position == talvaVioAttributeData.position;
        }
        return false;
    }

    public final int hashCode() {
        // All three fields feed the hash, in line with equals comparing all three.
        int combineHash = Builders.hashObject(this.name, Long.hashCode(this.id) * 31, 31);
        return Integer.hashCode(this.position) + combineHash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TalvaVioAttributeData(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", position=");
        return StringBuilderHelper.appendAndClose(sb, this.position, ')');
    }
}
