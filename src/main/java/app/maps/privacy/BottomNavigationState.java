/*
 * Value object holding the page count and selected page of the privacy policy pager's bottom
 * navigation, compared by both fields. The constructor accepts any two ints; nothing checks the
 * index against the count.
 */
package app.maps.privacy;

public final class BottomNavigationState {
    public final int numberOfPages;
    public final int selectedPageIndex;

    public BottomNavigationState(int numberOfPages, int selectedPageIndex) {
        this.numberOfPages = numberOfPages;
        this.selectedPageIndex = selectedPageIndex;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BottomNavigationState)) return false;
        BottomNavigationState other = (BottomNavigationState) o;

        if (this.numberOfPages != other.numberOfPages) return false;
        return selectedPageIndex == other.selectedPageIndex;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.numberOfPages);
        // Integer.hashCode returns the value itself, so a state with 3 pages and index 1 hashes to
        // 3 * 31 + 1 = 94.
        result = result * 31 + Integer.hashCode(this.selectedPageIndex);
        return result;
    }

    @Override
    public final String toString() {
        return "BottomNavigationState(numberOfPages=" + this.numberOfPages + ", selectedPageIndex=" + this.selectedPageIndex + ')';
    }
}
