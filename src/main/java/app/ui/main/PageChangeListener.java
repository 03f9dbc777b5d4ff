/*
 * Keeps the FAB in step with the pager. When a page is selected, it looks up that tab's action
 * from the pager controller's action source and passes it to FabController.showAction.
 */
package app.ui.main;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;
import app.fab.ActionSource;
import app.fab.FabActions;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final FabController fabController;
    public final PagerController pagerController;

    public PageChangeListener(FabController fabController, PagerController pagerController) {
        this.fabController = fabController;
        this.pagerController = pagerController;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {}

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int position) {
        ActionSource actionSource = pagerController.actionProvider;
        // actionProvider is assigned after construction; a page selection before that throws an
        // uninitialized-property exception.
        if (actionSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fabActionProvider");
            throw null;
        }
        // Tabs are looked up by page position, so the tab list order has to match the pages.
        FabActions.FabActionsListener action = actionSource.store.tabs.get(position).tabListener;
        Intrinsics.checkNotNullParameter(action, "action");
        fabController.showAction(action);
    }
}
