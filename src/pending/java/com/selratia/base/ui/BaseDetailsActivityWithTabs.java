package com.selratia.base.ui;

import android.net.Uri;
import android.view.MenuItem;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.permissions.PermissionCheck;
import com.selratia.base.permissions.PermissionsCache;
import recentsearch.RecentVisitSink;
import com.selratia.base.util.HasId;

import app.analytics.GatheringReporter;
import app.fab.FabActionPermissions;
import app.crashreport.SettingsStore;
import app.fab.ActionRegistry;
import app.features.BooleanMetadataStorer;
import app.sync4.ChangesProcessingContext;
import app.sync4.CrossProcessSyncStorage;
import app.sync4.SyncStatus;
import app.ui.main.FabController;
import app.ui.main.PagerController;
import app.ui.main.ShareTextHolder;
import app.ui.main.SyncController;
import app.ui.main.TabsController;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A details screen whose sections are tabs.
 */
public abstract class BaseDetailsActivityWithTabs extends BaseDetailsActivity implements GeneratedComponentManager {
    /** The first tab is the one shown by default. */
    public static final int DEFAULT_TAB_INDEX = 0;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public PermissionCheck permissions = PermissionCheck.NONE;
    public SyncStatus syncStatus;
    public Long ownerId;
    public DetailsMenuItems menuItems;
    public TabsController tabsController;
    public FabController fabController;
    public PagerController pagerController;
    public ActionRegistry actionRegistry;
    public BooleanMetadataStorer betaFlags;
    public RecentVisitSink recentlyVisitedRepository;
    public HasId currentUserIdProvider;
    public details.PermissionsFetcher permissionsFetcher;
    public PermissionsCache permissionsCache;
    public ChangesProcessingContext changesProcessingContext;
    public SettingsStore settingsStore;
    public SyncController syncController;
    public CrossProcessSyncStorage crossProcessSyncStorage;
    public ShareTextHolder shareTextHolder;
    public GatheringReporter interactions;

    public static final class DetailsMenuItems {
        public MenuItem syncStatusItem;
        public MenuItem syncStatusErrorItem;
        public MenuItem shareItem;
    }

    /** Hilt's generated subclasses inject the screen's fields here. */
    public void inject() {
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /** The permissions changed: the menu is built again so its items follow them. */
    public void updateMenuVisibility() {
        invalidateOptionsMenu();
    }

    /**
     * Hands the FAB the current permissions and whether the entity's owner is the current user,
     * then shows or hides the current action by them.
     */
    public void updateFab() {
        boolean ownedByCurrentUser = ownerId != null && ownerId.longValue() == currentUserIdProvider.getId();
        fabController.fabAction = new FabActionPermissions(permissions, ownedByCurrentUser);
        fabController.showAction(fabController.currentAction);
    }

    public Uri getUri() {
        return getIntent().getData();
    }

    public Uri getEntityUri() {
        return getUri();
    }

    public abstract EntityType getEntityType();
}
