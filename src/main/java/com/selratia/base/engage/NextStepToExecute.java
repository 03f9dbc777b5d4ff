/*
 * An immutable value that holds the index of the next step. Its equality, hash and text form
 * depend on that index alone.
 */
package com.selratia.base.engage;

public final class NextStepToExecute {
    public final int index;

    public NextStepToExecute(int index) {
        this.index = index;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof NextStepToExecute) && this.index == ((NextStepToExecute) other).index;
    }

    public int hashCode() {
        return Integer.hashCode(this.index);
    }

    public String toString() {
        return "NextStepToExecute(index=" + this.index + ')';
    }
}
