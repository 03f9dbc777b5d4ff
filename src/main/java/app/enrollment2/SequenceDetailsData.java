/*
 * Value object holding a sequence name and its ordered list of Step objects. Equality, hashing and
 * text are built from both fields, and both fields are checked non-null at construction.
 */
package app.enrollment2;

import app.agenda.Builders;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SequenceDetailsData {
    public final String sequenceName;
    public final List<Step> steps;

    public SequenceDetailsData(String sequenceName, List<? extends Step> steps) {
        Intrinsics.checkNotNullParameter(sequenceName, "sequenceName");
        Intrinsics.checkNotNullParameter(steps, "steps");
        this.sequenceName = sequenceName;
        this.steps = (List<Step>) steps;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SequenceDetailsData)) {
            return false;
        }
        SequenceDetailsData sequenceDetailsData = (SequenceDetailsData) obj;
        if (!Intrinsics.areEqual(this.sequenceName, sequenceDetailsData.sequenceName)) {
            return false;
        }
        // List equality is order-sensitive and uses each Step's equals, so the same steps in
        // another order make the objects unequal.
        return Intrinsics.areEqual(this.steps, sequenceDetailsData.steps);
    }

    @Override
    public final int hashCode() {
        // Worked example: a name hashing to 2 and a steps list hashing to 5 give 5 + 2 * 31 = 67.
        return this.steps.hashCode() + (this.sequenceName.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("SequenceDetailsData(sequenceName=");
        sb2.append(this.sequenceName);
        sb2.append(", steps=");
        return Builders.appendClosing(sb2, this.steps, ')');
    }
}
