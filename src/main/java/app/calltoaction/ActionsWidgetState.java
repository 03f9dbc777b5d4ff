/*
 * Immutable snapshot of the call-to-action widget, holding one ActionItemState each for call,
 * message, email, start sequence and log a visit. ActionItemSelector reads these fields by type.
 * The constructor rejects nulls, and equals, hashCode and toString all cover all five fields.
 */
package app.calltoaction;

import kotlin.jvm.internal.Intrinsics;

public final class ActionsWidgetState {

    public final ActionItemState call;
    public final ActionItemState message;
    public final ActionItemState email;
    public final ActionItemState startSequence;
    public final ActionItemState logAVisit;

    public ActionsWidgetState(ActionItemState call,
                              ActionItemState message,
                              ActionItemState email,
                              ActionItemState startSequence,
                              ActionItemState logAVisit) {
        // Each check throws before any field is assigned, so no instance ever holds a null item.
        // This is what lets hashCode call each field's hashCode without a guard.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(startSequence, "startSequence");
        Intrinsics.checkNotNullParameter(logAVisit, "logAVisit");
        this.call = call;
        this.message = message;
        this.email = email;
        this.startSequence = startSequence;
        this.logAVisit = logAVisit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ActionsWidgetState)) return false;
        ActionsWidgetState that = (ActionsWidgetState) o;
        // Intrinsics.areEqual is a null-tolerant equals. Since fields are never null, it amounts
        // to ActionItemState.equals, which compares both flags.
        if (!Intrinsics.areEqual(call, that.call)) return false;
        if (!Intrinsics.areEqual(message, that.message)) return false;
        if (!Intrinsics.areEqual(email, that.email)) return false;
        if (!Intrinsics.areEqual(startSequence, that.startSequence)) return false;
        if (!Intrinsics.areEqual(logAVisit, that.logAVisit)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The five fields are folded in declaration order with multiplier 31. Reordering them
        // changes hash values but not equality.
        int result = call.hashCode();
        result = 31 * result + message.hashCode();
        result = 31 * result + email.hashCode();
        result = 31 * result + startSequence.hashCode();
        result = 31 * result + logAVisit.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The printed prefix differs from the class name, so logs show CallsToActionWidgetState.
        return "CallsToActionWidgetState(" +
                "call=" + call +
                ", message=" + message +
                ", email=" + email +
                ", startSequence=" + startSequence +
                ", logAVisit=" + logAVisit + ")";
    }
}
