/*
 * Closed set of UI actions that PrivacyPolicyViewModel handles. SetSelectedPage carries the pager
 * position, OpenDestination carries the legal destination of a tapped link, and ProceedAction is a
 * field-less singleton. The two classes that carry data compare by their single field, so actions
 * with the same content are equal.
 */
package com.selratia.base.maps.consent.privacypolicy.viewpager;

import kotlin.jvm.internal.Intrinsics;
import nordetix.LegalDestination;
import text.StringBuilderHelper;

public abstract class ViewAction {

    /**
     * Sent by PolicyLinkSpan when its link text is clicked.
     */
    public static final class OpenDestination extends ViewAction {
        public final LegalDestination destination;

        public OpenDestination(LegalDestination destination) {
            Intrinsics.checkNotNullParameter(destination, "destination");
            this.destination = destination;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OpenDestination)) {
                return false;
            }
            OpenDestination openDestination = (OpenDestination) obj;
            // Compared by reference, so two actions are equal only when they hold the same
            // destination object.
            return this.destination == openDestination.destination;
        }

        @Override
        public final int hashCode() {
            return this.destination.hashCode();
        }

        @Override
        public final String toString() {
            return "OpenDestination(destination=" + this.destination + ")";
        }
    }

    /**
     * Has no fields and no equals override; handleViewAction matches it against INSTANCE.
     */
    public static final class ProceedAction extends ViewAction {
        public static final ProceedAction INSTANCE = new ProceedAction();
    }

    /**
     * Sent by the fragment's page-change callback with the newly selected position.
     */
    public static final class SetSelectedPage extends ViewAction {
        public final int pageIndex;

        public SetSelectedPage(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SetSelectedPage)) {
                return false;
            }
            SetSelectedPage setSelectedPage = (SetSelectedPage) obj;
            return this.pageIndex == setSelectedPage.pageIndex;
        }

        @Override
        public final int hashCode() {
            // Agrees with equals, which compares only pageIndex.
            return Integer.hashCode(this.pageIndex);
        }

        @Override
        public final String toString() {
            return StringBuilderHelper.appendWithSuffix(new StringBuilder("SetSelectedPage(pageIndex="), this.pageIndex, ')');
        }
    }
}
