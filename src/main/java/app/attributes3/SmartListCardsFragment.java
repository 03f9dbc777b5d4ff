/*
 * An abstract horizontal-cards fragment for smart lists that switches between an offline screen,
 * an empty or loading placeholder and the cards container, reports the card count, and may show a
 * communication introduction panel. Views are bound in onCreateView, the placeholder helper
 * registers in onResume and unregisters in onPause, and Rx subscriptions opened in onStart are
 * dropped in onStop. setNavigationEnabled and refreshCards therefore need onCreateView to have
 * run. The public collaborator fields, such as adapter, navigator and the reporters, are never
 * assigned in this class and must be set before the lifecycle callbacks use them. Subclasses
 * supply the empty-state icon, title and message resources.
 */
package app.attributes3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.analytics.GatheringReporter;
import app.analytics.GatheringReports;
import app.navigation2.ResultHolder;
import app.dataset.RefreshSignal;
import app.analytics.events.Events;
import app.analytics.events.DiagnosticsEvent;
import app.analytics.events.EmailSentimentEvent;
import fab.ActionsPresenter;
import app.filters.FilterableModel;
import ui.fux.FuxViewFactory;
import app.dashboard.ItemCountRelay;
import app.dashboard.ItemCountScreen;
import app.list.filters.ActivityResultParser;
import app.list.filters.ListEventListener;
import app.reactive.RxUtils;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.list.ActivityResult;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.widget.OfflineEmptyScreenView;
import com.getbase.fuxview.partscreen.PartscreenFUXView;

public abstract class SmartListCardsFragment<T extends Parcelable> extends HorizontalCardsFragment<T> {

    /**
     * This holds the subscriptions opened in onStart. onStop clears it rather than unsubscribing
     * it, so the same composite can accept new subscriptions on the next onStart.
     */
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * These three views are assigned in onCreateView and stay null until then.
     */
    public ViewGroup contentView;
    public OfflineEmptyScreenView offlineEmptyLayout;
    public PositionedListItemView emptyHelper;

    public final ActionsPresenter getFabManager() {
        return fabManager;
    }

    public final ListEventListener getNavigator() {
        return this.navigator;
    }

    /**
     * Receives Unit on its refreshes subject for every click on the offline screen's action button
     * while the fragment is started.
     */
    public RefreshSignal refreshClicksHandler;
    /**
     * While the fragment is started, each emission of its subject scrolls the pager back to the
     * first card.
     */
    public ResultHolder bottomNavigationClickDispatcher;
    /**
     * Returned as the presenter and read for the total card count whenever navigation is enabled.
     */
    public CardsPresenter adapter;
    public ItemCountRelay itemCountsReporter;
    public GatheringReporter interactions;
    public ActivityResultParser activityResultParser;
    public ActionsPresenter fabManager;
    public ListEventListener navigator;

    @Override
    public final CardsPresenter createPresenter() {
        return adapter;
    }

    @Override
    public final void setNavigationEnabled(final boolean enabled, final boolean hasData, final boolean offline) {
        // The offline case is checked first, so when offline is true the other two flags are
        // ignored and only the offline layout is visible. The cards container is made INVISIBLE
        // rather than GONE.
        if (offline) {
            offlineEmptyLayout.setVisibility(View.VISIBLE);
            emptyHelper.setContainerVisibility(View.GONE);
            contentView.setVisibility(View.INVISIBLE);
        } else if (enabled) {
            offlineEmptyLayout.setVisibility(View.GONE);
            emptyHelper.setContainerVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);

            Bundle arguments = getArguments();
            // The introduction panel appears only when the predefined argument equals
            // "communication". A missing bundle or key gives null, which compares as not equal and
            // skips the panel.
            if ("communication".equals((arguments != null ? arguments.getString("arg_is_smart_list_communication_predefined") : null))) {
                final FragmentActivity activity = getActivity();

                Bundle bundle = getArguments();
                Object serializable = bundle != null ? bundle.getSerializable("arg_filterable_model") : null;
                // For a communication smart list the model argument is required; without it this
                // check throws before any view is built.
                Intrinsics.checkNotNull(serializable);

                final FilterableModel filterableModel = (FilterableModel) serializable;

                PartscreenFUXView partScreen = FuxViewFactory.createPartscreen(activity, PartscreenFUXView.Position.BOTTOM);
                partScreen.setKey(null, "communication_smart_lists_introduction_showcase");
                partScreen.setText(R.id.fux_title, R.string.communication_smart_list_fux_title);

                String fuxText;
                // Only LEAD, CONTACT and DEAL have body text. Any other model throws
                // UnsupportedOperationException before the panel is shown.
                switch (filterableModel) {
                    case LEAD: {
                        fuxText = activity.getString(R.string.communication_smart_list_fux_body_leads);
                        break;
                    }
                    case CONTACT: {
                        fuxText = activity.getString(R.string.communication_smart_list_fux_body_contacts);
                        break;
                    }
                    case DEAL: {
                        fuxText = activity.getString(R.string.communication_smart_list_fux_body_deals);
                        break;
                    }
                    default: {
                        throw new UnsupportedOperationException("Could not display communication smart list FUX for " + filterableModel.name());
                    }
                }
                // The body string is written straight into the panel's texts map, so applyTexts
                // must follow to push it onto the view.
                partScreen.texts.put(R.id.fux_text, fuxText);
                partScreen.applyTexts();
                partScreen.setBackgroundColor(activity.getResources().getColor(R.color.fux_outerbackground_dimmed));
                partScreen.show();
                // An analytics event is recorded carrying the model's API name, right after the
                // panel is shown.
                GatheringReports.describeActivity(activity, new EmailSentimentEvent(Events.Type.EmailSawCommunicationSLFUX, filterableModel.getApiName()));
            }

            // This runs on every enabled call, whether or not the introduction was shown, and
            // reports the presenter's current total under the CARDS screen.
            itemCountsReporter.report(adapter.state.cardsData.getTotalCount(), ItemCountScreen.CARDS);
        } else {
            offlineEmptyLayout.setVisibility(View.GONE);
            // With data present the title comes from the helper's count field, otherwise from its
            // position field. Loading is then switched off and the placeholder container shown in
            // place of the cards.
            PositionedListItemView empty = emptyHelper;
            empty.setTitle(hasData ? empty.count : empty.position);
            empty.setLoading(false);
            empty.setContainerVisibility(View.VISIBLE);
            contentView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void refreshCards() {
        // Puts the placeholder into loading mode and hides the cards until a later
        // setNavigationEnabled call decides which view to show.
        emptyHelper.setLoading(true);
        emptyHelper.setContainerVisibility(View.VISIBLE);
        contentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupFab runs after the superclass has finished activity setup. Subclasses may override
        // it; the default hides every action.
        setupFab();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an item-created result is handled here, by navigating to the new item's hybrid URI.
        // Every other result, including ones the parser does not recognise, goes to the
        // superclass.
        ActivityResult result = activityResultParser.parseResult(requestCode, resultCode, data);
        if (result instanceof ActivityResult.ItemCreated) {
            getNavigator().onHybridUriSelected(((ActivityResult.ItemCreated) result).getHybridUri());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The diagnostics report is sent only on first creation. It is skipped when the fragment
        // is recreated from saved state, so it is not repeated for the same screen.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            WorkingListIdentifier workingListIdentifier = args != null ?
                    (WorkingListIdentifier) args.getParcelable("working_list_identifier")
                    : null;
            // A null identifier already fails instanceof. Only a proper identifier carries an id,
            // from which the SolleVio URI for the report is built.
            if (workingListIdentifier != null && workingListIdentifier instanceof WorkingListIdentifier.ProperWorkingListIdentifier) {
                long listId = ((WorkingListIdentifier.ProperWorkingListIdentifier) workingListIdentifier).getId();
                interactions.buildUiReport(new DiagnosticsEvent(3, ProviderContract.SolleVio.buildUri(listId)));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.smart_list_cards, container, false);
        View cardsContainer = view.findViewById(R.id.cards_container);
        Intrinsics.checkNotNullExpressionValue(cardsContainer, "findViewById(...)");
        contentView = (ViewGroup) cardsContainer;
        View offlineEmpty = view.findViewById(R.id.offline_empty);
        Intrinsics.checkNotNullExpressionValue(offlineEmpty, "findViewById(...)");
        offlineEmptyLayout = (OfflineEmptyScreenView) offlineEmpty;
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        // The subclass resource getters are called here, during view creation, so they must
        // already return valid ids at this point.
        emptyHelper = new PositionedListItemView(activity, view, getEmptyIconRes(), getEmptyTitleRes(), getEmptyMessageRes());

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregister in onPause pairs with register in onResume, so the helper is registered only
        // while the fragment is resumed.
        emptyHelper.unregister();
    }

    @Override
    public void onResume() {
        super.onResume();
        emptyHelper.register();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each click dispatched on the bottom-navigation subject smooth-scrolls the pager to its
        // first page. The subscription is added to the composite so that onStop can cancel it.
        RxUtils.addSubscription(
                subscriptions, bottomNavigationClickDispatcher.subject
                        .subscribe(new SwitchingFunction(14, new Function1() {
                            public Object invoke(Object p1) {
                                viewPager.setCurrentItem(0, true);
                                return Unit.INSTANCE;
                            }
                        })::accept));

        OfflineEmptyScreenView offlineLayout = offlineEmptyLayout;

        // Offline action-button clicks are mapped to Unit and bridged from RxJava 2 to an RxJava 1
        // Observable with DROP backpressure, so clicks arriving faster than downstream requests
        // them are discarded.
        io.reactivex.Observable actionSourceClicks = com.jakewharton.rxbinding2.view.RxView.clicks(offlineLayout.actionButton);
        rx.Observable eventsObservable = RxUtils.toObservableWithStrategy(
                new io.reactivex.internal.operators.observable.ObservableMap<>(actionSourceClicks, com.jakewharton.rxbinding2.internal.AnyToUnit.INSTANCE),
                io.reactivex.BackpressureStrategy.DROP);

        RxUtils.addSubscription(subscriptions, eventsObservable.subscribe(
                new SwitchingFunction(15, new Function1() {

                    @Override
                    public Object invoke(Object p1) {
                        // Each click pushes one Unit into the refresh subject, which asks for the
                        // cards to be reloaded.
                        RefreshSignal refreshSignal = refreshClicksHandler;
                        refreshSignal.refreshes.onNext(Unit.INSTANCE);
                        return Unit.INSTANCE;
                    }
                })::accept
        ));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stops both click subscriptions opened in onStart, so no pager scrolls or refreshes fire
        // while the fragment is stopped.
        subscriptions.clear();
    }

    public void setupFab() {
        // The default behaviour hides all floating actions; subclasses override this to show their
        // own.
        getFabManager().hideAll();
    }

    /**
     * These resource ids for the empty-state icon, title and message are read once per view
     * creation.
     */
    public abstract int getEmptyIconRes();

    public abstract int getEmptyTitleRes();

    public abstract int getEmptyMessageRes();
}
