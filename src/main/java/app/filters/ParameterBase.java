/*
 * Serves as the base for visitable filter values that carry a recalculating flag and report
 * through hasValue whether a value is set.
 */
package app.filters;

public abstract class ParameterBase extends FilterAttribute.Visitable {

    private final boolean isRecalculating;

    public ParameterBase(final boolean isRecalculating) {
        this.isRecalculating = isRecalculating;
    }

    public abstract boolean hasValue();

    public final boolean isRecalculating() {
        return isRecalculating;
    }
}
