/*
 * Callback that LongRunningOperationIndicator fires after every visibility update.
 */
package app.ui.main;

public interface IndicatorCallback {
    void onChanged();
}
