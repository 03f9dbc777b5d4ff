/*
 * Shows a revenue box for one contact and keeps it visible only while the contact is a sales
 * account. onCreate builds the fetchers from the activity's components and reads the contact URI;
 * onCreateView and onViewCreated supply the root view and the two summary rows. onStart wires the
 * account-state stream into visibility, a left summary and a right summary, and onStop drops every
 * subscription. The left row shows order totals or won-deal totals, depending on whether orders
 * are enabled. The right row shows active-deal totals.
 */
package app.reporting.periods;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import contacts2.AccountState;
import app.adapters.LambdaAdapter;
import injection.ActivityComponent;
import app.features.BooleanMetadataStorer;
import app.functions.IndexedFunction;
import optional.Absent;
import optional.Optional;
import app.shared.MoneyFormatter;
import app.shared.OrdersEnabledSource;
import app.shared.OrdersEnabledSourceImpl;
import app.shared.OrdersAccountPreferencesLoaderIdProvider;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.ui.dashboard.RevenueBoxModule;
import app.reporting.periods.RevenueFetcher;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.util.LoaderObservable;

import dagger.internal.Preconditions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.internal.operators.OperatorDistinctUntilChanged;

public final class SalesAccountRevenueFragment extends IntentFragment {
    /**
     * Read from the contact_uri argument in onCreate; every loader function built in onStart uses
     * it.
     */
    public Uri contactUri;
    /**
     * The inflated revenue box; onStart's visibility updates show or hide it as a whole.
     */
    public View root;
    /**
     * Built in onViewCreated, which the fragment lifecycle runs before onStart, so the display
     * actions find it set.
     */
    public SummaryHeader summaryHelper;
    /**
     * Each RevenueFetcher gets the LoaderObservable from its own provides call: this one serves
     * the account-state loader with id 1, and revenueFetcher serves the revenue loaders with ids 3
     * and 4.
     */
    public RevenueFetcher salesAccountStateFetcher;
    public RevenueFetcher revenueFetcher;
    /**
     * Orders source for the left row when the contact is a sales account with orders enabled; it
     * is queried through its settings loader source with id 5.
     */
    public FeedDependencies externalOrdersFetcher;
    public OrdersEnabledSource ordersAccountPreferencesFetcher;
    /**
     * Holds every subscription made in onStart; onStop clears it so that a later onStart can add
     * fresh ones.
     */
    public final rx.subscriptions.CompositeSubscription disposables;

    public SalesAccountRevenueFragment()
    {
        super();
        this.disposables = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public final void onCreate(final Bundle bundle)
    {
        super.onCreate(bundle);
        // Each fetcher below is assembled by hand from the activity and application components.
        // providesLoaderObservables is called once per fetcher, and every provided value is
        // null-checked.
        final ActivityComponent appComponentProvider = BaseApplication.activityComponent(getActivity());
        final RevenueBoxModule revenueBoxModule = new RevenueBoxModule(this);
        final ActivityComponentImpl activityComponent = (ActivityComponentImpl) appComponentProvider;
        final ApplicationComponentImpl appComponent = activityComponent.appComponent;
        final LoaderObservable loaderObservables = revenueBoxModule.providesLoaderObservables(appComponent.getContext());
        Preconditions.checkNotNullFromProvides(loaderObservables);
        final Context b = appComponent.getContext();
        this.salesAccountStateFetcher = new RevenueFetcher(loaderObservables, b);
        final LoaderObservable loaderObservables1 = revenueBoxModule.providesLoaderObservables(appComponent.getContext());
        Preconditions.checkNotNullFromProvides(loaderObservables1);
        final Context revenueContext = appComponent.getContext();
        this.revenueFetcher = new RevenueFetcher(loaderObservables1, revenueContext);
        final LoaderObservable loaderObservables2 = revenueBoxModule.providesLoaderObservables(appComponent.getContext());
        Preconditions.checkNotNullFromProvides(loaderObservables2);
        final Context c = appComponent.getContext();
        // The money formatter is built from the activity module's resources, and only the external
        // orders fetcher takes it.
        final Resources provideResources = activityComponent.self.activityModule.provideResources();
        Preconditions.checkNotNullFromProvides(provideResources);
        final MoneyFormatter moneyFormatter = revenueBoxModule.providesMoneyFormatter(provideResources);
        Preconditions.checkNotNullFromProvides(moneyFormatter);
        this.externalOrdersFetcher = new FeedDependencies(loaderObservables2, c, moneyFormatter);
        final Context context = appComponent.getContext();
        final LoaderObservable loaderObservables3 = revenueBoxModule.providesLoaderObservables(appComponent.getContext());
        Preconditions.checkNotNullFromProvides(loaderObservables3);
        final OrdersAccountPreferencesLoaderIdProvider provideOrdersAccountPreferencesLoaderId = revenueBoxModule.provideOrdersAccountPreferencesLoaderId();
        Preconditions.checkNotNullFromProvides(provideOrdersAccountPreferencesLoaderId);
        final BooleanMetadataStorer betaFlags = appComponent.betaFlagsProvider.get();
        // The orders-enabled source wraps an implementation built from the context, a loader
        // source, the loader id provider and the beta flags.
        final OrdersEnabledSource ordersAccountPreferencesFetcher = revenueBoxModule.providesOrdersAccountPreferencesFetcherImpl(new OrdersEnabledSourceImpl(context, loaderObservables3, provideOrdersAccountPreferencesLoaderId, betaFlags));
        Preconditions.checkNotNullFromProvides(ordersAccountPreferencesFetcher);
        this.ordersAccountPreferencesFetcher = ordersAccountPreferencesFetcher;
        // The contact URI argument is required: with no arguments or no contact_uri entry,
        // checkNotNull throws and onCreate fails.
        final Bundle arguments = getArguments();
        Uri t;
        if (arguments != null) {
            t = (Uri) arguments.getParcelable("contact_uri");
        }
        else {
            t = null;
        }
        Intrinsics.checkNotNull(t);
        this.contactUri = t;
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container itself.
        final View inflate = layoutInflater.inflate(R.layout.sales_account_revenue_box, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        // Stored before returning so that the visibility update, which runs after onStart, can
        // hide or show the whole box.
        this.root = inflate;
        return inflate;
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        // Each field read is checked: reading a field that onCreate has not set throws
        // UninitializedPropertyAccessException instead of continuing with null.
        final RevenueFetcher salesAccountStateFetcher = this.salesAccountStateFetcher;
        if (salesAccountStateFetcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("salesAccountStateFetcher");
            throw null;
        }
        final Uri contactUri = this.contactUri;
        if (contactUri == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contactUri");
            throw null;
        }
        final SalesAccountStateFunction stateFunction = new SalesAccountStateFunction(contactUri, salesAccountStateFetcher);
        // Loader 1 emits the contact's optional account state. Distinct-until-changed stops equal
        // consecutive states from re-running the visibility update or restarting the summary
        // loaders. The same stream feeds three chains below.
        final rx.Observable accountState = ObservableExtensionsKt.shareLatest(salesAccountStateFetcher.loaderObservables.observeLoader(1, true, stateFunction).lift(OperatorDistinctUntilChanged.instance()));
        // Each local Function1 class captures the fragment, so it reads the fragment's fields when
        // a value arrives rather than when the subscription is made.
        final class RootVisibilityUpdate extends Lambda implements Function1 {
            public RootVisibilityUpdate() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Optional state = (Optional) o;
                boolean present = state.isPresent();
                SalesAccountRevenueFragment fragment = SalesAccountRevenueFragment.this;
                // Example: an absent state or NOT_ACCOUNT hides the box with GONE, so it takes no
                // layout space; any other present state shows it.
                if (present && state.get() != AccountState.NOT_ACCOUNT) {
                    View root = fragment.root;
                    if (root == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("root");
                        throw null;
                    }
                    root.setVisibility(View.VISIBLE);
                } else {
                    View root = fragment.root;
                    if (root == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("root");
                        throw null;
                    }
                    root.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            }
        }
        final RootVisibilityUpdate visibilityUpdate = new RootVisibilityUpdate();
        // Every subscription goes into disposables so that onStop can cancel it.
        final rx.Subscription visibilitySubscription = accountState.subscribe(new LambdaAdapter(29, visibilityUpdate)::callAction);
        final rx.subscriptions.CompositeSubscription disposables = this.disposables;
        RxUtils.addSubscription(disposables, visibilitySubscription);
        // Kind 0 turns each state into the sales-account Boolean used for the left row.
        final rx.Observable isSalesAccount = accountState.map(new FunctionAdapter(0, IsSalesAccountPredicate.INSTANCE));
        final OrdersEnabledSource ordersAccountPreferencesFetcher = this.ordersAccountPreferencesFetcher;
        if (ordersAccountPreferencesFetcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ordersAccountPreferencesFetcher");
            throw null;
        }
        final rx.Observable ordersEnabled = ordersAccountPreferencesFetcher.observeEnabled();
        final SalesAccountPreferencesConstructor preferencesConstructor = SalesAccountPreferencesConstructor.INSTANCE;
        // combineLatest emits only once both the Boolean and the orders-enabled flag have emitted,
        // then again whenever either one changes. LeftSummarySource receives each combined value
        // as SalesAccountPreferences.
        final rx.Observable preferences = rx.Observable.combineLatest(isSalesAccount, ordersEnabled, new IndexedFunction(24));
        final class LeftSummarySource extends Lambda implements Function1 {
            public LeftSummarySource() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                SalesAccountPreferences accountPreferences = (SalesAccountPreferences) o;
                rx.Observable summary;
                // Three cases: a sales account with orders enabled reads external orders from
                // loader 5, and a sales account without orders reads won-deal totals from loader
                // 3. Anything else emits a single null, which the display ignores.
                if (accountPreferences.isSalesAccount) {
                    boolean ordersEnables = accountPreferences.ordersEnables;
                    SalesAccountRevenueFragment fragment = SalesAccountRevenueFragment.this;
                    if (ordersEnables) {
                        FeedDependencies externalOrdersFetcher = fragment.externalOrdersFetcher;
                        if (externalOrdersFetcher == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("externalOrdersFetcher");
                            throw null;
                        }
                        Uri contactUri = fragment.contactUri;
                        if (contactUri == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("contactUri");
                            throw null;
                        }
                        FeedQueryFunction queryFunction = new FeedQueryFunction(contactUri, externalOrdersFetcher);
                        // Observes the orders fetcher's settings source with id 5, using a
                        // FeedQueryFunction bound to this contact.
                        rx.Observable orders = externalOrdersFetcher.settings.observeLoader(5, true, queryFunction);
                        int bufferSize = rx.internal.util.RxRingBuffer.SIZE;
                        // Order rows move to the computation scheduler before DealsSummaryFunction
                        // maps them to the summary text that the display reads.
                        rx.Observable ordersOnScheduler = orders.observeOn(rx.schedulers.Schedulers.computation(), bufferSize);
                        DealsSummaryFunction summaryMapper = new DealsSummaryFunction(externalOrdersFetcher);
                        summary = ordersOnScheduler.map(new LambdaAdapter(26, summaryMapper));
                    } else {
                        RevenueFetcher revenueFetcher = fragment.revenueFetcher;
                        if (revenueFetcher == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("revenueFetcher");
                            throw null;
                        }
                        Uri contactUri = fragment.contactUri;
                        if (contactUri == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("contactUri");
                            throw null;
                        }
                        RevenueFetcherFunction fetcherFunction = new RevenueFetcherFunction(contactUri, 3, revenueFetcher);
                        // Loader id and fetcher id are both 3, so the function builds the
                        // won-deals query.
                        summary = revenueFetcher.loaderObservables.observeLoader(3, true, fetcherFunction);
                    }
                } else {
                    summary = rx.internal.util.ScalarSynchronousObservable.create((Object) null);
                }
                return summary;
            }
        }
        final LeftSummarySource leftSummarySource = new LeftSummarySource();
        // switchMap unsubscribes the previous summary source whenever the preferences change, so
        // switching from orders to won deals never mixes their results. Results are then moved to
        // the main thread before they reach the views.
        final rx.Observable leftSummary = ObservableExtensionsKt.subscribeInBackground(preferences.switchMap(new FunctionAdapter(1, leftSummarySource)));
        final rx.Scheduler mainScheduler = rx.android.schedulers.AndroidSchedulers.mainThread();
        final int bufferSize = rx.internal.util.RxRingBuffer.SIZE;
        // The buffer size is RxJava's default ring buffer size.
        final rx.Observable leftSummaryOnMain = leftSummary.observeOn(mainScheduler, bufferSize);
        final class LeftSummaryDisplay extends Lambda implements Function1 {
            public LeftSummaryDisplay() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                SummaryHeader.SummaryText summaryText = (SummaryHeader.SummaryText) o;
                SummaryHeader summaryHelper = SalesAccountRevenueFragment.this.summaryHelper;
                if (summaryHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("summaryHelper");
                    throw null;
                }
                // A null text comes from the non-sales branch; returning early keeps whatever the
                // row already shows. The summaryHelper check above runs first, so even a null
                // emission requires onViewCreated to have run.
                if (summaryText == null) {
                    return Unit.INSTANCE;
                }
                SummaryHeader.SummaryRow primaryRow = summaryHelper.primaryRow;
                String text = summaryText.text;
                primaryRow.label.setText(text);
                primaryRow.value.setText(summaryText.plural);
                return Unit.INSTANCE;
            }
        }
        final LeftSummaryDisplay leftSummaryDisplay = new LeftSummaryDisplay();
        RxUtils.addSubscription(disposables, leftSummaryOnMain.subscribe(new FunctionAdapter(2, leftSummaryDisplay)::callAction));
        final class RightSummarySource extends Lambda implements Function1 {
            public RightSummarySource() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Optional state = (Optional) o;
                rx.Observable summary;
                // The right row depends only on the account state, not on orders: a sales account
                // reads active-deal totals from loader 4; otherwise the source emits a single
                // null.
                if (state.isPresent() && state.get() != AccountState.NOT_ACCOUNT) {
                    SalesAccountRevenueFragment fragment = SalesAccountRevenueFragment.this;
                    RevenueFetcher revenueFetcher = fragment.revenueFetcher;
                    if (revenueFetcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("revenueFetcher");
                        throw null;
                    }
                    Uri contactUri = fragment.contactUri;
                    if (contactUri == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("contactUri");
                        throw null;
                    }
                    RevenueFetcherFunction fetcherFunction = new RevenueFetcherFunction(contactUri, 4, revenueFetcher);
                    // Loader id 4 and fetcher id 4 together select the active-deal query.
                    summary = revenueFetcher.loaderObservables.observeLoader(4, true, fetcherFunction);
                } else {
                    summary = rx.internal.util.ScalarSynchronousObservable.create((Object) null);
                }
                return summary;
            }
        }
        final RightSummarySource rightSummarySource = new RightSummarySource();
        // Same pattern as the left row, reusing the buffer size read above.
        final rx.Observable rightSummaryOnMain = ObservableExtensionsKt.subscribeInBackground(accountState.switchMap(new FunctionAdapter(3, rightSummarySource))).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), bufferSize);
        final class RightSummaryDisplay extends Lambda implements Function1 {
            public RightSummaryDisplay() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                SummaryHeader.SummaryText summaryText = (SummaryHeader.SummaryText) o;
                SummaryHeader summaryHelper = SalesAccountRevenueFragment.this.summaryHelper;
                if (summaryHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("summaryHelper");
                    throw null;
                }
                // As on the left, a null value leaves the secondary row unchanged.
                if (summaryText == null) {
                    return Unit.INSTANCE;
                }
                SummaryHeader.SummaryRow secondaryRow = summaryHelper.secondaryRow;
                String text = summaryText.text;
                secondaryRow.label.setText(text);
                secondaryRow.value.setText(summaryText.plural);
                return Unit.INSTANCE;
            }
        }
        final RightSummaryDisplay rightSummaryDisplay = new RightSummaryDisplay();
        RxUtils.addSubscription(disposables, rightSummaryOnMain.subscribe(new FunctionAdapter(4, rightSummaryDisplay)::callAction));
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        // clear, unlike unsubscribe, leaves the composite usable, so the subscriptions that
        // onStart adds again after a restart are not cancelled as soon as they are added.
        this.disposables.clear();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        final SummaryHeader a = new SummaryHeader(getActivity(), view);
        // The left row uses the won-deal color; the right row uses the theme's primary text color,
        // read as a resource id from the resolved attribute.
        a.primaryRow = a.new SummaryRow(R.id.tv_left_value, R.id.tv_left_caption, R.color.deal_won_color);
        final Context context = getContext();
        final Absent<Object> absent = Absent.INSTANCE;
        final TypedValue value = new TypedValue();
        // With resolveRefs true, the resolved value holds the color's resource id, which the right
        // row takes the same way the left row takes its color resource.
        context.getTheme().resolveAttribute(android.R.attr.textColorPrimary, value, true);
        final int resourceId = value.resourceId;
        a.secondaryRow = a.new SummaryRow(R.id.tv_right_value, R.id.tv_right_caption, resourceId);
        this.summaryHelper = a;
    }

    /**
     * Value pair of the sales-account flag and the orders-enabled flag, with equality and hashing
     * defined over both fields.
     */
    public static final class SalesAccountPreferences
    {
        public final boolean isSalesAccount;
        public final boolean ordersEnables;

        public SalesAccountPreferences(final boolean isSalesAccount, final boolean ordersEnables) {
            this.isSalesAccount = isSalesAccount;
            this.ordersEnables = ordersEnables;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            // Any object that is not a SalesAccountPreferences, including null, is unequal.
            if (!(o instanceof SalesAccountPreferences)) {
                return false;
            }
            final SalesAccountPreferences element = (SalesAccountPreferences)o;
            return this.isSalesAccount == element.isSalesAccount && this.ordersEnables == element.ordersEnables;
        }

        @Override
        public final int hashCode() {
            // Combines the two Boolean hashes with 31; for example, true and false give 1231 * 31
            // + 1237 = 39398.
            return Boolean.hashCode(this.isSalesAccount) * 31 + Boolean.hashCode(this.ordersEnables);
        }

        @Override
        public final String toString() {
            // Example output: SalesAccountPreferences(isSalesAccount=true, ordersEnables=false).
            final StringBuilder sb = new StringBuilder("SalesAccountPreferences(isSalesAccount=");
            sb.append(this.isSalesAccount);
            sb.append(", ordersEnables=");
            sb.append(this.ordersEnables);
            sb.append(')');
            return sb.toString();
        }
    }
}
