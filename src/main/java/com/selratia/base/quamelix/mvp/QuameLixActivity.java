/*
 * An Android screen that lists contacts for import. It finds its views, attaches the injected
 * Epoxy controller's adapter, and pushes menu clicks into the menu controller's action stream.
 * Fields filled by injection or by findViewById are checked before each use here and throw an
 * uninitialized-property error if still null. onStart builds a chain of Rx streams from the
 * contacts permission result through presenter pipelines into presenter consumers. All of these
 * subscriptions are kept in the presenter's CompositeDisposable, and onStop clears it, so the
 * chain lives only between start and stop.
 */
package com.selratia.base.quamelix.mvp;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.RxFunctionAdapter;
import dagger.android.AndroidInjection;
import permissionrequests.PermissionRequestsKt;
import contract.ContactsImportView;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import quamelix.sync.QuameLixCallable;
import quamelix.sync.QuameLixContext;
import app.contacts.importer.BaselineActionMatcher;
import app.contacts.importer.QuameLixActionConsumer;
import app.contacts.importer.QuameLixCompletionHandler;
import app.contacts.importer.QuameLixMapper;
import importpresenter.QuameLixNotifier;
import app.contacts.importer.QuameLixPipeline;
import app.contacts.importer.QuameLixPresenter;
import app.contacts.importer.FunctionAdapter;
import importpresenter.ImportSelectionFunctions;
import app.contacts.importer.RuntimePermissionRequester;
import app.contacts.importer.SameImportKindPredicate;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;
import app.lambdas.DispatchLambda;
import app.hilt2.ClickHandler;
import permissions.PermissionType;
import app.reactive.DataSourceProvider;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;
import io.reactivex.Scheduler;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFlatMapPublisher;
import io.reactivex.Flowable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import io.reactivex.Flowable;

import com.airbnb.epoxy.EpoxyController;
import com.selratia.base.R;
import com.selratia.base.quamelix.mvp.presenter.PresenterStateHandler$ParcelablePresenterState;
import com.selratia.base.quamelix.mvp.view.QuameLixEpoxyController;
import com.selratia.base.quamelix.mvp.view.FilterByNameWidget;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.widget.emptyscreen.EmptyScreenView;

import rx.internal.operators.OperatorToObservableList;

public final class QuameLixActivity extends BaseActivity implements ContactsImportView {

    public static final int $stable;

    /**
     * The bundle given to onCreate, or Bundle.EMPTY on a fresh start, so it is never null once
     * onCreate has begun.
     */
    public Bundle savedState;

    /**
     * Injected. It holds the state saved in onSaveInstanceState and the disposables that onStart
     * fills and onStop clears.
     */
    public QuameLixPresenter presenter;

    /**
     * Injected. Its adapter backs the recycler view, so it must be set before onCreate attaches
     * the adapter.
     */
    public QuameLixEpoxyController epoxyController;

    /**
     * Injected. It inflates the options menu and receives the actions produced by menu clicks.
     */
    public QuameLixMenuController menuController;

    public DataSourceProvider dataSourceProvider;

    public View selectionBar;

    public CheckedTextView selectAllCheckbox;

    public TextView numberSelected;

    public RecyclerView recyclerView;

    public FilterByNameWidget filterByNameWidget;

    public EmptyScreenView emptyScreenView;

    /**
     * A hot subject of Unit signals; a PublishSubject delivers each onNext only to subscribers
     * present at that moment.
     */
    public final PublishSubject<Unit> importRequests = PublishSubject.create();

    public final PublishSubject<Unit> clearSelectionRequests = PublishSubject.create();

    static {
        $stable = 0;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_contacts_import;
    }

    /**
     * Picks the plural form of contacts_import_selected_count that the locale's rules give for
     * count, and formats count into it. For example, 1 and 5 may get different wordings.
     */
    public final String getSelectedCountText(int count) {
        return getResources()
                .getQuantityString(R.plurals.contacts_import_selected_count, count, Integer.valueOf(count));
    }

    /**
     * Dispatches one effect by equals against each singleton in turn. An effect that matches none
     * of the four does nothing.
     */
    public final void handleEffect(QuameLixEffect effect) {
        Intrinsics.checkNotNullParameter(effect, "effect");
        if (effect.equals(QuameLixEffect.ScrollToTop.INSTANCE)) {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                // Jumps straight to the first row without a smooth scroll.
                recyclerView.scrollToPosition(0);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
        }
        if (effect.equals(QuameLixEffect.Finish.INSTANCE)) {
            finish();
            return;
        }
        if (effect.equals(QuameLixEffect.ShowImportStartedMessage.INSTANCE)) {
            // The import-started message stays longer (LENGTH_LONG) than the permission message
            // below (LENGTH_SHORT).
            Toast.makeText(this, R.string.contacts_import_started_message, Toast.LENGTH_LONG).show();
        } else if (effect.equals(QuameLixEffect.ShowPermissionSnackbar.INSTANCE)) {
            Toast.makeText(this, R.string.runtime_permissions_snackbar_message_contacts_import, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the select-all checkbox, sets its checked state, and sets its check mark's alpha from
     * the enum. Opaque draws it fully at 255, and Transparent at 128, about half opacity.
     */
    public final void showSelectAll(boolean checked, CheckboxAlpha checkboxAlpha) {
        View view = this.selectAllCheckbox;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectAllCheckbox");
            throw null;
        }
        view.setVisibility(View.VISIBLE);
        CheckedTextView checkbox = this.selectAllCheckbox;
        if (checkbox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectAllCheckbox");
            throw null;
        }
        checkbox.setChecked(checked);
        CheckedTextView alphaCheckbox = this.selectAllCheckbox;
        if (alphaCheckbox != null) {
            alphaCheckbox.getCheckMarkDrawable().setAlpha(checkboxAlpha.getAlpha());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("selectAllCheckbox");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // A null bundle means a fresh start and becomes Bundle.EMPTY. This is set first so the
        // field is already non-null when injection and super.onCreate run.
        this.savedState = bundle == null ? Bundle.EMPTY : bundle;
        // Injection must happen before super.onCreate and before the presenter, epoxyController or
        // menuController are read; otherwise those reads below throw.
        AndroidInjection.inject(this);
        super.onCreate(bundle);
        View contentView = findViewById(R.id.contacts_import_content);
        Intrinsics.checkNotNullExpressionValue(contentView, "findViewById(...)");
        View selectionBarView = findViewById(R.id.selection_bar);
        Intrinsics.checkNotNullExpressionValue(selectionBarView, "findViewById(...)");
        this.selectionBar = selectionBarView;
        View selectAllView = findViewById(R.id.select_all_checkbox);
        Intrinsics.checkNotNullExpressionValue(selectAllView, "findViewById(...)");
        this.selectAllCheckbox = (CheckedTextView) selectAllView;
        View numberSelectedView = findViewById(R.id.number_selected);
        Intrinsics.checkNotNullExpressionValue(numberSelectedView, "findViewById(...)");
        this.numberSelected = (TextView) numberSelectedView;
        View recyclerViewView = findViewById(R.id.recycler_view);
        Intrinsics.checkNotNullExpressionValue(recyclerViewView, "findViewById(...)");
        this.recyclerView = (RecyclerView) recyclerViewView;
        View filterView = findViewById(R.id.filter_by_name_layout);
        Intrinsics.checkNotNullExpressionValue(filterView, "findViewById(...)");
        this.filterByNameWidget = (FilterByNameWidget) filterView;
        View emptyView = findViewById(R.id.empty);
        Intrinsics.checkNotNullExpressionValue(emptyView, "findViewById(...)");
        this.emptyScreenView = (EmptyScreenView) emptyView;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        // LinearLayoutManager defaults to a vertical list, one row after another.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        EpoxyController controller = this.epoxyController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("epoxyController");
            throw null;
        }
        // The adapter comes from the injected Epoxy controller, which is why the null check above
        // must pass first.
        recyclerView.setAdapter(controller.getAdapter());
        // With no item animator, list updates are applied without change animations.
        recyclerView.setItemAnimator(null);
        setTitle(R.string.contacts_import_title);
        View view = this.selectAllCheckbox;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectAllCheckbox");
            throw null;
        }
        view.setOnClickListener(new ClickHandler(27, this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Inflates through the controller's activity and shows the import item only when
        // importVisible is true. Returning true makes the menu display.
        QuameLixMenuController controller = this.menuController;
        if (controller != null) {
            controller.activity.getMenuInflater().inflate(R.menu.menu_contacts_import, menu);
            menu.findItem(R.id.menu_import).setVisible(controller.importVisible);
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("menuController");
        throw null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        QuameLixMenuController controller = this.menuController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menuController");
            throw null;
        }
        // Home maps to NavigateUp and the import item maps to Import. Any other id yields no
        // action and returns false, leaving the item to default handling. The menuController check
        // above runs first, so an unset controller throws even for unrelated items.
        int itemId = menuItem.getItemId();
        QuameLixAction quameLixAction = null;
        if (itemId != android.R.id.home) {
            if (itemId == R.id.menu_import) {
                quameLixAction = QuameLixAction.Import.INSTANCE;
            }
        } else {
            quameLixAction = QuameLixAction.NavigateUp.INSTANCE;
        }
        if (quameLixAction == null) {
            return false;
        }
        // The action is pushed into the menu controller's subject rather than handed to the
        // presenter directly, and only current subscribers receive it.
        controller.menuEvents.onNext(quameLixAction);
        return true;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        QuameLixPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // The presenter's state is wrapped in a parcelable under the key presenter_state before
        // the superclass saves its own data.
        bundle.putParcelable("presenter_state", new PresenterStateHandler$ParcelablePresenterState(presenter.state));
        super.onSaveInstanceState(bundle);
    }

    // Connects the presenter's streams to the view while the activity is started.
    @Override
    public final void onStart() {
        super.onStart();
        QuameLixPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // The contacts-import permission is requested through the presenter's router, using the
        // router's runtime permissions processor and fragment activity. Because this runs on every
        // onStart, each restart calls requestAndAwait again.
        RuntimePermissionRequester permissionRequester = presenter.router;
        PermissionType requestType = PermissionType.CONTACTS_IMPORT;
        // The RxJava 1 result is collected into a list, converted to an RxJava 2 Flowable, reduced
        // by extractSingle, and passed to publishReplay. Both filters below read from that one
        // source.
        Flowable permissionResults = ObservableExtensionsKt.publishReplay(RxJavaInterop.toV2Flowable(PermissionRequestsKt.requestAndAwait(permissionRequester.runtimePermissionsProcessor, permissionRequester.fragmentActivity, requestType).lift(rx.internal.operators.OperatorToObservableList.instance())).map(new FunctionAdapter(QuameLixMapper.extractSingle, 1)));
        // The denied branch keeps results for which invert holds and sends them to a completion
        // handler bound to the presenter. Its subscription joins the presenter's disposables, so
        // onStop ends it.
        Flowable deniedResults = permissionResults.filter(new RxFunctionAdapter(12, QuameLixMapper.invert));
        QuameLixCompletionHandler completionHandler = new QuameLixCompletionHandler(presenter);
        Disposable deniedSubscription = deniedResults.subscribe(new RxFunctionAdapter(13, completionHandler));
        CompositeDisposable disposables = presenter.disposables;
        RxUtils.addDisposable(disposables, deniedSubscription);
        // The granted branch keeps results that pass identity. Pipeline mode 1 turns each into an
        // action through flatMapSingle. Then switchMap with pipeline mode 0 turns each action into
        // a state stream, dropping the previous inner stream whenever a new action arrives.
        Flowable grantedResults = permissionResults.filter(new RxFunctionAdapter(14, QuameLixMapper.identity));
        QuameLixPipeline actionsPipeline = new QuameLixPipeline(presenter, 1);
        Flowable actions = grantedResults.flatMapSingle(new RxFunctionAdapter(15, actionsPipeline));
        QuameLixPipeline statePipeline = new QuameLixPipeline(presenter, 0);
        Flowable states = actions.switchMap(new RxFunctionAdapter(20, statePipeline));
        io.reactivex.functions.Function identity = Functions.identity();
        io.reactivex.functions.BiPredicate equality = ObjectHelper.equalsPredicate();
        // Consecutive equal states are dropped using equals, so a repeated state triggers no
        // further work. The result goes through publishReplay because many branches below
        // subscribe to it.
        Flowable distinctStates = ObservableExtensionsKt.publishReplay(new FlowableDistinctUntilChanged<>(states, identity, equality));
        // Each distinct state is mapped through getState. The result feeds the contacts branch and
        // the selection branch.
        Flowable compositeStates = ObservableExtensionsKt.publishReplay(distinctStates.map(new RxFunctionAdapter(16, QuameLixMapper.getState)));
        // States passing isFilterAction are mapped by ImportSelectionFunctions, moved to the
        // scheduler from getCache, and sent to consumer mode 1.
        Flowable filterUpdates = distinctStates.filter(new RxFunctionAdapter(29, QuameLixMapper.isFilterAction)).map(new FunctionAdapter(ImportSelectionFunctions.INSTANCE, 0));
        DataSourceProvider dataSourceProvider = presenter.permissionsSource;
        Scheduler mainScheduler = dataSourceProvider.getCache();
        int bufferSize = Flowable.bufferSize();
        RxUtils.addDisposable(disposables, ObservableExtensionsKt.subscribeTo(filterUpdates.observeOn(mainScheduler, false, bufferSize), new QuameLixActionConsumer(presenter, 1)));
        QuameLixContext model = presenter.contactsRepository;
        // Contacts load from a callable over the repository on the secondary scheduler of the
        // repository's sink. The single result is flat-mapped, through DispatchLambda with
        // compositeStates and the presenter, into a Flowable. That Flowable is deduplicated,
        // observed on the getCache scheduler and consumed by mode 2.
        QuameLixCallable loadContacts = new QuameLixCallable(model, 0);
        Single contacts = new SingleFromCallable(loadContacts).subscribeOn(model.sink.getSecondary());
        DispatchLambda contactsMapper = new DispatchLambda(12, compositeStates, presenter);
        RxFunctionAdapter contactsAdapter = new RxFunctionAdapter(17, contactsMapper);
        SingleFlatMapPublisher contactsStream = new SingleFlatMapPublisher<>(contacts, contactsAdapter);
        RxUtils.addDisposable(disposables, ObservableExtensionsKt.subscribeTo(new FlowableDistinctUntilChanged<>(contactsStream, identity, equality).observeOn(dataSourceProvider.getCache(), false, bufferSize), new QuameLixActionConsumer(presenter, 2)));
        // States passing isBaselineAction go to consumer mode 3 with no scheduler switch.
        RxUtils.addDisposable(disposables, ObservableExtensionsKt.subscribeTo(distinctStates.filter(new RxFunctionAdapter(18, BaselineActionMatcher.isBaselineAction)), new QuameLixActionConsumer(presenter, 3)));
        // States passing isToggleAction are handed to a notifier bound to the presenter, whose
        // subscription also joins the disposables.
        Flowable toggleStates = distinctStates.filter(new RxFunctionAdapter(19, QuameLixMapper.isToggleAction));
        QuameLixNotifier notifier = new QuameLixNotifier(presenter);
        RxUtils.addDisposable(disposables, toggleStates.subscribe(new RxFunctionAdapter(21, notifier)));
        // States kept by SameImportKindPredicate are mapped by pipeline mode 2 into items and
        // shared. Items passing isSingleItem are observed on the secondary scheduler for consumer
        // mode 4. Items passing hasMultipleItems go straight to consumer mode 5 on whatever thread
        // emitted them.
        Flowable sameKindStates = distinctStates.filter(new RxFunctionAdapter(22, SameImportKindPredicate.INSTANCE));
        QuameLixPipeline itemsPipeline = new QuameLixPipeline(presenter, 2);
        Flowable items = ObservableExtensionsKt.publishReplay(sameKindStates.map(new RxFunctionAdapter(23, itemsPipeline)));
        RxUtils.addDisposable(disposables, ObservableExtensionsKt.subscribeTo(items.filter(new RxFunctionAdapter(24, QuameLixMapper.isSingleItem)).observeOn(dataSourceProvider.getSecondary(), false, bufferSize), new QuameLixActionConsumer(presenter, 4)));
        RxUtils.addDisposable(disposables, ObservableExtensionsKt.subscribeTo(items.filter(new RxFunctionAdapter(25, QuameLixMapper.hasMultipleItems)), new QuameLixActionConsumer(presenter, 5)));
        // Selection updates come from compositeStates through toSelectionState. They are
        // deduplicated so an unchanged selection is not delivered twice in a row, then observed on
        // the getCache scheduler and sent to consumer mode 0.
        Flowable selectionStates = compositeStates.map(new RxFunctionAdapter(26, QuameLixMapper.toSelectionState));
        RxUtils.addDisposable(disposables, ObservableExtensionsKt.subscribeTo(new FlowableDistinctUntilChanged<>(selectionStates, identity, equality).observeOn(dataSourceProvider.getCache(), false, bufferSize), new QuameLixActionConsumer(presenter, 0)));
    }

    @Override
    public final void onStop() {
        super.onStop();
        QuameLixPresenter presenter = this.presenter;
        if (presenter != null) {
            // clear disposes every subscription added in onStart but leaves the composite
            // reusable, unlike dispose, so the next onStart can add fresh ones.
            presenter.disposables.clear();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    /**
     * Alpha levels on the 0 to 255 drawable scale. Opaque draws the check mark fully, and
     * Transparent at 128, roughly half.
     */
    public enum CheckboxAlpha {

        Opaque(255),

        Transparent(128);

        private final int value;
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        CheckboxAlpha(int value) {
            this.value = value;
        }

        public final int getAlpha() {
            return this.value;
        }
    }
}
