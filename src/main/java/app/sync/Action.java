/*
 * Immutable value pairing an optional ActionData with a required ActionType, with equality,
 * hashing and text form over both fields. Equality uses Intrinsics.areEqual, so a null data
 * matches only another null data, and type equality falls to the ActionType subclass's own equals.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;

public final class Action {

    public final ActionData data;
    public final ActionType type;

    public Action(ActionData actionData, ActionType actionType) {
        Intrinsics.checkNotNullParameter(actionType, "type");
        this.data = actionData;
        this.type = actionType;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Action)) {
            return false;
        }
        Action action = (Action) obj;
        ActionData actionData = action.data;
        ActionData ownData = this.data;
        if (!Intrinsics.areEqual(ownData, actionData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, action.type)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The two hashes combine as data*31 + type; for example, a data hash of 2 and a type hash
        // of 5 give 2*31 + 5 = 67.
        int hashCode = this.data.hashCode();
        return this.type.hashCode() + (hashCode * 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("Action(data=");
        builder.append(this.data);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(')');
        return builder.toString();
    }
}
