/*
 * Tabbed variant of the filter view that gives each filter part its own tab and page. Each
 * setUiParts call builds a new FilterTabsAdapter from the part list, installs it in the pager
 * through AdapterDelegate, and pushes the same list to tabsValue. setTextValue looks identifiers
 * up in tabsValue, while showPart and observeUserInput look them up in the adapter's items.
 * Per-part action button settings collect in one shared map that subscribers receive as copies.
 * Action button modes, refresh requests and a one-time readiness signal go out through Rx
 * subjects. Views are bound in onViewCreated, after createView, and methods that touch them throw
 * before that.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selratia.base.filtering2.SingleFilterUiPartIdentifier;
import app.reactive.LambdaCallAdapter;
import com.selratia.base.ui.filtering2.single_filter_ui.view.tabs.SingleFilterTabFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import filter.ui.TabTitleFormatter;
import filtering.ui.ActionButtonMode;
import filtering.ui.ActionButtonSettings;
import filtering.ui.SingleFilterView;
import rx.internal.operators.OperatorAsObservable;
import toolbar.TitleHelper;

public final class SingleFilterUiWithTabsView implements SingleFilterView, SingleFilterTabsHost {
    // Property reference used by the adapter delegate.
    public static final KProperty<Object>[] $$delegatedProperties;
    public Unbinder unbinder;

    @BindView(com.selratia.base.R.id.progress)
    public ProgressBar progress;

    @BindView(com.selratia.base.R.id.tab_layout)
    public TabLayout tabLayout;

    @BindView(com.selratia.base.R.id.view_pager)
    public ViewPager viewPager;
    public final Fragment fragment;
    /**
     * Passed to every FilterTabsAdapter this view builds, including the initial empty one.
     */
    public final TabTitleFormatter host;
    /**
     * Holds the current adapter; it is read through $$delegatedProperties[0] and written only in
     * setUiParts.
     */
    public final AdapterDelegate adapterDelegate;
    /**
     * Last part list from setUiParts, cast from FilterModelBuilder. setTextValue reads its
     * elements as MultiSelectFilterModels, so parts of another type fail there with
     * ClassCastException.
     */
    public final rx.subjects.BehaviorSubject<List<MultiSelectFilterModels>> tabsValue;
    /**
     * A BehaviorSubject, so each new subscriber to observePartStates gets the current map at once.
     */
    public final rx.subjects.BehaviorSubject<Map<SingleFilterUiPartIdentifier, ActionButtonSettings>> settingsByIdentifier;
    /**
     * PublishSubjects keep nothing, so values sent while nobody subscribes are dropped.
     */
    public final rx.subjects.PublishSubject<Unit> refreshRequests;
    public final rx.subjects.PublishSubject<ActionButtonMode> actionButtonModeSubject;
    /**
     * Fed only by dispose; its first value ends the observeModelsInitialized stream.
     */
    public final rx.subjects.BehaviorSubject<Unit> contentReadySubject;

    static {
        // The single entry at index 0 is the adapter property that every adapterDelegate call
        // passes.
        MutablePropertyReference1Impl adapterProperty = new MutablePropertyReference1Impl(SingleFilterUiWithTabsView.class, "adapter",
                "getAdapter()Lcom/selratia/base/ui/filtering2/single_filter_ui/view/Adapter;", 0);
        Reflection.mutableProperty1(adapterProperty);
        $$delegatedProperties = new KProperty[]{adapterProperty};
    }

    public SingleFilterUiWithTabsView(Fragment fragment, TabTitleFormatter tabTitleFormatter) {
        this.fragment = fragment;
        this.host = tabTitleFormatter;
        // An empty starting list means the delegate is never null before the first setUiParts.
        FilterTabsAdapter initialAdapter = new FilterTabsAdapter(fragment, tabTitleFormatter, EmptyList.INSTANCE);
        this.adapterDelegate = new AdapterDelegate(initialAdapter, this);
        // No initial tab list; setTextValue reads it and so expects setUiParts to have run first.
        this.tabsValue = rx.subjects.BehaviorSubject.create();
        // Seeded with an empty mutable map, which setUserInput changes in place.
        this.settingsByIdentifier = rx.subjects.BehaviorSubject.create(new LinkedHashMap<>());
        this.refreshRequests = rx.subjects.PublishSubject.create();
        this.actionButtonModeSubject = rx.subjects.PublishSubject.create();
        this.contentReadySubject = rx.subjects.BehaviorSubject.create();
    }

    @Override
    public final void saveState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public final rx.Observable<Unit> observeRefreshRequests() {
        OperatorAsObservable operator = OperatorAsObservable.instance();
        // Read-only view of refreshRequests, which requestRefresh feeds.
        return this.refreshRequests.lift(operator);
    }

    @Override
    public final rx.Observable<SingleFilterUiPartIdentifier> observeUserInput() {
        // Needs the bound tab layout, so subscribe only after onViewCreated.
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            throw null;
        }
        // RxBinding's RxJava 2 selection stream is adapted to RxJava 1, and only the latest tab is
        // kept when downstream falls behind.
        rx.Observable tabSelections = app.reactive.RxUtils.toObservableWithStrategy(com.jakewharton.rxbinding3.material.RxTabLayout.selections(tabLayout), io.reactivex.BackpressureStrategy.LATEST);
        // Maps a selected tab to the identifier of the part shown in it.
        final class TabToIdentifier extends Lambda implements Function1 {
            public TabToIdentifier() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                TabLayout.Tab tab = (TabLayout.Tab) o;
                KProperty<Object> property = SingleFilterUiWithTabsView.$$delegatedProperties[0];
                // The adapter is read at emission time, so positions map into whichever list
                // setUiParts last installed.
                FilterTabsAdapter adapter = (FilterTabsAdapter) SingleFilterUiWithTabsView.this.adapterDelegate.getValue(SingleFilterUiWithTabsView.this, property);
                // Example: with parts A, B and C, selecting the second tab gives position 1 and so
                // B's identifier.
                return ((MultiSelectFilterModels) ((List) adapter.items).get(tab.getPosition())).identifier;
            }
        }
        TabToIdentifier tabToIdentifier = new TabToIdentifier();
        return tabSelections.map(new LambdaCallAdapter(tabToIdentifier));
    }

    @Override
    public final void setUserInput(SingleFilterUiPartIdentifier identifier, ActionButtonSettings state) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        // Changes the current map in place and emits the same instance;
        // observePartStates copies it for subscribers.
        Map<SingleFilterUiPartIdentifier, ActionButtonSettings> map = this.settingsByIdentifier.getValue();
        // LinkedHashMap keeps first-insertion order, so a repeated identifier overwrites its
        // settings in place; a null state is stored as given.
        map.put(identifier, state);
        this.settingsByIdentifier.onNext(map);
    }

    @Override
    public final void setFilterState(ActionButtonMode actionButtonMode) {
        Intrinsics.checkNotNullParameter(actionButtonMode, "actionButtonMode");
        // This is the only source of values for observeActionButtonClicks in this class.
        this.actionButtonModeSubject.onNext(actionButtonMode);
    }

    @Override
    public final void setTextValue(SingleFilterUiPartIdentifier identifier, CharSequence title) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(title, "title");
        List<MultiSelectFilterModels> uiParts = this.tabsValue.getValue();
        Intrinsics.checkNotNullExpressionValue(uiParts, "getValue(...)");
        Iterator<MultiSelectFilterModels> iterator = uiParts.iterator();
        // Linear search for the identifier's position. With parts A, B and C, identifier C gives
        // index 2, and an absent identifier gives -1.
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (Intrinsics.areEqual(iterator.next().identifier, identifier)) {
                break;
            }
            index++;
        }
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            throw null;
        }
        // getTabAt returns null for -1 or any position past the last tab, so an unknown identifier
        // changes no text.
        TabLayout.Tab tabAt = tabLayout.getTabAt(index);
        if (tabAt != null) {
            tabAt.setText(title);
        }
    }

    @Override
    public final rx.Observable<ActionButtonMode> observeActionButtonClicks() {
        OperatorAsObservable operator = OperatorAsObservable.instance();
        return this.actionButtonModeSubject.lift(operator);
    }

    @Override
    public final rx.Observable<Unit> observeModelsInitialized() {
        OperatorAsObservable<Unit> operator = OperatorAsObservable.instance();
        // first() completes after one value; because the subject is a BehaviorSubject, a
        // subscriber that arrives after dispose still receives it.
        return this.contentReadySubject.lift(operator).first();
    }

    @Override
    public final rx.Observable<Map<SingleFilterUiPartIdentifier, ActionButtonSettings>> observePartStates() {
        OperatorAsObservable<Object> operator = OperatorAsObservable.instance();
        // MapValuesFunction copies the map on each emission, so subscribers never hold the live
        // map that setUserInput changes.
        return this.settingsByIdentifier.lift(operator).map(new LambdaCallAdapter(MapValuesFunction.INSTANCE));
    }

    @Override
    public final rx.Observable<List<MultiSelectFilterModels>> observeFilterUiParts() {
        OperatorAsObservable operator = OperatorAsObservable.instance();
        // Replays the last part list to new subscribers and emits nothing before the first
        // setUiParts.
        return this.tabsValue.lift(operator);
    }

    @Override
    public final void showPart(SingleFilterUiPartIdentifier identifier) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        // Throws until onViewCreated binds the pager.
        ViewPager viewPager = this.viewPager;
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
        int index = 0;
        KProperty<Object> property = $$delegatedProperties[0];
        // Searches the current adapter's items, which is the list setUiParts last installed.
        Iterator iterator = ((List) ((FilterTabsAdapter) this.adapterDelegate.getValue(this, property)).items).iterator();
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (Intrinsics.areEqual(((MultiSelectFilterModels) iterator.next()).identifier, identifier)) {
                break;
            }
            index++;
        }
        // An unknown identifier gives -1, which ViewPager clamps to the first page.
        viewPager.setCurrentItem(index);
    }

    @Override
    public final void requestRefresh() {
        this.refreshRequests.onNext(Unit.INSTANCE);
    }

    @Override
    public final void setUiParts(List<? extends FilterModelBuilder> uiParts) {
        View progressBar = this.progress;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progress");
            throw null;
        }
        // Hidden on every setUiParts call.
        progressBar.setVisibility(View.GONE);
        // A new adapter is built on each call rather than updating the old one; installing it
        // through the delegate throws before onViewCreated.
        FilterTabsAdapter adapter = new FilterTabsAdapter(this.fragment, this.host, (List) uiParts);
        KProperty<Object> property = $$delegatedProperties[0];
        this.adapterDelegate.setValue(this, property, adapter);
        // Published after the adapter swap, so a subscriber that reacts to the list, for example
        // by calling setTextValue, runs once the pager already has the new adapter.
        this.tabsValue.onNext((List) uiParts);
    }

    @Override
    public final void restoreState(Bundle savedState) {
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container; the caller attaches the returned root.
        View inflate = inflater.inflate(com.selratia.base.R.layout.fragment_single_filter_ui_with_tabs, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Binds progress, tabLayout and viewPager through ButterKnife; every method that touches
        // them depends on this call.
        Unbinder bind = ButterKnife.bind(this, view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        this.unbinder = bind;
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            throw null;
        }
        ViewPager viewPager = this.viewPager;
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
        // Links the tab layout to the pager so the tabs are rebuilt from the pager's adapter,
        // including adapters set later through AdapterDelegate.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public final void rebuildModels() {
        KProperty<Object> property = $$delegatedProperties[0];
        // Only fragments currently attached to the adapter's parent fragment's child manager are
        // visited.
        List<Fragment> fragments = ((FilterTabsAdapter) this.adapterDelegate.getValue(this, property)).parentFragment.getChildFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
        ArrayList<SingleFilterTabFragment> tabFragments = new ArrayList<>();
        for (Fragment childFragment : fragments) {
            if (childFragment instanceof SingleFilterTabFragment) {
                tabFragments.add((SingleFilterTabFragment) childFragment);
            }
        }
        // Only tabs that already have part views need their models rebuilt.
        for (SingleFilterTabFragment tabFragment : tabFragments) {
            // A tab fragment whose controller has not been set yet makes this throw.
            BaseSingleFilterUiController baseSingleFilterUiController = tabFragment.controller;
            if (baseSingleFilterUiController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
            if (!baseSingleFilterUiController.getSingleFilterUiPartViews().isEmpty()) {
                com.airbnb.epoxy.EpoxyController baseSingleFilterUiController2 = tabFragment.controller;
                if (baseSingleFilterUiController2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
                // Only schedules each build; none runs inside this loop.
                baseSingleFilterUiController2.requestModelBuild();
            }
        }
    }

    @Override
    public final void dispose() {
        // The readiness signal fires only from here, so observeModelsInitialized emits only after
        // dispose has been called.
        this.contentReadySubject.onNext(Unit.INSTANCE);
    }

    @Override
    public final void setTitle(CharSequence title) {
        Intrinsics.checkNotNullParameter(title, "title");
        TitleHelper.from(this.fragment).setTitle(title);
    }
}
