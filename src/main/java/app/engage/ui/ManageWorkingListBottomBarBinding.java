/*
 * Holds the working list edit bar's root layout and seven buttons, all passed once to the
 * constructor and kept as final fields; getRoot hands the layout to ViewBinding callers.
 */
package app.engage.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the working list edit bar's seven buttons.
 */
public final class ManageWorkingListBottomBarBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button deleteButton;
    public final Button saveButton;
    public final Button cancelButton;
    public final Button showButton;
    public final Button disableButton;
    public final Button hideButton;
    public final Button enableButton;

    /**
     * Each button argument is stored, in parameter order, into the field declared at the same
     * position, without any lookup by id.
     */
    public ManageWorkingListBottomBarBinding(LinearLayout root, Button clearFilters, Button delete, Button discard, Button save, Button saveAs, Button saveAsSmartList, Button undo) {
        this.root = root;
        this.deleteButton = clearFilters;
        this.saveButton = delete;
        this.cancelButton = discard;
        this.showButton = save;
        this.disableButton = saveAs;
        this.hideButton = saveAsSmartList;
        this.enableButton = undo;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
