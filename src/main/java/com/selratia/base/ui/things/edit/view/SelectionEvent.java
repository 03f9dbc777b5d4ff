package com.selratia.base.ui.things.edit.view;

/**
 * A selection made in the toolbar spinner; ToolbarSpinner publishes these on its selectionSubject.
 * No caller reads a member of it yet, so it declares none.
 */
public class SelectionEvent {
}
