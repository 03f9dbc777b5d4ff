/*
 * Single-method interface that takes a BaseActivityWithBottomNavigation to inject into.
 */
package app.ui.main;

import com.selratia.base.ui.BaseActivityWithBottomNavigation;

public interface ActivityInjector {
    void injectBaseActivityWithBottomNavigation(BaseActivityWithBottomNavigation baseActivityWithBottomNavigation);
}
