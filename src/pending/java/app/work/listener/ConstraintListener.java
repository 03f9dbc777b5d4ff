/*
 * Abstract listener holding start and end ints, fixed at construction, with one abstract change
 * callback.
 */
package app.work.listener;

import a2.b_2;

public abstract class ConstraintListener {

    public final int end;
    public final int start;

    public ConstraintListener(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public abstract void onConstraintChanged(final b_2 t);
}
