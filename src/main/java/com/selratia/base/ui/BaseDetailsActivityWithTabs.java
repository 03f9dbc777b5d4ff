package com.selratia.base.ui;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.ImmutableList;
import com.selratia.base.R;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.permissions.PermissionCheck;
import com.selratia.base.permissions.PermissionsCache;
import recentsearch.RecentVisitSink;
import com.selratia.base.util.HasId;
import com.selratia.base.sync.SwitchedAction;

import analytics.Analytics;
import app.analytics.GatheringReporter;
import app.handlers.ActionDispatcher;
import app.fab.FabActionPermissions;
import app.crashreport.SettingsStore;
import app.fab.ActionRegistry;
import app.features.BooleanMetadataStorer;
import app.sync4.ChangesProcessingContext;
import app.sync4.CrossProcessSyncStorage;
import app.sync4.SyncStatus;
import app.ui.main.FabController;
import app.fab.ActionSource;
import app.ui.main.DetailsTabsCallback;
import app.ui.main.PageChangeListener;
import app.ui.main.PagerController;
import app.ui.main.ShareTextHolder;
import app.ui.main.SyncController;
import app.ui.main.TabSelectedListener;
import app.ui.main.TabsController;
import app.content.sources.ActivityType;
import app.onboarding.OnboardingPagerAdapter;
import app.tabs.TabRegistry;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A details screen whose sections are tabs: the entity's info bar on top, then one page per tab.
 * The entity's row is loaded with the screen's projection and handed to onDataLoaded.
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
    /** Where the screen's analytics events go. */
    public Analytics eventBus;
    /** Keeps the record's permissions in the cache while the screen lives. */
    public rx.Subscription permissionsSubscription;
    /** The entity's name from its loaded row, when the row has one. */
    public String entityName;

    /** Loader id of the entity's row; the screens use other ids for their own loaders. */
    public static final int ENTITY_LOADER_ID = 0;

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

    /** The screen's tabs, in order. */
    public abstract ArrayList<TabRegistry.TabInfo> getTabs();

    /** The class name of the fragment shown above the tabs. */
    public abstract String getDetailsFragmentName();

    @Override
    public int getLayoutResId() {
        return R.layout.details_with_tabs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        if (savedInstanceState == null) {
            Fragment details = Fragment.instantiate(this, getDetailsFragmentName(), intentToFragmentArguments(getIntent()));
            getSupportFragmentManager().beginTransaction().add(R.id.details_container, details, getDetailsFragmentName()).commit();
            // The visit goes to the search screen's recently visited records.
            recentlyVisitedRepository.saveVisit(getEntityType(), getUri());
        }
        getSupportLoaderManager().initLoader(ENTITY_LOADER_ID, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                List<String> columns = getProjectionColumns();
                return new CursorLoader(BaseDetailsActivityWithTabs.this, getUri(), columns.toArray(new String[0]), null, null, null);
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                if (data != null && data.moveToFirst()) {
                    onDataLoaded(data);
                    // The tabs may depend on the row (a company has more tabs than a person), so
                    // they are set up once it is there, unless the screen set them up itself.
                    setUpTabs();
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
            }
        });
        // The record's permissions go to the process-wide cache that the screen's fragments
        // observe; they leave it when the screen is destroyed.
        Uri entityUri = getEntityUri();
        permissionsSubscription = permissionsFetcher.observe(entityUri)
                .doOnNext(new DetailsTabsCallback(this, 1))
                .doOnUnsubscribe(new SwitchedAction(7, this, entityUri))
                .subscribe(new ActionDispatcher(6, permissionsCache, entityUri));
    }

    @Override
    protected void onDestroy() {
        if (permissionsSubscription != null) {
            permissionsSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /** Puts the screen's tabs into the pager and the tab strip; done once per screen. */
    public void setUpTabs() {
        if (tabsController.initialized) {
            return;
        }
        tabsController.initialized = true;
        tabsController.tabItems = new TabRegistry(getTabs());
        tabsController.pager = (ViewPager) findViewById(R.id.pager);
        tabsController.tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabsController.pager.setAdapter(new OnboardingPagerAdapter(this, tabsController.tabItems));
        tabsController.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabsController.tabLayout));
        for (TabRegistry.TabInfo tab : tabsController.tabItems.tabs) {
            tabsController.tabLayout.addTab(tabsController.tabLayout.newTab().setText(tab.title), false);
        }
        tabsController.tabLayout.addOnTabSelectedListener(new TabSelectedListener(tabsController));
        // Each tab's floating action acts on this screen's record and shows while its page is selected.
        for (TabRegistry.TabInfo tab : tabsController.tabItems.tabs) {
            tab.tabListener.onPhotoTaken(getEntityUri());
        }
        pagerController.actionProvider = new ActionSource(tabsController.tabItems);
        pagerController.pageListener = new PageChangeListener(fabController, pagerController);
        tabsController.pager.addOnPageChangeListener(pagerController.pageListener);
        pagerController.pageListener.onPageSelected(tabsController.pager.getCurrentItem());
        TabLayout.Tab first = tabsController.tabLayout.getTabAt(DEFAULT_TAB_INDEX);
        if (first != null) {
            first.select();
        }
    }

    /** The tabs changed: they are built again from getTabs. */
    public void updateTabs() {
        if (tabsController.initialized) {
            tabsController.tabLayout.clearOnTabSelectedListeners();
            tabsController.tabLayout.removeAllTabs();
            tabsController.pager.clearOnPageChangeListeners();
            tabsController.initialized = false;
        }
        setUpTabs();
    }

    /** Selects the tab that shows the given mime type; no tab shows it, nothing changes. */
    public void selectTabByMimeType(String mimeType) {
        List<TabRegistry.TabInfo> tabs = tabsController.tabItems.tabs;
        for (int index = 0; index < tabs.size(); index++) {
            if (tabs.get(index).keywords.contains(mimeType)) {
                tabsController.pager.setCurrentItem(index);
                return;
            }
        }
    }

    /** The columns of the entity's row that the screen reads. */
    public List<String> getProjectionColumns() {
        return ImmutableList.of("_id");
    }

    /** The entity's row, each time it is loaded. */
    public void onDataLoaded(Cursor data) {
        int nameIndex = data.getColumnIndex("name");
        if (nameIndex >= 0) {
            entityName = data.getString(nameIndex);
        }
    }

    /** Shows the entity's name as the title, once it is loaded. */
    public void updateTitle() {
        if (entityName != null) {
            updateTitle(this, entityName);
        }
    }

    /** The mime type of the tab that shows a feed item of the given type; null for none. */
    public String getMimeType(ActivityType activityType) {
        return null;
    }
}
