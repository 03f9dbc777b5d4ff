/*
 * Screen state for the privacy policy pager: the list of pages plus the bottom navigation state,
 * compared by value. Because PrivacyPolicyPage has no equals override, two states with separately
 * built but identical pages are still unequal.
 */
package app.maps.privacy;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MapsPrivacyPolicyViewState {
    public final List<PrivacyPolicyPage> pages;
    public final BottomNavigationState bottomNavigationState;

    /**
     * pages is stored without a null check. hashCode dereferences it, so hashCode needs a non-null
     * list, while equals goes through Intrinsics.areEqual, which accepts null.
     */
    public MapsPrivacyPolicyViewState(List<PrivacyPolicyPage> pages, BottomNavigationState bottomNavigationState) {
        Intrinsics.checkNotNullParameter(bottomNavigationState, "bottomNavigationState");
        this.pages = pages;
        this.bottomNavigationState = bottomNavigationState;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MapsPrivacyPolicyViewState)) return false;
        MapsPrivacyPolicyViewState other = (MapsPrivacyPolicyViewState) o;

        List<PrivacyPolicyPage> otherPages = other.pages;
        if (!Intrinsics.areEqual(this.pages, otherPages)) return false;
        if (!Intrinsics.areEqual(this.bottomNavigationState, other.bottomNavigationState)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.pages.hashCode();
        result = result * 31 + this.bottomNavigationState.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "ViewState(pages=" + this.pages + ", bottomNavigationState=" + this.bottomNavigationState + ')';
    }
}
