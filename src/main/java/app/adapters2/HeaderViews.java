package app.adapters2;

import android.view.View;
import android.view.Window;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * The header's views that take its color: the app bar, the toolbar, the collapsing toolbar, the
 * tab layout and the window of the status bar. Each is null until the header sets it.
 */
public final class HeaderViews {
    public View appBar;
    public View toolBar;
    public CollapsingToolbarLayout collapsingToolbarLayout;
    public TabLayout tabLayout;
    public Window window;
}
