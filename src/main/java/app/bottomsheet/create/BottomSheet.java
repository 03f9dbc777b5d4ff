/*
 * Contract for bottom-sheet entries: an action, label and icon resources, and an enabled flag.
 */
package app.bottomsheet.create;

public interface BottomSheet {

    public interface BottomSheetItem {
        void perform();

        int getLabel();

        int getIcon();

        boolean isEnabled();
    }
}
