/*
 * Hosts the Today dashboard: a ViewPager with two tabs built from the static TABS list, a
 * notifications fragment added once, and an options menu for the global add sheet and settings.
 * Each DashboardTab carries a title resource, an analytics callback and a factory that turns the
 * activity's intent into the tab's fragment, and DashboardPagerAdapter reads TABS for its count,
 * titles and fragments. The public fields are filled by injection, and reading one that was never
 * set throws. Rx subscriptions for page changes and the ZenteRen status are made in onStart and
 * cleared in onStop, so they live only while the activity is visible.
 */
package com.selratia.base.ui.dashboard;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.analytics.GatheringReporter;

import app.appointments.ui.SwitchFunction;

import app.bottomsheet.create.BottomSheetItemList;

import app.dashboard.PipelineFunction;

import com.selratia.base.R;
import com.selratia.base.zenteren.ZenteRenActivity;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.settings.SettingsActivity;
import com.selratia.base.util.CursorReader;
import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.ImmutableList;

import app.crashreport.SessionSynchronizer;

import io.reactivex.internal.operators.observable.ObservableSkip;

import io.reactivex.internal.operators.single.SingleCreate;

import app.analytics.events.AppEvent;

import fragmentargs.IntentArguments;

import homenavigation.HomeTab;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.notifications.NotificationsFragment;

import io.reactivex.Single;

import zenteren.ZenteRenViewModel;

import app.reactive.DataSourceProvider;
import app.reactive.RxUtils;

import app.reporting.periods.BottomSheetGridPresenter;
import app.reporting.periods.CombineLatestFunction;
import app.reporting.periods.FeedsFragment;
import app.reporting.periods.GlobalAddLauncher;

import app.hilt.CallbackAdapter;

import app.today2.GallaZoFragment;

public final class DashboardActivity extends Hilt_DashboardActivity {
    /**
     * The order of this list is the tab order: the adapter's count, titles and fragment factories
     * all index into it by pager position, so position 0 is the today_overview tab and position 1
     * the today_activity tab.
     */
    public static final List<DashboardTab> TABS = CollectionsKt.listOf(new DashboardTab[]{new DashboardTab(R.string.today_overview, ReportActivityTabOpened.INSTANCE, CreateTodayFragment.INSTANCE), new DashboardTab(R.string.today_activity, ReportOverviewTabOpened.INSTANCE, CreateFeedsFragment.INSTANCE)});
    public BottomSheetGridPresenter bottomSheet;
    public BottomSheetItemList.BaseItemList bottomSheetItems;
    public DataSourceProvider schedulers;
    public ZenteRenViewModel zenteRen;
    public GlobalAddLauncher todayInteractions;
    public GatheringReporter interactions;
    public ViewPager viewPager;
    public SessionSynchronizer userSessionsRepository;
    /**
     * Holds the onStart subscriptions; onStop calls clear() rather than dispose(), which drops
     * them but leaves the container usable for the next onStart.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED; onCreate is where it is launched.
     */
    public final ActivityResultLauncher<String> permissionRequestLauncher =
            registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), new SwitchFunction(23));

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the support FragmentManager, so
     * getItem runs only for a position that has no fragment yet.
     */
    public final class DashboardPagerAdapter extends FragmentPagerAdapter {
        public DashboardPagerAdapter() {
            super(DashboardActivity.this.getSupportFragmentManager());
        }

        @Override
        public final int getCount() {
            return DashboardActivity.TABS.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            String string = DashboardActivity.this.getString(DashboardActivity.TABS.get(position).titleResId);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }

        @Override
        public final Fragment getItem(int position) {
            DashboardTab tab = DashboardActivity.TABS.get(position);
            Intent intent = DashboardActivity.this.getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
            // The whole dashboard intent is handed to the tab's factory; for position 1 this
            // yields a FeedsFragment that carries a copy of it.
            return (Fragment) ((Function1) tab.fragmentFactory).invoke(intent);
        }
    }

    /**
     * Value type describing one tab; equality and hashing cover all three fields.
     */
    public static final class DashboardTab {
        public final Lambda fragmentFactory;
        public final Lambda reportAction;
        public final int titleResId;

        public DashboardTab(int titleResId, Function1<? super GlobalAddLauncher, Unit> reportAction,
                Function1<? super Intent, ? extends Fragment> fragmentFactory) {
            Intrinsics.checkNotNullParameter(reportAction, "reportAction");
            Intrinsics.checkNotNullParameter(fragmentFactory, "fragmentFactory");
            this.titleResId = titleResId;
            this.reportAction = (Lambda) reportAction;
            this.fragmentFactory = (Lambda) fragmentFactory;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof DashboardTab) {
                DashboardTab dashboardTab = (DashboardTab) obj;
                return this.titleResId == dashboardTab.titleResId && Intrinsics.areEqual(this.reportAction, dashboardTab.reportAction) && Intrinsics.areEqual(this.fragmentFactory, dashboardTab.fragmentFactory);
            }
            return false;
        }

        public final int hashCode() {
            // Combines the fields as (titleResId * 31 + reportAction hash) * 31 + fragmentFactory
            // hash; for titleResId 1 and hashes 2 and 3 that is (31 + 2) * 31 + 3 = 1026.
            return this.fragmentFactory.hashCode() + ((this.reportAction.hashCode() + (Integer.hashCode(this.titleResId) * 31)) * 31);
        }

        public final String toString() {
            return "DashboardTab(titleResId=" + this.titleResId + ", reportAction=" + this.reportAction + ", fragmentFactory=" + this.fragmentFactory + ")";
        }
    }

    /**
     * Stateless tab callback kept as a single INSTANCE; the arity 1 passed to Lambda matches its
     * one GlobalAddLauncher argument.
     */
    public static final class ReportActivityTabOpened extends Lambda implements Function1 {
        public static final ReportActivityTabOpened INSTANCE = new ReportActivityTabOpened(1);

        public ReportActivityTabOpened(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke(Object o) {
            GlobalAddLauncher launcher = (GlobalAddLauncher) o;
            Intrinsics.checkNotNullParameter(launcher, "$this$$receiver");
            // Sends the fixed event name through runInteraction with the COMBINE_LATEST argument,
            // the same pattern the settings menu item uses.
            launcher.runInteraction(CombineLatestFunction.COMBINE_LATEST, "Activity Tab Opened");
            return Unit.INSTANCE;
        }
    }

    public static final class CreateTodayFragment extends Lambda implements Function1 {
        public static final CreateTodayFragment INSTANCE = new CreateTodayFragment(1);

        public CreateTodayFragment(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke(Object o) {
            // The intent must be non-null but is otherwise ignored; every call returns a fresh
            // GallaZoFragment.
            Intrinsics.checkNotNullParameter((Intent) o, "it");
            return new GallaZoFragment();
        }
    }

    public static final class ReportOverviewTabOpened extends Lambda implements Function1 {
        public static final ReportOverviewTabOpened INSTANCE = new ReportOverviewTabOpened(1);

        public ReportOverviewTabOpened(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke(Object o) {
            GlobalAddLauncher launcher = (GlobalAddLauncher) o;
            Intrinsics.checkNotNullParameter(launcher, "$this$$receiver");
            launcher.runInteraction(CombineLatestFunction.COMBINE_LATEST, "Overview Tab Opened");
            return Unit.INSTANCE;
        }
    }

    public static final class CreateFeedsFragment extends Lambda implements Function1 {
        public static final CreateFeedsFragment INSTANCE = new CreateFeedsFragment(1);

        public CreateFeedsFragment(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke(Object o) {
            Intent intent = (Intent) o;
            Intrinsics.checkNotNullParameter(intent, "dashboardIntent");
            FeedsFragment fragment = new FeedsFragment();
            // Copies the dashboard intent so its extras travel with the fragment while the
            // activity's own intent keeps its original data; only the copy gets the feed content
            // URI as its data.
            Intent fragmentIntent = new Intent(intent).setData(ProviderContract.Feed.CONTENT_URI);
            Intrinsics.checkNotNullExpressionValue(fragmentIntent, "setData(...)");
            IntentArguments.attach(fragment, fragmentIntent);
            return fragment;
        }
    }

    /**
     * Transaction body passed to CursorReader.performFragmentTransaction from onCreate.
     */
    public static final class AddNotificationsFragment extends Lambda implements Function1 {
        public static final AddNotificationsFragment INSTANCE = new AddNotificationsFragment(1);

        public AddNotificationsFragment(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke(Object o) {
            FragmentTransaction transaction = (FragmentTransaction) o;
            Intrinsics.checkNotNullParameter(transaction, "$this$transaction");
            // Added without a container view, tagged with its class name
            transaction.add(0, new NotificationsFragment(), NotificationsFragment.class.getName());
            return Unit.INSTANCE;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.title_today);
        setContentView(R.layout.fragment_dashboard);
        inflateTabs(R.layout.layout_tabs);
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); the request is
        // made on every onCreate, including recreations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.permissionRequestLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }
        View findViewById = findViewById(R.id.pager);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        ViewPager viewPager = (ViewPager) findViewById;
        this.viewPager = viewPager;
        viewPager.setAdapter(new DashboardPagerAdapter());
        View findViewById2 = findViewById(R.id.tab_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        TabLayout tabLayout = (TabLayout) findViewById2;
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
        // Runs after the adapter is set, since TabLayout builds its tabs from the adapter's page
        // titles.
        tabLayout.setupWithViewPager(viewPager2);
        // A null bundle means a first creation; on recreation the FragmentManager restores the
        // notifications fragment itself, so adding it again would duplicate it, and the open event
        // and session would be recorded twice.
        if (bundle == null) {
            CursorReader.performFragmentTransaction(getSupportFragmentManager(), AddNotificationsFragment.INSTANCE);
            GatheringReporter gatheringReporter = this.interactions;
            if (gatheringReporter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("interactions");
                throw null;
            }
            gatheringReporter.report(new AppEvent(3));
            SessionSynchronizer userSessionsRepository = this.userSessionsRepository;
            if (userSessionsRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userSessionsRepository");
                throw null;
            }
            userSessionsRepository.recordSession();
        }
        // The dashboard is a top-level screen, so the up/home affordance is turned off whenever an
        // action bar exists.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.setHomeButtonEnabled(false);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        ViewPager viewPager = this.viewPager;
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
        // pageSelections emits the current page as soon as it is subscribed; skipping one item
        // leaves only real page changes for PipelineFunction.
        com.jakewharton.rxbinding2.InitialValueObservable pageSelections = com.jakewharton.rxbinding3.viewpager.RxViewPager.pageSelections(viewPager);
        RxUtils.addDisposable(this.disposables, RxUtils.subscribeObserver(new ObservableSkip<>(pageSelections, 1L), new PipelineFunction(27, this)));
        ZenteRenViewModel zenteRenViewModel = this.zenteRen;
        if (zenteRenViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zenteRen");
            throw null;
        }
        // The Single is built lazily, so the ZenteRen status is read once for each subscription
        // made in onStart.
        Single statusSingle = new SingleCreate<>(new CallbackAdapter(24, zenteRenViewModel));
        DataSourceProvider dataSourceProvider = this.schedulers;
        if (dataSourceProvider != null) {
            // Reacts only to DISABLED; every other status returns without doing anything.
            final class ZenteRenStatusHandler extends Lambda implements Function1 {
                public ZenteRenStatusHandler() {
                    super(1);
                }

                @Override
                public final Object invoke(Object o) {
                    ZenteRenViewModel.Status status = (ZenteRenViewModel.Status) o;
                    Intrinsics.checkNotNull(status);
                    switch (status) {
                        case DISABLED: {
                            Context context = DashboardActivity.this;
                            // NEW_TASK | CLEAR_TASK
                            context.startActivity(new Intent(context, ZenteRenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            break;
                        }
                        default:
                            break;
                    }
                    return Unit.INSTANCE;
                }
            }
            // Results are delivered on the scheduler returned by getCache(), and the subscription
            // joins disposables so that onStop drops it.
            RxUtils.addDisposable(this.disposables, RxUtils.subscribeConsumer(statusSingle.observeOn(dataSourceProvider.getCache()), new ZenteRenStatusHandler()));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("schedulers");
            throw null;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Drops both onStart subscriptions so nothing reacts while the activity is stopped; the
        // next onStart subscribes again.
        this.disposables.clear();
    }

    @Override
    public final HomeTab getBottomNavigationTab() {
        // This screen always reports itself as the TODAY tab of the bottom navigation.
        return HomeTab.TODAY;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.dashboard, menu);
        // Inflates the dashboard menu first, then lets the superclass add or adjust its own items.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // Global add shows the currently visible bottom sheet items, copied to a plain list, and
        // consumes the click.
        if (itemId == R.id.menu_global_add) {
            BottomSheetGridPresenter bottomSheetGridPresenter = this.bottomSheet;
            if (bottomSheetGridPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheet");
                throw null;
            }
            BottomSheetItemList itemList = this.bottomSheetItems;
            if (itemList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetItems");
                throw null;
            }
            ImmutableList items = itemList.getVisibleItems();
            Intrinsics.checkNotNullExpressionValue(items, "enabledItems(...)");
            bottomSheetGridPresenter.showItems(CollectionsKt.toList(items));
            return true;
        }
        // Any item other than global add and settings goes to the superclass.
        if (itemId != R.id.menu_settings) {
            return super.onOptionsItemSelected(menuItem);
        }
        GlobalAddLauncher globalAddLauncher = this.todayInteractions;
        if (globalAddLauncher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("todayInteractions");
            throw null;
        }
        // The interaction is reported before SettingsActivity starts.
        globalAddLauncher.runInteraction(CombineLatestFunction.COMBINE_LATEST, "Settings Opened");
        startActivity(new Intent(this, SettingsActivity.class));
        return true;
    }
}
