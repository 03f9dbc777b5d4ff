/*
 * Callbacks for tab screens: voice results with their click listener, query text changes, and the
 * header icon.
 */
package app.ui.main;

import com.selratia.base.ui.voice.ViewActionClickListener;

public interface TabsCallback {
    void onVoiceResult(String query, ViewActionClickListener viewActionClickListener);
    void onQueryChanged(String query);
    void setHeaderIcon(int iconResId);
}
