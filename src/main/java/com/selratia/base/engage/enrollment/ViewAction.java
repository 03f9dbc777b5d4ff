/*
 * Actions fed into EnrollmentReducer. Cancel, Dismiss, Load and Refresh each have one shared
 * instance, and since they do not override equals, the reducer's equals checks match only those
 * instances. EditLead carries the missing merge tags and compares by that list.
 */
package com.selratia.base.engage.enrollment;

import kotlin.jvm.internal.Intrinsics;
import app.mailmerge.tags.MergeTag;
import app.agenda.Builders;

import java.util.List;

public abstract class ViewAction {

    public static final class Cancel extends ViewAction {
        public static final Cancel instance = new Cancel();
    }

    public static final class Dismiss extends ViewAction {
        public static final Dismiss instance = new Dismiss();
    }

    public static final class EditLead extends ViewAction {
        public final List<MergeTag> missingMergeTags;

        public EditLead(List<? extends MergeTag> list) {
            super();
            Intrinsics.checkNotNullParameter(list, "missingMergeTags");
            // The caller's list is kept as given; the constructor does not copy it.
            this.missingMergeTags = (List<MergeTag>) list;
        }

        /**
         * Two EditLead actions with equal tag lists are equal, so distinct-value filters treat
         * them as the same action.
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EditLead)) {
                return false;
            }
            EditLead editLead = (EditLead) obj;
            if (!Intrinsics.areEqual(this.missingMergeTags, editLead.missingMergeTags)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return this.missingMergeTags.hashCode();
        }

        public final String toString() {
            StringBuilder sb2 = new StringBuilder("EditLead(missingMergeTags=");
            return Builders.appendClosing(sb2, this.missingMergeTags, ')');
        }
    }

    public static final class Load extends ViewAction {
        public static final Load instance = new Load();
    }

    public static final class Refresh extends ViewAction {
        public static final Refresh instance = new Refresh();
    }
}
