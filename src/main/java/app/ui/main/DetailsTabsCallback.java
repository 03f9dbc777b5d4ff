/*
 * Applies one kind of emitted value to a BaseDetailsActivityWithTabs: sync status to the sync menu
 * items and icon animation, permissions to menu and FAB state, or an owner id to the share item.
 * Each branch stores the value on the activity before touching menu items. Those items are skipped
 * when menuItems is still null.
 */
package app.ui.main;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import rx.functions.Action1;

import optional.Optional;

import app.sync4.DetailsSyncStatusView;
import app.sync4.SyncStatusViewState;

import com.selratia.base.permissions.PermissionCheck;
import com.selratia.base.ui.BaseDetailsActivityWithTabs;

/**
 * action fixes what call receives: 0 a DetailsSyncStatusView, 1 a PermissionCheck, and anything
 * else an Optional holding the owner id. A mismatched object throws ClassCastException.
 */
public final class DetailsTabsCallback implements Action1 {
    public final int action;
    public final BaseDetailsActivityWithTabs tabs;

    public DetailsTabsCallback(BaseDetailsActivityWithTabs baseDetailsActivityWithTabs, int action) {
        this.action = action;
        this.tabs = baseDetailsActivityWithTabs;
    }

    @Override // app.actions.Consumer
    public final void call(Object obj) {
        // Shared visibility result for the error item and the share item; it starts false and is
        // set only when the item should show.
        boolean visible = false;
        switch (this.action) {
            case 0:
                BaseDetailsActivityWithTabs baseDetailsActivityWithTabs = this.tabs;
                DetailsSyncStatusView detailsSyncStatusView = (DetailsSyncStatusView) obj;
                int tabIndex = BaseDetailsActivityWithTabs.DEFAULT_TAB_INDEX;
                baseDetailsActivityWithTabs.syncStatus = detailsSyncStatusView.syncStatus;
                BaseDetailsActivityWithTabs.DetailsMenuItems detailsMenuItems = baseDetailsActivityWithTabs.menuItems;
                if (detailsMenuItems != null) {
                    SyncStatusViewState syncStatusViewState = detailsSyncStatusView.syncStatusView;
                    MenuItem menuItem = detailsMenuItems.syncStatusItem;
                    boolean isVisible = syncStatusViewState.isVisible;
                    boolean isError = syncStatusViewState.isError;
                    // The two sync items never show together: visible and not an error shows the
                    // normal item, visible and an error shows the error item, and not visible
                    // hides both.
                    menuItem.setVisible(isVisible && !isError);
                    MenuItem menuItem2 = baseDetailsActivityWithTabs.menuItems.syncStatusErrorItem;
                    if (isVisible && isError) {
                        visible = true;
                    }
                    menuItem2.setVisible(visible);
                    // The icon is animated only when it is Animatable. Start and stop are guarded
                    // by isRunning, so repeated emissions of the same state leave a running
                    // animation alone.
                    Drawable icon = baseDetailsActivityWithTabs.menuItems.syncStatusItem.getIcon();
                    if (icon instanceof Animatable) {
                        Animatable animatable = (Animatable) icon;
                        if (!syncStatusViewState.isAnimated) {
                            if (animatable.isRunning()) {
                                animatable.stop();
                                return;
                            }
                            return;
                        } else if (!animatable.isRunning()) {
                            animatable.start();
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                BaseDetailsActivityWithTabs baseDetailsActivityWithTabs2 = this.tabs;
                // The new permissions replace the previous ones before both updates run.
                baseDetailsActivityWithTabs2.permissions = (PermissionCheck) obj;
                baseDetailsActivityWithTabs2.updateMenuVisibility();
                baseDetailsActivityWithTabs2.updateFab();
                return;
            default:
                BaseDetailsActivityWithTabs baseDetailsActivityWithTabs3 = this.tabs;
                Optional optional = (Optional) obj;
                int defaultTabIndex = BaseDetailsActivityWithTabs.DEFAULT_TAB_INDEX;
                Long ownerId = (Long) optional.get();
                baseDetailsActivityWithTabs3.ownerId = ownerId;
                BaseDetailsActivityWithTabs.DetailsMenuItems detailsMenuItems2 = baseDetailsActivityWithTabs3.menuItems;
                if (detailsMenuItems2 != null) {
                    MenuItem menuItem3 = detailsMenuItems2.shareItem;
                    // Share shows only for a non-null positive id: 42 shows it, while null, 0 or
                    // -5 hide it.
                    if (ownerId != null && ownerId.longValue() > 0) {
                        visible = true;
                    }
                    menuItem3.setVisible(visible);
                    return;
                }
                return;
        }
    }
}
