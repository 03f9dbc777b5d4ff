/*
 * Key for the deal loader: every instance equals every other, hashes like the number 4 and prints
 * loaderId=4, so any two keys are interchangeable.
 */
package app.deals3;

public final class DealLoaderId {
    public DealLoaderId() {}

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof DealLoaderId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(4);
    }

    @Override
    public final String toString() {
        return "DealLoaderId(loaderId=4)";
    }

    // the loader id is always 4, the argument is ignored
    public DealLoaderId(int loaderId) {}
}
