/*
 * States the edit screen can show: Loading, a singleton with no data, or Ready, which carries
 * everything needed to draw the form. A Ready state holds the field groups, menu items, toolbar,
 * snackbar message, toast event and a focus request, and all of them take part in equality.
 */
package com.selratia.base.ui.things.edit.model;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class EditViewState {

    /**
     * Has no equals override, so it is recognised by identity with INSTANCE.
     */
    public static final class Loading extends EditViewState {
        public static final Loading INSTANCE = new Loading();
    }

    public static final class Ready<FieldIdentifier> extends EditViewState {
        public final List<FieldGroup> fieldGroups;
        public final List<MenuItemField<FieldIdentifier>> menuItems;
        public final ToolbarItemField toolbar;
        public final SnackbarMessage snackbar;
        public final ToastEvent toast;
        public final FocusRequest action;

        /**
         * All arguments but menuItems are checked for null here.
         */
        public Ready(List<? extends FieldGroup> fieldGroups, List<? extends MenuItemField<? extends FieldIdentifier>> menuItems, ToolbarItemField toolbar, SnackbarMessage snackbar, ToastEvent toast, FocusRequest action) {
            super();
            Intrinsics.checkNotNullParameter(fieldGroups, "fieldGroups");
            Intrinsics.checkNotNullParameter(toolbar, "toolbar");
            Intrinsics.checkNotNullParameter(snackbar, "snackbar");
            Intrinsics.checkNotNullParameter(toast, "toast");
            Intrinsics.checkNotNullParameter(action, "action");
            // Unchecked cast that narrows the wildcard; the list itself is kept as passed.
            this.fieldGroups = (List<FieldGroup>) fieldGroups;
            // Goes through a raw List because Java cannot cast directly between these two generic
            // list types.
            this.menuItems = (List<MenuItemField<FieldIdentifier>>) (List) menuItems;
            this.toolbar = toolbar;
            this.snackbar = snackbar;
            this.toast = toast;
            this.action = action;
        }

        @Override
        public boolean equals(Object other) {
            // Two Ready states with the same content but different snackbar, toast or focus
            // objects compare unequal, since all six fields are checked.
            if (this == other) return true;
            if (!(other instanceof Ready)) return false;

            Ready<?> ready = (Ready<?>) other;

            if (!Intrinsics.areEqual(fieldGroups, ready.fieldGroups)) return false;
            if (!Intrinsics.areEqual(menuItems, ready.menuItems)) return false;
            if (!Intrinsics.areEqual(toolbar, ready.toolbar)) return false;
            if (!Intrinsics.areEqual(snackbar, ready.snackbar)) return false;
            if (!Intrinsics.areEqual(toast, ready.toast)) return false;
            if (!Intrinsics.areEqual(action, ready.action)) return false;


            return true;
        }

        @Override
        public int hashCode() {
            // Combines the six field hashes in declaration order with the multiplier 31.
            int result = fieldGroups.hashCode();
            result = 31 * result + menuItems.hashCode();
            result = 31 * result + toolbar.hashCode();
            result = 31 * result + snackbar.hashCode();
            result = 31 * result + toast.hashCode();
            result = 31 * result + action.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "Ready(fieldGroups=" + fieldGroups + ", menuItems=" + menuItems + ", toolbar=" + toolbar + ", snackbar=" + snackbar + ", toast=" + toast + ", action=" + action + ")";
        }
    }
}
