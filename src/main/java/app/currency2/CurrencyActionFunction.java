/*
 * Bundles many unrelated one-argument callbacks into one Lambda class: the constructor fixes a
 * kind and a captured object, and invoke casts both the argument and that object to whatever the
 * kind expects. Kinds 0 to 2 all take a CurrencyStateChange. Kind 2 reports connectivity, kind 1
 * turns the state into filtered, sorted rows, and kind 0 runs a call on the remote settings store
 * with the primary currency. The other kinds forward events, schedule background work, measure a
 * directory, hash strings, parse decimal input, split map details or request a permission. A kind
 * paired with the wrong captured object fails with ClassCastException only when invoked.
 */
package app.currency2;

import com.google.common.base.Strings;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.os.Bundle;

import com.selratia.base.CachedFetcher;
import com.selratia.base.engage.EngageMappingFunction;
import com.selratia.base.files.FileDirectory;
import com.selratia.base.filtering2.filter_ui_parts_providers.LocalizedNameComparator;
import com.selratia.base.notifications.actions.NotificationStateWorker;
import com.selratia.base.notifications.alarms.AlarmNotificationsScheduler;
import com.selratia.base.notifications.alarms.NotificationsShowerWorker;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.ui.TagsListActivity;
import com.selratia.base.ui.communication.activity.ScanPhoneDiscoveryActivity;
import com.selratia.base.ui.emails.CompositeComparator;
import com.selratia.base.ui.things.edit.model.ItemId;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import com.selratia.base.ui.things.edit.view.EditView;
import com.selratia.base.ui.things.lead.conversion.onlineconversion.ConversionState;
import com.selratia.base.ui.things.lead.conversion.onlineconversion.OnlineSeldeVanViewModel;
import com.selratia.base.util.ConnectivityMonitor;
import com.selratia.base.util.DecimalInputHelper;
import com.selratia.base.util.SessionPreferences;

import io.reactivex.exceptions.UndeliverableException;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import java.util.Iterator;

import rx.internal.operators.OperatorToObservableList;

import app.feed.ui.VisitFeedViewHolder;

import app.sync4.CrossProcessSyncStorage;

/**
 * Several unrelated single-argument lambdas share this class; {@link #kind} selects which one runs.
 */
public final class CurrencyActionFunction extends Lambda implements Function1 {
    /**
     * Picks the branch of invoke. Values 0 to 21 have their own case, and every other value runs
     * the permission request in the default branch.
     */
    public final int kind;
    /**
     * Object the chosen branch works on. Its required type differs per kind, for example a
     * CurrencySyncSource for kind 0 and a HashFunction for kind 10.
     */
    public final Object captured;

    public CurrencyActionFunction(int kind, Object captured) {
        // Arity 1 tells the Lambda base class that this is a one-argument function.
        super(1);
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object o) {
        // Used only by kind 16, where it sends NullPointerException and IllegalArgumentException
        // down the crash path.
        boolean fatal = true;
        // Stays null for kind 11 when the input text is empty, so that kind then returns null.
        BigDecimal decimal = null;
        Object target = captured;
        switch (this.kind) {
            case 0:
                {
                    CurrencyStateChange change = (CurrencyStateChange) o;
                    Intrinsics.checkNotNullParameter(change, "<name for destructuring parameter 0>");
                    CurrencyIso primaryCurrency = change.state.primaryCurrency;
                    CurrencySyncSource source = (CurrencySyncSource) target;
                    io.reactivex.Single result;
                    // Connectivity is checked when invoke runs, not when the returned Single is
                    // subscribed. A Single built while online still attempts the remote call
                    // later, even if the network has dropped since.
                    if (!source.networkInfoProvider.isConnected()) {
                        result = io.reactivex.Single.just(CurrencyChangeResult.NO_NETWORK);
                    } else {
                        CurrencyChangeRemote settingsStore = source.settingsStore;
                        app.background.TaskCallable action = new app.background.TaskCallable(13, settingsStore, primaryCurrency);
                        // The callable is deferred until subscription and runs on the subscribing
                        // thread.
                        io.reactivex.internal.operators.single.SingleFromCallable completable = new io.reactivex.internal.operators.single.SingleFromCallable(action);
                        Boolean completionValue = Boolean.FALSE;
                        // Any error from the call becomes FALSE instead of failing the Single, so
                        // a failed call reaches the mapping step as FALSE rather than as an error.
                        io.reactivex.internal.operators.single.SingleOnErrorReturn single = new io.reactivex.internal.operators.single.SingleOnErrorReturn<>(completable, null, completionValue);
                        app.lambdas.DispatchLambda function = new app.lambdas.DispatchLambda(15, source, primaryCurrency);
                        sd.FunctionWrapper adapter = new sd.FunctionWrapper(function, 21);
                        // The call's value, or FALSE, is mapped by a function that also holds the
                        // source and the primary currency; its output is what subscribers receive.
                        result = new io.reactivex.internal.operators.single.SingleMap<>(single, adapter);
                    }
                    return result;
                }
            case 1:
                {
                    CurrencyStateChange change = (CurrencyStateChange) o;
                    Intrinsics.checkNotNullParameter(change, "it");
                    app.shared.DataHolder2 mapper = (app.shared.DataHolder2) target;
                    CurrencyState state = change.state;
                    Intrinsics.checkNotNullParameter(state, "state");
                    CurrencyNameResolver nameResolver = (CurrencyNameResolver) mapper.first;
                    List currencies = state.currencies;
                    String filter = state.filter;
                    // A null filter keeps every currency, and an empty filter also keeps all,
                    // since every name contains the empty string. Matching is a case-insensitive
                    // substring test on the display name, so filter "dol" keeps a currency shown
                    // as "US Dollar".
                    if (filter != null) {
                        Iterable iterable = (Iterable) currencies;
                        ArrayList matching = new ArrayList<>();
                        for (Object item : iterable) {
                            // Both the name and the query are lowercased with the default locale
                            // before comparing.
                            String name = nameResolver.formatCurrencyName((CurrencyIso) item).toLowerCase();
                            Intrinsics.checkNotNullExpressionValue(name, "toLowerCase(...)");
                            String query = filter.toLowerCase();
                            Intrinsics.checkNotNullExpressionValue(query, "toLowerCase(...)");
                            if (kotlin.text.StringsKt.contains(name, query, false)) {
                                matching.add(item);
                            }
                        }
                        currencies = matching;
                    }
                    Iterable iterable = (Iterable) currencies;
                    LocalizedNameComparator comparator = (LocalizedNameComparator) mapper.second;
                    // Sorting happens after filtering, using the comparator from mapper.second
                    // wrapped in a CompositeComparator.
                    Iterable sorted = (Iterable) CollectionsKt.sortedWith(iterable, new CompositeComparator(2, comparator));
                    int size = CollectionsKt.collectionSizeOrDefault(sorted, 10);
                    ArrayList list = new ArrayList<>(size);
                    for (CurrencyIso currency : (Iterable<CurrencyIso>) sorted) {
                        String iso = currency.iso;
                        String displayName = nameResolver.formatCurrencyName(currency);
                        // Compares ISO codes through CurrencyIso.equals, so every row whose code
                        // equals the primary currency's code is marked primary.
                        boolean isPrimary = currency.equals(state.primaryCurrency);
                        list.add(new CurrencyViewData(iso, displayName, isPrimary));
                    }
                    return list;
                }
            case 2:
                Intrinsics.checkNotNullParameter((CurrencyStateChange) o, "it");
                // The state change is only null-checked; the result depends on the monitor alone.
                return ((ConnectivityMonitor) target).isConnected();
            case 3:
                {
                    Unit unit = (Unit) o;
                    notificationqueue.NotificationsChangesQueue listener = (notificationqueue.NotificationsChangesQueue) target;
                    app.work.BackgroundJobType jobType = app.work.BackgroundJobType.NOTIFICATION_STATE_CHANGE;
                    androidx.work.ExistingWorkPolicy policy = androidx.work.ExistingWorkPolicy.REPLACE;
                    app.work.OneTimeWorkRequest request = new app.work.OneTimeWorkRequest(NotificationStateWorker.class, null, null, null, null, null, 62);
                    // Enqueued as unique work under the notification-state job type, with REPLACE
                    // passed as the policy for clashes with existing work of that type.
                    listener.workScheduler.enqueueUniqueWork(jobType, policy, request);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Bundle bundle = (Bundle) o;
                    Intrinsics.checkNotNullParameter(bundle, "$this$withArgs");
                    // Stores the captured attribute in the argument bundle under
                    // FILTER_BY_NAME_ATTRIBUTE; the Unit result only signals completion.
                    bundle.putParcelable("FILTER_BY_NAME_ATTRIBUTE", (Attribute) target);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Intrinsics.checkNotNullParameter((Unit) o, "it");
                    String path = ((FileDirectory) target).getDirectoryPath();
                    File file = new File(path);
                    kotlin.io.FileWalkDirection direction = kotlin.io.FileWalkDirection.TOP_DOWN;
                    Intrinsics.checkNotNullParameter(direction, "direction");
                    // Walks the whole tree top-down, subdirectories included, and keeps only
                    // entries accepted by IS_FILE, so directory entries add nothing to the sum.
                    kotlin.sequences.Sequence files = kotlin.sequences.SequencesKt.filter(kotlin.io.FilesKt.walk(file, direction), app.documentsettings.FileOrSizeFunction.IS_FILE);
                    Iterator iterator = files.iterator();
                    long totalSize = 0L;
                    while (iterator.hasNext()) {
                        // Sums byte lengths: files of 100 and 250 bytes give 350. A file that
                        // disappears during the walk reports length 0.
                        totalSize += ((File) iterator.next()).length();
                    }
                    return totalSize;
                }
            case 6:
                {
                    Throwable error = (Throwable) o;
                    app.crashreport.SettingsStore reporter = ((app.documentsettings.DocumentsSizeProvider) target).preferences;
                    // The error must be non-null before it is passed to reportError.
                    Intrinsics.checkNotNull(error);
                    reporter.reportError(error);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    EditViewEvent action = (EditViewEvent) o;
                    Intrinsics.checkNotNull(action);
                    ((EditView) target).editViewEvents.onNext(action);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    // Same unique-work pattern as kind 3, but for the alarm notifications
                    // scheduler worker under its own job type.
                    Unit unit = (Unit) o;
                    ((app.alarms.AlarmChangeObserver) target).eventSource
                            .enqueueUniqueWork(app.work.BackgroundJobType.ALARM_NOTIFICATIONS_SCHEDULER, androidx.work.ExistingWorkPolicy.REPLACE,
                            new app.work.OneTimeWorkRequest(AlarmNotificationsScheduler.class, null, null, null, null, null, 62));
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    // Same pattern again, for the notifications shower worker under its own job
                    // type.
                    Unit unit = (Unit) o;
                    ((app.alarms.NotificationShowerTrigger) target).source
                            .enqueueUniqueWork(app.work.BackgroundJobType.NOTIFICATIONS_SHOWER, androidx.work.ExistingWorkPolicy.REPLACE,
                            new app.work.OneTimeWorkRequest(NotificationsShowerWorker.class, null, null, null, null, null, 62));
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    String input = (String) o;
                    Intrinsics.checkNotNullParameter(input, "input");
                    // The platform default charset decides which bytes get hashed, so non-ASCII
                    // input can hash differently on devices with different defaults. The result is
                    // the hash code's lowercase hex string.
                    Charset charset = Charset.defaultCharset();
                    com.google.common.hash.Hasher digest = ((com.google.common.hash.HashFunction) target).newHasher();
                    digest.putString(input, charset);
                    return digest.hash().toString();
                }
            case 11:
                {
                    com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent event = (com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent) o;
                    // The event itself is ignored and the value is read from the helper's edit
                    // text. A helper that was never set throws an uninitialized-property error.
                    DecimalInputHelper helper = (DecimalInputHelper) ((CachedFetcher) target).extra;
                    if (helper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editValueHelper");
                        throw null;
                    }
                    String text = helper.editText.getText().toString();
                    // Null or empty text yields null rather than zero.
                    if (!Strings.isNullOrEmpty(text)) {
                        // A comma separator is accepted by swapping it for a dot, so "12,345"
                        // becomes 12.345 and rounds half-up to 12.35. Text that is still not a
                        // plain decimal makes the BigDecimal constructor throw
                        // NumberFormatException.
                        String normalized = text.replace(',', '.');
                        decimal = new BigDecimal(normalized).setScale(2, RoundingMode.HALF_UP);
                    }
                    return decimal;
                }
            case 12:
                {
                    BigDecimal amount = (BigDecimal) o;
                    ((Function1) target).invoke(amount);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    ItemId itemId = (ItemId) o;
                    app.edit.epoxy.DropDownModel binder = (app.edit.epoxy.DropDownModel) target;
                    tg.EditViewEvents events = binder.editViewEventListener;
                    Intrinsics.checkNotNull(itemId);
                    // The item id is turned into an event by the binder's editViewEvent function,
                    // and that event is emitted to its listener.
                    events.emit((EditViewEvent) binder.editViewEvent.invoke(itemId));
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    String value = (String) o;
                    app.edit.epoxy.EditTextWithLabelModel binder = (app.edit.epoxy.EditTextWithLabelModel) target;
                    // The value is recorded before the action is emitted, so listeners reacting to
                    // the action already see it in previousValues.
                    binder.previousValues.add(value);
                    EditViewEvent action = (EditViewEvent) binder.changeEvent.invoke(value);
                    binder.eventListener.emit(action);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    mentions.NoteContent event = (mentions.NoteContent) o;
                    ((VisitFeedViewHolder) target).showSummary(event);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    Throwable error = (Throwable) o;
                    Intrinsics.checkNotNull(error);
                    app.reactive.RxErrorHandler handler = (app.reactive.RxErrorHandler) target;
                    // getClass throws NullPointerException at once if no handler was captured.
                    handler.getClass();
                    // RxJava wraps errors it cannot deliver in UndeliverableException; the wrapped
                    // cause is what gets classified.
                    if (error instanceof UndeliverableException) {
                        error = error.getCause();
                        if (error == null) {
                            throw new IllegalArgumentException("Null exception wrapped in UndeliverableException doesn't make any sense.");
                        }
                    }
                    // I/O and interruption errors are ignored; programming errors crash, the rest are reported
                    if (error instanceof IOException ? false : !(error instanceof InterruptedException)) {
                        // Because fatal is true, NullPointerException, IllegalArgumentException
                        // and IllegalStateException all go to the thread's uncaught exception
                        // handler. A plain RuntimeException, for example, is passed to
                        // store.reportError instead.
                        if (!(error instanceof NullPointerException ? true : error instanceof IllegalArgumentException)
                                ? error instanceof IllegalStateException : fatal) {
                            Thread.currentThread().getUncaughtExceptionHandler()
                                    .uncaughtException(Thread.currentThread(), error);
                        } else {
                            handler.store.reportError(error);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    app.consent.MapsConsent consentState = (app.consent.MapsConsent) o;
                    Intrinsics.checkNotNullParameter(consentState, "mapsConsentState");
                    ((SessionPreferences) ((CrossProcessSyncStorage) target).database).getClass();
                    // Admin status is read from the session each time a consent state arrives, so
                    // the result follows the user signed in at that moment.
                    boolean isAdmin = SessionPreferences.isCurrentUserAdmin();
                    return new maps.settings.MapsConsentSettingsInfo(isAdmin, consentState);
                }
            case 18:
                {
                    ConversionState state = (ConversionState) o;
                    ((OnlineSeldeVanViewModel) target).stateSubject.onNext(state);
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    List items = (List) o;
                    Intrinsics.checkNotNull(items);
                    Iterable iterable = (Iterable) items;
                    ArrayList remoteItems = new ArrayList<>();
                    ArrayList localItems = new ArrayList<>();
                    for (Object item : iterable) {
                        // Each element is cast to GeoDetail, so a list holding any other element
                        // type throws ClassCastException here.
                        if ((app.geo.map.GeoDetail) item instanceof app.geo.map.GeoDetail.GeoLeadWithVisitsDetail) {
                            remoteItems.add(item);
                            continue;
                        }
                        localItems.add(item);
                    }
                    rx.Observable result;
                    // With no lead-with-visits details, nothing is fetched and the remaining items
                    // are emitted at once as a single list.
                    if (remoteItems.isEmpty()) {
                        result = rx.internal.util.ScalarSynchronousObservable.create(localItems);
                    } else {
                        app.geo.entities.GeoDataSourceDependencies dependencies = (app.geo.entities.GeoDataSourceDependencies) target;
                        int size = CollectionsKt.collectionSizeOrDefault(remoteItems, 10);
                        ArrayList<Long> remoteIds = new ArrayList<>(size);
                        for (app.geo.map.GeoDetail item : (ArrayList<app.geo.map.GeoDetail>) remoteItems) {
                            // Every lead-with-visits detail must already have a remote id; a null
                            // id throws.
                            Long remoteId = item.getHybridId().getRemoteId();
                            Intrinsics.checkNotNull(remoteId);
                            remoteIds.add(remoteId);
                        }
                        // Local visits are fetched by those remote ids and merged into the lead
                        // details. The mapping that holds localItems is then applied to the merged
                        // result.
                        rx.Observable fetched = dependencies.localVisitsFetcher.getByIds(remoteIds);
                        app.geo.entities.MergeLocalVisits merge = new app.geo.entities.MergeLocalVisits(remoteItems);
                        rx.Observable merged = fetched.map(new app.geo.entities.FunctionWrapper(merge, 10));
                        EngageMappingFunction appendLocal = new EngageMappingFunction(10, localItems);
                        result = merged.map(new app.geo.entities.FunctionWrapper(appendLocal, 11));
                    }
                    return result;
                }
            case 20:
                {
                    map.clusterdetails.DetailListState event = (map.clusterdetails.DetailListState) o;
                    app.mapcluster.ClusterPresenterState presenter = (app.mapcluster.ClusterPresenterState) target;
                    Intrinsics.checkNotNull(event);
                    presenter.view.render(event);
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    String tag = (String) o;
                    Intrinsics.checkNotNull(tag);
                    String tagLower = tag.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(tagLower, "toLowerCase(...)");
                    // Case-insensitive substring match against the activity's current search text,
                    // read on each call. An empty search matches every tag, and search "VIP"
                    // matches tag "vip-client".
                    String filterLower = ((TagsListActivity) target).getSearchText().toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(filterLower, "toLowerCase(...)");
                    return kotlin.text.StringsKt.contains(tagLower, filterLower, false);
                }
            default:
                {
                    Unit unit = (Unit) o;
                    // Every kind outside 0 to 21 ends up here.
                    ScanPhoneDiscoveryActivity activity = (ScanPhoneDiscoveryActivity) target;
                    app.permission.RuntimePermissionsProcessor processor = activity.telephonyPermissionHelper;
                    // The permission processor is late-initialized on the activity, so invoking
                    // before it is set throws.
                    if (processor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("runtimePermissionsProcessor");
                        throw null;
                    }
                    // Requests the telephony permission and collects the emitted results into one
                    // list, emitted once the request stream completes.
                    return permissionrequests.PermissionRequestsKt.requestAndAwait(processor, activity, permissions.PermissionType.TELEPHONY_INTEGRATION).lift(rx.internal.operators.OperatorToObservableList.instance());
                }
        }
    }
}
