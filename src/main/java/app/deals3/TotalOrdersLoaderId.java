/*
 * Key for the total-orders loader: every instance equals every other, hashes like the number 5 and
 * prints loaderId=5, so any two keys are interchangeable.
 */
package app.deals3;

public final class TotalOrdersLoaderId {
    public TotalOrdersLoaderId() {}

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof TotalOrdersLoaderId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(5);
    }

    @Override
    public final String toString() {
        return "TotalOrdersLoaderId(loaderId=5)";
    }

    // the loader id is always 5, the argument is ignored
    public TotalOrdersLoaderId(int loaderId) {}
}
