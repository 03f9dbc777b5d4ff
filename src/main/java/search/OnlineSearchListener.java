/*
 * Single-method callback that hands an OnlineSearchActivity to the implementer.
 */
package search;

import com.selratia.base.ui.search.OnlineSearchActivity;

public interface OnlineSearchListener {
    void onSearchActivityReady(OnlineSearchActivity onlineSearchActivity);
}
