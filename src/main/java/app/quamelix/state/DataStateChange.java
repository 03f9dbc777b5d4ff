/*
 * Pairs an optional view action with the data state it comes with. dataState is required and
 * checked at construction, while viewAction may be null.
 */
package app.quamelix.state;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.quamelix.mvp.QuameLixAction;

public final class DataStateChange {
    public final QuameLixAction viewAction;
    public final DataState dataState;

    public DataStateChange(QuameLixAction viewAction, DataState dataState) {
        Intrinsics.checkNotNullParameter(dataState, "dataState");
        this.viewAction = viewAction;
        this.dataState = dataState;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DataStateChange)) {
            return false;
        } else {
            DataStateChange change = (DataStateChange)other;
            // Equality is by value, so two changes with equal actions and equal states match even
            // when they are distinct objects.
            if (!Intrinsics.areEqual(this.viewAction, change.viewAction)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dataState, change.dataState)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final int hashCode() {
        QuameLixAction action = this.viewAction;
        // A null action contributes 0, which keeps hashCode in line with equals treating two null
        // actions as equal.
        return (action == null ? 0 : action.hashCode()) * 31 + this.dataState.hashCode();
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DataStateChange(viewAction=");
        builder.append(this.viewAction);
        builder.append(", dataState=");
        builder.append(this.dataState);
        builder.append(')');
        return builder.toString();
    }
}
