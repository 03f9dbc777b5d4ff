/*
 * Abstract contract for a snackbar that can be shown and dismissed with an integer event code.
 */
package com.selratia.base.widget.snackbar;

public abstract class BaseSnackbar {

    public abstract void show();

    public abstract void dismiss(int event);
}
