/*
 * Describes the edit screen's state. Ready is an immutable snapshot of field view data, options
 * menu items, toolbar data, snackbar state, toast effect and scroll action, compared by value
 * across all six fields.
 */
package com.selratia.base.ui.things.edit.view;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import tg.EditEffect;
import tg.EditItem;
import tg.OptionsMenuItem;
import tg.ViewData;

public abstract class EditState {
    public final static class Ready extends EditState {

        public final ArrayList<ViewData> fields;
        public final ArrayList<OptionsMenuItem> optionsMenuItems;
        public final EditItem toolbarData;
        public final SnackbarState snackbar;
        public final EditEffect toast;
        public final ScrollAction action;

        /**
         * Only snackbar, toast and action are null-checked. The lists and toolbar data are stored
         * as given, without copying, so later changes to the passed lists show through this state.
         */
        public Ready(ArrayList<ViewData> fields, ArrayList<OptionsMenuItem> optionsMenuItems, EditItem toolbarData, SnackbarState snackbar, EditEffect toast, ScrollAction action) {
            Intrinsics.checkNotNullParameter(snackbar, "snackbar");
            Intrinsics.checkNotNullParameter(toast, "toast");
            Intrinsics.checkNotNullParameter(action, "action");
            this.fields = fields;
            this.optionsMenuItems = optionsMenuItems;
            this.toolbarData = toolbarData;
            this.snackbar = snackbar;
            this.toast = toast;
            this.action = action;
        }

        /**
         * Null-safe, field-by-field comparison; the lists compare element by element, in order.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Ready)) {
                return false;
            }
            Ready o = (Ready) obj;
            if (!Intrinsics.areEqual(fields, o.fields)) return false;
            if (!Intrinsics.areEqual(optionsMenuItems, o.optionsMenuItems)) return false;
            if (!Intrinsics.areEqual(toolbarData, o.toolbarData)) return false;
            if (!Intrinsics.areEqual(snackbar, o.snackbar)) return false;
            if (!Intrinsics.areEqual(toast, o.toast)) return false;
            if (!Intrinsics.areEqual(action, o.action)) return false;
            return true;
        }

        /**
         * Calls hashCode on every field with no null guards, so all six must be non-null even
         * though the constructor checks only three; the 31-multiplier chain makes field order
         * matter.
         */
        @Override
        public int hashCode() {
            int result = fields.hashCode();
            result = 31 * result + optionsMenuItems.hashCode();
            result = 31 * result + toolbarData.hashCode();
            result = 31 * result + snackbar.hashCode();
            result = 31 * result + toast.hashCode();
            result = 31 * result + action.hashCode();
            return result;
        }

        /**
         * The lists print through ArrayList.toString, element by element.
         */
        @Override
        public String toString() {
            return "Ready(fields=" + fields +
                    ", optionsMenuItems=" + optionsMenuItems +
                    ", toolbarData=" + toolbarData +
                    ", snackbar=" + snackbar +
                    ", toast=" + toast +
                    ", action=" + action +
                    ')';
        }
    }
}
