package mapcenter;

import kotlin.jvm.internal.Intrinsics;
import text.StringBuilderHelper;

/**
 * Value pairing an actionable kind with a count; two items are equal only when both the
 * identifier reference and the count match.
 */
public final class CenterActionableItem {
    public final ActionableKind identifier;
    public final int count;

    public CenterActionableItem(ActionableKind identifier, int count) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        this.identifier = identifier;
        this.count = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CenterActionableItem)) {
            return false;
        }
        CenterActionableItem centerActionableItem = (CenterActionableItem) other;
        // Identifiers are compared by reference, not with equals, so only the same kind
        // instance makes two items equal.
        return this.identifier == centerActionableItem.identifier && this.count == centerActionableItem.count;
    }

    @Override
    public final int hashCode() {
        // Combines as identifier hash times 31 plus count, matching the fields compared in equals.
        return Integer.hashCode(this.count) + (this.identifier.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.appendAndBuild(new StringBuilder("CenterActionableItem(identifier=").append(this.identifier).append(", count="), this.count, ')');
    }
}
