/*
 * Packs many unrelated one-argument callbacks into one Function1. The constructor stores a case
 * number and a captured receiver, and invoke casts the receiver and the argument to the types that
 * case expects, then runs its body. The cases build Rx streams (a download pipeline, setup-status
 * handling, sync status and loader observables), content-provider queries and cursor loaders,
 * filter-panel updates, a map spec adjustment and a customer-goal card render. No state is kept
 * between calls beyond the two final fields, so one instance can be invoked repeatedly. A case
 * number paired with the wrong receiver or argument type fails at the first cast, and any case
 * number outside 0 to 28 runs the product-template body.
 */
package app.agenda2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.loaders.CallbackAdapter;

import account.QueryParams;

import filters.OperationsKt;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.view.View;
import android.widget.ProgressBar;

import com.selratia.base.api.model.Deal;
import com.selratia.base.engage.enrollment.EnrollmentSelectors;
import com.selratia.base.engage.enrollment.EnrollmentReducer;
import com.selratia.base.engage.enrollment.StateChange;
import com.selratia.base.files.downloader.FunctionAdapter;
import com.selratia.base.files.downloader.DownloadStarter;
import com.selratia.base.files.downloader.DefaultStateMapper;
import com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields.OptionsCursorMapper;
import com.selratia.base.filtering2.filter_ui_parts_providers.ProductFilterPartsProvider;
import com.selratia.base.filtering2.filter_ui_parts_providers.DealIdsQuery;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;
import com.selratia.base.ui.products.model.ProductTemplatesRepository;
import com.selratia.base.ui.products.model.ProductsByLocalIdQuery;
import com.selratia.base.ui.products.model.DealIdsByProductGrouper;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;
import com.selratia.base.util.CurrencyFormatter;
import com.selratia.base.voice.GsmCallReceiverData;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import app.mitavan.CustomerGoalResultData;
import app.mitavan.CustomerGoalDisplay;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.NoWhenBranchMatchedException;

import app.almetec.QuadeNex;

import org.joda.time.Days;
import org.joda.time.Instant;
import org.joda.time.LocalDate;

import kotlin.Unit;

import rx.internal.operators.OperatorAsObservable;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import filter.ui.SimpleValuesPresenter;
import filter.ui.SelectedValues;
import filter.ui.WithWithoutUiPart;

import app.attributes3.LoadedCardsData;
import app.attributes3.LoadedData;

import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.internal.operators.flowable.FlowableTakeUntil;

// Single-argument function that runs the body selected by caseIndex on the captured receiver.
public final class LambdaDispatcher extends Lambda implements Function1 {
    /**
     * Selects the body that invoke runs and is fixed at construction, so an instance always
     * behaves as one case. Values 0 to 28 pick their own case; any other value falls to the
     * default product-template case.
     */
    public final int caseIndex;
    /**
     * The object the chosen case works on, cast inside invoke to that case's type. It must match
     * caseIndex or the cast throws ClassCastException.
     */
    public final Object receiver;

    /**
     * Passing 1 to the Lambda super constructor records an arity of one, matching
     * Function1.invoke.
     */
    public LambdaDispatcher(int caseIndex, Object receiver) {
        super(1);
        this.caseIndex = caseIndex;
        this.receiver = receiver;
    }

    /**
     * Dispatches on caseIndex. Most cases first run a Kotlin null check on the argument, which
     * throws at once on null. Cases that only have side effects return Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object input) {
        // A typed null for cases that need an explicit null String: the sort order in case 17 and
        // the cleared value in case 26.
        String nullString = null;
        Object target = receiver;
        switch (this.caseIndex) {
            case 0: {
                Uri[] uris = new Uri[1];
                // The URI is stored into a one-element array while being null-checked, because
                // observeUris takes an array.
                Intrinsics.checkNotNullParameter(uris[0] = (Uri) input, "uri");
                // startWith makes the stream emit Unit first, so a subscriber reacts once
                // immediately, before any change to the URI arrives.
                return ((InviteeQuery) target).permissionStore.observeUris(uris, false).startWith(Unit.INSTANCE);
            }
            case 1: {
                Intent intent = (Intent) input;
                Intrinsics.checkNotNullParameter(intent, "$this$startService");
                // Attaches the captured call data to the intent under data_key. The intent is
                // changed in place and Unit is returned.
                intent.putExtra("data_key", (GsmCallReceiverData) target);
                return Unit.INSTANCE;
            }
            case 2: {
                app.dispatch2.EmailSetupRequest request = (app.dispatch2.EmailSetupRequest) input;
                Intrinsics.checkNotNullParameter(request, "request");
                com.selratia.base.emails.setup.EmailProfileSetupRepository repository = (com.selratia.base.emails.setup.EmailProfileSetupRepository) target;
                com.selratia.base.emails.setup.EmailProfileSetupApi api = repository.api;
                // The request must carry a postpone id; checkNotNull throws on null before any
                // network stream is built.
                String postponeId = request.getPostponeId();
                Intrinsics.checkNotNull(postponeId);
                io.reactivex.Single setupSingle = api.fetchSetupStatus(postponeId);
                com.selratia.base.emails.setup.SetupResultMapper mapper = new com.selratia.base.emails.setup.SetupResultMapper(repository, request);
                CallbackAdapter argCallback = new CallbackAdapter(7, mapper);
                // Each status from fetchSetupStatus is turned into a Completable by the mapper,
                // which is built with both the repository and the request.
                io.reactivex.internal.operators.single.SingleFlatMapCompletable mappedSetup = new io.reactivex.internal.operators.single.SingleFlatMapCompletable<>(setupSingle, argCallback);
                app.dispatch2.DispatchLambda dispatch = new app.dispatch2.DispatchLambda(0, repository, request);
                CallbackAdapter dispatchCallback = new CallbackAdapter(8, dispatch);
                // If that chain fails, CompletableResumeNext asks the dispatch callback for a
                // fallback Completable and continues with it instead of passing the error
                // downstream.
                return new io.reactivex.internal.operators.completable.CompletableResumeNext(mappedSetup, dispatchCallback);
            }
            case 3: {
                LoadedCardsData loadedCards = (LoadedCardsData) input;
                Intrinsics.checkNotNull(loadedCards);
                QuadeNex spec = (QuadeNex) target;
                // A filter counts as present only when simplifying it yields something other than
                // NoOp; a filter that simplifies to NoOp gives hasFilter false.
                boolean hasFilter = !Intrinsics.areEqual(OperationsKt.simplifyOperation(spec.filter), NoOp.INSTANCE);
                boolean isActive = app.helpers.ArrayUtils.matchesFilter(spec);
                return new LoadedData(loadedCards, hasFilter, isActive);
            }
            case 4: {
                dialogs.NameValidationResult event = (dialogs.NameValidationResult) input;
                ((dialogs.EditTemplateNameDialog) target).setLoading(true);
                return Unit.INSTANCE;
            }
            case 5: {
                // The Unit argument is only a trigger. Each call runs a fresh query for saved item
                // titles.
                Intrinsics.checkNotNullParameter((Unit) input, "it");
                dialogs.TemplateNameDependencies titlesProvider = (dialogs.TemplateNameDependencies) target;
                Uri uri = com.selratia.base.provider.ProviderContract.SavedItems.CONTENT_URI;
                query.SelectionBuilder selection = new query.SelectionBuilder();
                query.ProjectionBuilder projection = new query.ProjectionBuilder();
                selection.where("archived_at IS NULL");
                // A Kotlin-style null check on accountPreferences, made before the session values
                // are read.
                titlesProvider.accountPreferences.getClass();
                // Rows must belong to the current user and account. Both ids are read from session
                // preferences at call time, so a session switch between calls changes the result.
                selection.where("user_id =?",  new Long [] { com.selratia.base.util.SessionPreferences.getCurrentUserId() } );
                selection.where("account_id =?",  new Long [] { com.selratia.base.util.SessionPreferences.getCurrentAccountId() } );
                String[] titleArray = { "title" };
                // Only the title column is read.
                Collections.addAll(projection.columns, titleArray);
                ContentResolver resolver = titlesProvider.contentResolver;
                cursors.SafeCursor safeCursor;
                try {
                    // lets the compiler accept the RemoteException catch below
                    if (false) throw (RemoteException) null;
                    query.QueryExecutor queryExecutor = new query.QueryExecutor(1, resolver);
                    Cursor cursor = queryExecutor.query(uri, projection.build(), selection.build(), selection.buildArgs(), null);
                    safeCursor = new cursors.SafeCursor(cursor);
                } catch (RemoteException e) {
                    // Any RemoteException from the query is rethrown unchecked, so callers of
                    // invoke see a RuntimeException.
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                // Cursor rows are turned into a list using a SortOrder on the title column.
                return app.error.AppUtils.toList(safeCursor, new cursors.SortOrder("title", 0));
            }
            // The attribute is only null-checked. The captured FilterAttribute is returned for
            // every input.
            case 6: Intrinsics.checkNotNullParameter((Attribute) input, "it"); return (app.filters.FilterAttribute) target;
            case 7: {
                Cursor cursor = (Cursor) input; Intrinsics.checkNotNullParameter(cursor, "it");
                // Maps the cursor through the captured MultiCallback.
                Object result = ((app.onboarding.MultiCallback) target).apply(cursor);
                // A null mapping result fails here instead of being returned.
                Intrinsics.checkNotNull(result);
                return result;
            }
            // Runs the captured Function0 as the body of an exclusive database operation. The
            // database argument is only null-checked, and the body's own result is returned.
            case 8: Intrinsics.checkNotNullParameter((SQLiteDatabase) input, "$this$executeExclusively"); return ((Function0) target).invoke();
            case 9: {
                Optional template = (Optional) input; Intrinsics.checkNotNullParameter(template, "template");
                Long id = ((app.sequence.model.AutoEmailActionProperties) target).getEmailTemplateId();
                Object value = OptionalKt.orNull(template);
                // Pairs the email template id from the properties with the template content, or
                // with null when the Optional is empty. Callers therefore get a nullable second
                // value instead of an Optional.
                return new Pair<>(id, value);
            }
            case 10: {
                app.enrollment2.EnrollmentStep step = (app.enrollment2.EnrollmentStep) input; Intrinsics.checkNotNullParameter(step, "it");
                int enrollmentsCount = ((com.selratia.base.engage.fetcher.EnrollmentPreviewData) target).getEnrollmentsCount();
                // The preview is freshly created from the enrollment count and the step, so the
                // returned Optional always holds a value.
                return OptionalKt.fromNullable(new app.enrollment2.EnrollmentPreview(enrollmentsCount, step));
            }
            case 11: {
                com.selratia.base.engage.enrollment.SequenceStepsState originalState = (com.selratia.base.engage.enrollment.SequenceStepsState) input; Intrinsics.checkNotNullParameter(originalState, "originalState");
                // The seed for scan holds the original state with no change yet. scan emits it
                // first, before any change arrives.
                StateChange stateChange = new StateChange(originalState,  null);
                EnrollmentSelectors reducerOwner = (EnrollmentSelectors) target;
                io.reactivex.Flowable flowable = reducerOwner.changes;
                EnrollmentReducer reducer = new EnrollmentReducer(reducerOwner);
                // Each item from changes is folded into the previous StateChange by the reducer,
                // so subscribers receive a running state.
                return flowable.scan(stateChange, new com.selratia.base.engage.enrollment.LambdaAdapter(4, reducer));
            }
            case 12: {
                // The Unit argument is only a trigger. Each call queries the full sequence list.
                Intrinsics.checkNotNullParameter((Unit) input, "it");
                com.selratia.base.engage.fetcher.SequenceFetcherArgs args = (com.selratia.base.engage.fetcher.SequenceFetcherArgs) target;
                Uri uri = com.selratia.base.provider.ProviderContract.SequenceUris.LIST_URI;
                // Selection and projection stay empty here, so no where clause or column
                // restriction is added.
                query.SelectionBuilder selection = new query.SelectionBuilder();
                query.ProjectionBuilder projection = new query.ProjectionBuilder();
                ContentResolver resolver = args.contentResolver;
                cursors.SafeCursor safeCursor;
                try {
                    // lets the compiler accept the RemoteException catch below
                    if (false) throw (RemoteException) null;
                    query.QueryExecutor queryExecutor = new query.QueryExecutor(1, resolver);
                    Cursor cursor = queryExecutor.query(uri, projection.build(), selection.build(), selection.buildArgs(), null);
                    safeCursor = new cursors.SafeCursor(cursor);
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                org.chalup.microorm.MicroOrm orm = args.columnMapper;
                // Each row is mapped into SequenceListDetails by the MicroOrm column mapper held
                // in the arguments.
                return app.error.AppUtils.toList(safeCursor, new app.onboarding.MultiCallback(orm, com.selratia.base.engage.fetcher.SequenceListDetails.class));
            }
            case 13: {
                com.selratia.base.files.downloader.DownloadRequest downloadRequest = (com.selratia.base.files.downloader.DownloadRequest) input;
                Intrinsics.checkNotNullParameter(downloadRequest, "downloadRequest");
                com.selratia.base.files.downloader.DownloadDependencies deps = (com.selratia.base.files.downloader.DownloadDependencies) target;
                // A Kotlin-style null check on the dependencies before the pipeline is assembled.
                deps.getClass();
                // The callable built with the request runs only when the Flowable is subscribed,
                // not when this case runs.
                app.background.TaskCallable task = new app.background.TaskCallable(2, deps, downloadRequest);
                int bufferSize = io.reactivex.Flowable.bufferSize();
                io.reactivex.Flowable flowable = new io.reactivex.internal.operators.flowable.FlowableFromCallable(task);
                DownloadStarter starter = new DownloadStarter(deps);
                FunctionAdapter starterAdapter = new FunctionAdapter(starter, 0);
                int bufferSize1 = io.reactivex.Flowable.bufferSize();
                // Each value from the callable is passed to DownloadStarter. The resulting stream
                // is the main output of the download.
                io.reactivex.Flowable startFlowable = flowable.flatMap(starterAdapter, false, bufferSize1, bufferSize1);
                // The second stream carries file updates for this request id. Only items that pass
                // the notActive predicate are kept, and they are mapped by DefaultStateMapper; the
                // first surviving item ends the main stream.
                io.reactivex.Flowable flowable3 = deps.fileFetcher.fetchFiles(downloadRequest.id);
                com.selratia.base.files.downloader.DownloadPredicates predicates = com.selratia.base.files.downloader.DownloadPredicates.notActive;
                io.reactivex.Flowable flowable4 = flowable3.filter(new FunctionAdapter(predicates,1));
                DefaultStateMapper stateMapper = DefaultStateMapper.instance;
                io.reactivex.Flowable communication = flowable4.map(new FunctionAdapter(stateMapper,2));
                startFlowable.getClass();
                // The start stream runs until the request is no longer active.
                FlowableTakeUntil merged = new FlowableTakeUntil<>(startFlowable, communication);
                com.selratia.base.files.downloader.DownloadResultHandler resultHandler = new com.selratia.base.files.downloader.DownloadResultHandler(deps, downloadRequest);
                // In the onNext slot: every item from the merged stream is handed to the result
                // handler built for this request.
                FunctionAdapter resultAdapter = new FunctionAdapter(resultHandler, 3);
                io.reactivex.functions.Consumer emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();
                io.reactivex.functions.Action emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
                io.reactivex.internal.operators.flowable.FlowableDoOnEach withResult = new io.reactivex.internal.operators.flowable.FlowableDoOnEach<>(merged, resultAdapter, emptyConsumer, emptyAction, emptyAction);
                com.selratia.base.files.downloader.DownloadTaskFunction taskFunction = new com.selratia.base.files.downloader.DownloadTaskFunction(3, downloadRequest, deps);
                FunctionAdapter taskAdapter = new FunctionAdapter(taskFunction, 4);
                // Fills only the onError slot. The task function sees any failure, and the error
                // still propagates downstream.
                io.reactivex.internal.operators.flowable.FlowableDoOnEach withErrorHandling = new io.reactivex.internal.operators.flowable.FlowableDoOnEach<>(withResult, emptyConsumer, taskAdapter, emptyAction, emptyAction);
                com.selratia.base.files.downloader.DownloadDependenciesAction completionAction = new com.selratia.base.files.downloader.DownloadDependenciesAction(deps, 2);
                // Fills only the onComplete slot. The dependencies action runs when the stream
                // completes normally, not when it errors.
                io.reactivex.internal.operators.flowable.FlowableDoOnEach withCompletion = new io.reactivex.internal.operators.flowable.FlowableDoOnEach<>(withErrorHandling, emptyConsumer, emptyConsumer, completionAction, emptyAction);
                // Items are dropped, so the caller receives a Completable that reports only
                // completion or error.
                return new io.reactivex.internal.operators.flowable.FlowableIgnoreElementsCompletable<>(withCompletion);
            }
            case 14: {
                Context context = (Context) input;
                Intrinsics.checkNotNullParameter(context, "context");
                com.selratia.base.filtering2.filter_ui_parts_providers.SmartFilterPartsProvider provider = (com.selratia.base.filtering2.filter_ui_parts_providers.SmartFilterPartsProvider) target;
                com.selratia.base.telderen.AttributeIdentifier identifier = provider.identifier;
                Intrinsics.checkNotNullParameter(identifier, "identifier");
                Uri uri;
                // Picks the table from the entity the attribute belongs to. Lead city, region, zip
                // and country use the Leads URI.
                if (((identifier.equals(com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCityAttribute.ATTRIBUTE) ? true : identifier.equals(com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadRegionAttribute.ATTRIBUTE)) ? true : identifier.equals(com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadZipAttribute.ATTRIBUTE)) ? true : identifier.equals(com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCountryAttribute.ATTRIBUTE)) {
                    uri = com.selratia.base.provider.ProviderContract.Leads.CONTENT_URI;
                    Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
                } else if (((identifier.equals(com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCityAttribute.ATTRIBUTE) ? true : identifier.equals(com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactRegionAttribute.ATTRIBUTE)) ? true : identifier.equals(com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactZipAttribute.ATTRIBUTE)) ? true : identifier.equals(com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCountryAttribute.ATTRIBUTE)) {
                    // The four contact attributes use the raw contacts URI.
                    uri = com.selratia.base.provider.ProviderContract.Contacts.RAW_URI;
                    Intrinsics.checkNotNullExpressionValue(uri, "RAW_URI");
                } else {
                    // This condition is true only when the identifier is none of the four deal
                    // attributes. Any identifier outside the twelve listed therefore throws
                    // IllegalStateException before a query is built.
                    if (((identifier.equals(com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCityAttribute.ATTRIBUTE) ? true : identifier.equals(com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealRegionAttribute.ATTRIBUTE)) ? true : identifier.equals(com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealZipAttribute.ATTRIBUTE)) ? false : !identifier.equals(com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCountryAttribute.ATTRIBUTE)) {
                        String message = "Invalid AttributeIdentifier: " + identifier;
                        throw new IllegalStateException(message);
                    }
                    uri = com.selratia.base.provider.ProviderContract.Deals.CONTENT_URI;
                    Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
                }
                com.selratia.base.telderen.AttributeIdentifier attributeIdentifier = provider.identifier;
                Intrinsics.checkNotNullParameter(attributeIdentifier, "attributeIdentifier");
                String column;
                // The column is chosen by type checks, so each entity's variant of an attribute
                // maps to the same column. For example, a contact zip attribute gives the raw
                // contacts URI and the column zip.
                if (!(attributeIdentifier instanceof com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCityAttribute) && !(attributeIdentifier instanceof com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCityAttribute) && !(attributeIdentifier instanceof com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCityAttribute)) {
                    if ((attributeIdentifier instanceof com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadRegionAttribute) || (attributeIdentifier instanceof com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactRegionAttribute) || (attributeIdentifier instanceof com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealRegionAttribute)) {
                        column = "region";
                    } else if ((attributeIdentifier instanceof com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadZipAttribute) || (attributeIdentifier instanceof com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactZipAttribute) || (attributeIdentifier instanceof com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealZipAttribute)) {
                        column = "zip";
                    } else if ((attributeIdentifier instanceof com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCountryAttribute) || (attributeIdentifier instanceof com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCountryAttribute) || (attributeIdentifier instanceof com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCountryAttribute)) {
                        column = "country";
                    } else {
                        String message = "Invalid AttributeIdentifier: " + attributeIdentifier;
                        throw new IllegalStateException(message);
                    }
                } else {
                    column = "city";
                }
                ArrayList<Object> list = new ArrayList<>();
                query.SelectionBuilder selection = new query.SelectionBuilder();
                query.ProjectionBuilder projection = new query.ProjectionBuilder();
                // For zip the projection is DISTINCT zip AS zip, so each value appears once and
                // the result column keeps its name.
                String[] distinctArray = { "DISTINCT " + column + " AS " + column };
                Collections.addAll(projection.columns, distinctArray);
                // Nulls, empty strings and deleted rows are excluded, so only real values remain
                // as options.
                selection.where(column.concat(" IS NOT NULL"), new Any[0]);
                selection.where(column.concat(" != ''"), new Any[0]);
                selection.where("deleted_flag=0", new Any[0]);
                // The sort clause, e.g. zip COLLATE LOCALIZED, orders values with Android's
                // locale-aware collation.
                String s = column.concat(" COLLATE LOCALIZED");
                cursors.SortOrder order = new cursors.SortOrder(column, 0);
                String[] projectionArray = projection.build();
                String selectionText = selection.build();
                String[] selectionArgs = selection.buildArgs();
                QueryParams params = new QueryParams(uri, projectionArray, selectionText, selectionArgs,  s, 9);
                // The list is still empty here, so the immutable copy passed to the loader holds
                // no items.
                ImmutableList copy = ImmutableList.copyOf(list);
                RowListFunction v2 = new RowListFunction(order);
                // Returns a loader built from the context, the query parameters, the empty list
                // and a row mapper that uses the column's SortOrder.
                return new loaders.CursorQueryLoader<>(context, params, copy, v2);
            }
            case 15: {
                List list = (List) input; Intrinsics.checkNotNull(list);
                Iterable iterable = (Iterable) list;
                com.selratia.base.filtering2.filter_ui_parts_providers.CurrencyUiPartsProvider currencyProvider = (com.selratia.base.filtering2.filter_ui_parts_providers.CurrencyUiPartsProvider) target;
                // Kotlin sortedWith returns a new list and leaves the input unchanged. The
                // comparator orders items by localized name with the help of the currency
                // provider.
                return CollectionsKt.sortedWith(iterable, new com.selratia.base.filtering2.filter_ui_parts_providers.LocalizedNameComparator(0, currencyProvider));
            }
            case 16: {
                List list = (List) input; rx.Observable observable;
                // Empty input short-circuits to an observable that emits one empty list, with no
                // database query.
                if (list.isEmpty()) {
                    EmptyList empty = EmptyList.INSTANCE;
                    observable = rx.internal.util.ScalarSynchronousObservable.create(empty);
                } else {
                    // Otherwise observes a loader query for the deal ids of the given list.
                    observable = ((ProductFilterPartsProvider) target).queries.observeLoader(3, true, new DealIdsQuery(list));
                } return observable;
            }
            case 17: {
                Context context = (Context) input; Intrinsics.checkNotNullParameter(context, "context");
                com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields.LongOptionsPartsProvider provider = (com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields.LongOptionsPartsProvider) target;
                Uri uri = provider.uri;
                ArrayList<Object> list = new ArrayList<>();
                query.SelectionBuilder selection = new query.SelectionBuilder();
                query.ProjectionBuilder projection = new query.ProjectionBuilder();
                String[] placeholderArgs = new String[1];
                // Binds the attribute id of the provider's definition, as a string, to the id = ?
                // placeholder.
                placeholderArgs[0] = String.valueOf(app.filter3.FilterAttributeUris.attributeIdOf(provider.definition));
                selection.where("id = ?", placeholderArgs);
                OptionsCursorMapper cursorMapper = com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields.LongOptionsPartsProvider.CURSOR_MAPPER;
                // Wraps the shared options cursor mapper so the loader's result function can apply
                // it to the cursor.
                com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields.DelegatingFunction delegating = new com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields.DelegatingFunction(cursorMapper, 8);
                String[] projectionArray = projection.build();
                String selectionText = selection.build();
                String[] selectionArgs = selection.buildArgs();
                // No sort clause is given here; nullString fills that slot.
                QueryParams params = new QueryParams(uri, projectionArray, selectionText, selectionArgs,  nullString, 9);
                ImmutableList copy = ImmutableList.copyOf(list);
                com.selratia.base.util.ResultFunction v2 = new com.selratia.base.util.ResultFunction(delegating);
                return new loaders.CursorQueryLoader<>(context, params, copy, v2);
            }
            // True when the notification type's members include the feed of the spec.
            case 18: Intrinsics.checkNotNullParameter((com.selratia.base.notifications.local.NotificationDismisserSpec) input, "it"); return ((app.notifications3.NotificationType) target).getMembers().contains(((com.selratia.base.notifications.local.NotificationDismisserSpec) input).feed);
            // True for every feed not marked deprecated and false for deprecated feed
            // notifications.
            case 19: Intrinsics.checkNotNullParameter((com.selratia.base.notifications.local.NotificationDismisserSpec) input, "it"); ((com.selratia.base.notifications.local.NotificationDismisser) target).getClass(); return !app.notifications3.NotificationType.isDeprecatedFeedNotification(((com.selratia.base.notifications.local.NotificationDismisserSpec) input).feed);
            
            case 20: {
                Boolean runNow = (Boolean) input; Intrinsics.checkNotNull(runNow);
                rx.Observable observable;
                // When runNow is true, the observable emits false once, immediately, instead of
                // following sync status.
                if (runNow) {
                    Boolean falseValue = Boolean.FALSE;
                    observable = rx.internal.util.ScalarSynchronousObservable.create(falseValue);
                } else {
                    com.selratia.base.sync.SyncCompletionTracker tracker = (com.selratia.base.sync.SyncCompletionTracker) target;
                    OperatorAsObservable<Object> operator = OperatorAsObservable.instance();
                    // asObservable hides the concrete source type from subscribers. Each status
                    // update is then mapped through SyncStatusIsRunning.
                    rx.Observable observable1 = tracker.syncStatusHandler.statusUpdates.lift(operator);
                    com.selratia.base.sync.SyncStatusIsRunning running = com.selratia.base.sync.SyncStatusIsRunning.INSTANCE;
                    observable = observable1.map(new com.selratia.base.provider.phonelookup.CallbackAdapter(2, running));
                }
                return observable;
            }
            // Ignores the Unit trigger and always returns the captured import request.
            case 21: Intrinsics.checkNotNullParameter((Unit) input, "it"); return (app.telephony.ImportRequest) target;
            case 22: {
                Deal deal = (Deal) input; Intrinsics.checkNotNullParameter(deal, "input");
                // Builds the appointment context from the deal. The permission source's host is
                // cast to Context, so a host that is not a Context throws here.
                return app.helpers.ArrayUtils.buildAppointmentContext( null, deal, (Context) ((com.selratia.base.permissions.inverse.InversePermissionSource) target).host);
            }
            case 23: {
                CustomerGoalResultData result = (CustomerGoalResultData) input;
                CustomerGoalDisplay display = ((com.selratia.base.ui.details.fragments.ContactDetailsFragment) target).customerGoalDisplay;
                // If customerGoalDisplay has not been assigned yet, the Kotlin
                // uninitialized-property error is thrown, so the card can only be drawn after that
                // field is set.
                if (display == null) { Intrinsics.throwUninitializedPropertyAccessException("customerGoalDisplay"); throw null; }
                Intrinsics.checkNotNull(result);
                // Branches on the ordinal of loadingStatus: 0 shows the loading message, 1 draws
                // the goal, 2 shows the failure message and 3 hides the whole card.
                int status = result.loadingStatus.ordinal();
                app.mitavan.CustomerGoalViewHolder holder = display.viewHolder;
                switch (status) {
                    case 0: {
                            holder.showMessage(com.selratia.base.R.string.customer_goal_loading_status);
                        }
                    break;
                    default : {
                    View rootView = holder.rootView;
                    switch (status) {
                        case 1: {
                            app.mitavan.CustomerGoalData data = result.customerGoalData;
                            // The goal is drawn only when both the data and its goal value exist;
                            // the inner break then skips the no-goals message. Otherwise control
                            // falls through to that message.
                            if (data != null) {
                                BigDecimal goalValue = data.goalValue;
                                if (goalValue != null) {
                                    HashMap instances = com.selratia.base.util.CurrencyCode.instances;
                                    com.selratia.base.util.CurrencyCode currencyCode = com.selratia.base.util.CurrencyCode.Factory.of(data.currency);
                                    Resources resources = display.resources;
                                    Currency currency = currencyCode.getCurrency();
                                    com.selratia.base.util.DecimalFormatter formatter;
                                    // A recognised currency uses CurrencyFormatter. Otherwise a
                                    // formatter with a short-number delegate is used, so amounts
                                    // still print.
                                    if (currency != null) {
                                        formatter = new CurrencyFormatter(resources, currency, 2); }
                                    else {
                                        notification.CompanyRelations relations = new notification.CompanyRelations(12, false);
                                        formatter = relations;
                                        relations.delegate = new app.currency3.ShortNumberFormatter(resources);
                                    }
                                    BigDecimal decimal = BigDecimal.ZERO;
                                    // A zero goal gives 0 percent progress and avoids dividing by
                                    // zero.
                                    int soldIsZero = goalValue.compareTo(decimal) == 0 ? 1 : 0;
                                    BigDecimal soldValue = data.soldValue;
                                    int soldProgress;
                                    if (soldIsZero != 0) {
                                        soldProgress = 0; }
                                    else { Intrinsics.checkNotNull(soldValue);
                                        // Sold value over goal, rounded half up to two decimals,
                                        // then multiplied by 100. A sale of 250 against a goal of
                                        // 1000 gives 0.25 and then 25; a sale of 1 against 3 gives
                                        // 0.33 and then 33.
                                        soldProgress = soldValue.divide(goalValue, 2, RoundingMode.HALF_UP).scaleByPowerOfTen(2).intValue(); }
                                    int forecastIsZero = goalValue.compareTo(decimal) == 0 ? 1 : 0;
                                    BigDecimal forecastedValue = data.forecastedValue;
                                    int forecastedProgress;
                                    if (forecastIsZero != 0) {
                                        forecastedProgress = 0; }
                                    else { Intrinsics.checkNotNull(forecastedValue);
                                        // Forecast progress uses the same rule. A forecast of 500
                                        // against a goal of 2000 gives 0.25 and then 25.
                                        forecastedProgress = forecastedValue.divide(goalValue, 2, RoundingMode.HALF_UP).scaleByPowerOfTen(2).intValue(); }
                                    // The forecast text shows the forecast against the goal
                                    // through the fulfilment string, with both amounts formatted
                                    // by the same formatter.
                                    String forecastedText = resources.getString(com.selratia.base.R.string.customer_goal_value_fulfilment, formatter.formatDecimal(forecastedValue), formatter.formatDecimal(goalValue));
                                    Intrinsics.checkNotNullExpressionValue(forecastedText, "getString(...)");
                                    String soldText = formatter.formatDecimal(soldValue);
                                    Intrinsics.checkNotNullExpressionValue(soldText, "getSoldValue(...)");
                                    LocalDate startDate = data.startDate;
                                    // Start and end dates become instants at the start of their
                                    // day in the default time zone, as the range formatter
                                    // expects.
                                    Instant startInstant = startDate.toDateTimeAtStartOfDay(null).toInstant();
                                    LocalDate endDate = data.endDate;
                                    Instant endInstant = endDate.toDateTimeAtStartOfDay(null).toInstant();
                                    Object value = display.formatter.getValue();
                                    Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                                    String dateRange = ((app.timeformat.FormatterFactory.RangeFormatter) value).format(startInstant, endInstant, display.context);
                                    Intrinsics.checkNotNullExpressionValue(dateRange, "format(...)");
                                    // The goal length and elapsed time are whole day counts from
                                    // the start date, with elapsed time measured to today.
                                    int totalDays = Days.daysBetween(startDate, endDate).getDays();
                                    int elapsedDays = Days.daysBetween(startDate, new LocalDate()).getDays();
                                    float timelineProgress;
                                    // The timeline fraction is elapsed days over total days: 15 of
                                    // 30 days gives 0.5. On or before the start day it is 0.
                                    if (elapsedDays > 0) {
                                        timelineProgress = (float) elapsedDays / totalDays; }
                                    else timelineProgress = 0.0F;
                                    String ownerName = data.ownerName;
                                    CustomerGoalDisplay.GoalDisplayedData displayed = new CustomerGoalDisplay.GoalDisplayedData(soldProgress, forecastedProgress, forecastedText, soldText, dateRange, timelineProgress, ownerName);
                                    // Shows the card and the progress area and hides the status
                                    // message view.
                                    rootView.setVisibility(View.VISIBLE); holder.progressBarContainer.setVisibility(View.VISIBLE);
                                    holder.loadingStatusView.setVisibility(View.INVISIBLE);
                                    holder.customerNameView.setText(ownerName);
                                    ProgressBar progressBar = holder.progressBar;
                                        // The primary progress shows the sold percentage and the
                                        // secondary progress shows the forecast.
                                        progressBar.setProgress(soldProgress);
                                        progressBar.setSecondaryProgress(forecastedProgress);
                                    holder.periodView.setText(dateRange); holder.soldValueView.setText(soldText); holder.forecastedValueView.setText(forecastedText);
                                    int sdk = Build.VERSION.SDK_INT;
                                    // If the bar has already been laid out, the marker is placed
                                    // now. Otherwise a global layout listener places it once
                                    // layout gives the bar a width.
                                    if (androidx.core.view.ViewCompat.isLaidOut(progressBar)) {
                                        View progressMarker = holder.positionView;
                                        // With a bar width of 400 and a timeline fraction of 0.5,
                                        // the marker is translated by 200 pixels.
                                        int width = progressBar.getWidth();
                                        // The marker is offset from its laid-out place by width
                                        // times progress, so each call sets the same position.
                                        progressMarker.setTranslationX( (float) width * timelineProgress);
                                    } else {
                                        // The listener receives the bar, the holder and the
                                        // computed data so it can place the marker later.
                                        app.mitavan.GoalProgressLayoutListener listener = new app.mitavan.GoalProgressLayoutListener(progressBar, holder, displayed);
                                        progressBar.getViewTreeObserver().addOnGlobalLayoutListener(listener); }
                                    break; } }
                            // Reached when the data or its goal value is null.
                            holder.showMessage(com.selratia.base.R.string.customer_goal_no_goals_status);
                        }
                        break;
                        case 2: {
                            holder.showMessage(com.selratia.base.R.string.customer_goal_failed_status);
                            }
                        break;
                        case 3: {
                            // Status 3 removes the whole card from the layout.
                            rootView.setVisibility(View.GONE);
                        }
                    break; } } }
                return Unit.INSTANCE;
            }
            case 24: {
                // Unboxing here throws NullPointerException if the argument is null.
                boolean booleanValue = (Boolean) input;
                com.selratia.base.ui.filtering2.single_filter_ui.view.DateRangeFilterUiModel model = (com.selratia.base.ui.filtering2.single_filter_ui.view.DateRangeFilterUiModel) target;
                filter.ui.ValueSelectionPresenter presenter = model.filter;
                presenter.enabled = booleanValue;
                app.filter3.FilterValues.RangeValues range;
                // When enabled, the range held in rangeSubject is republished. When disabled, the
                // open range is published; rangeSubject itself is not changed, so the stored range
                // is still there when the filter is enabled again.
                if (booleanValue) {
                    range = model.rangeSubject.getValue(); }
                else { range = app.filter3.FilterValues.openRange; }
                // rangeSubject may hold no value yet, in which case checkNotNull throws.
                Intrinsics.checkNotNull(range);
                // A new RangeValues with the same bounds is emitted instead of the stored
                // instance.
                app.filter3.FilterValues.RangeValues rangeCopy = new app.filter3.FilterValues.RangeValues<>(range.from, range.to);
                // The values are emitted first, followed by the presenter's identifier.
                presenter.valuesSubject.onNext(rangeCopy);
                presenter.identifierSubject.onNext(presenter.identifier);
                return Unit.INSTANCE;
               }
            case 25: {
                String text = (String) input; Intrinsics.checkNotNullParameter(text, "it");
                filter.ui.MultiValueUiPart presenter = ((com.selratia.base.ui.filtering2.single_filter_ui.view.MultiSelectFilterModels) target).state;
                presenter.getClass();
                // Stores the search text, then publishes state so listeners see it.
                presenter.searchText = text;
                presenter.publishState();
                return Unit.INSTANCE;
            }
            case 26: {
                String text = (String) input; Intrinsics.checkNotNullParameter(text, "it");
                SimpleValuesPresenter presenter = (SimpleValuesPresenter) ((com.selratia.base.ui.filtering2.single_filter_ui.view.SingleFilterPartModels) target).getFilterPart();
                presenter.getClass();
                // Blank or whitespace-only text clears the value to null; for example, three
                // spaces give a SingleValue holding null.
                String value = kotlin.text.StringsKt.isBlank(text) ? nullString : text;
                app.filter3.FilterValues.SingleValue single = new app.filter3.FilterValues.SingleValue<>(value);
                presenter.valuesSubject.onNext(single);
                presenter.identifierSubject.onNext(presenter.identifier);
                return Unit.INSTANCE;
            }
            case 27: {
                app.filter3.DateFilterMode mode = (app.filter3.DateFilterMode) input;
                WithWithoutUiPart part = (WithWithoutUiPart) ((com.selratia.base.ui.filtering2.single_filter_ui.view.SingleFilterPartModels) target).getFilterPart();
                // Stores the mode on the part, wraps it as a single selected value and emits it,
                // followed by the part's identifier.
                part.withWithout = mode;
                app.filter3.FilterValues.WithWithoutValue withWithout = new app.filter3.FilterValues.WithWithoutValue(part.withWithout);
                SelectedValues.SelectedValuesSingle selection = new SelectedValues.SelectedValuesSingle(withWithout);
                part.selectionSubject.onNext(selection);
                part.identifiersSubject.onNext(part.identifier);
                return Unit.INSTANCE; }
            case 28: {
                com.selratia.base.ui.map.representation.model.EntityTypeSpecs specs = (com.selratia.base.ui.map.representation.model.EntityTypeSpecs) input;
                com.selratia.base.ui.map.representation.model.MapDataHolder holder = ((HybridGeoDataSource) target).markerFactory;
                Intrinsics.checkNotNull(specs);
                holder.getClass();
                // The result depends on the map view type currently held by the marker factory's
                // provider.
                dorsarel.MapViewType mode = holder.mapViewTypeProvider.viewType;
                switch (mode) {
                    // The location picker drops geo filters: the entity specs and filter state are
                    // kept, but the geo filter is replaced by NoOp.
                    case LEAD_LOCATION_PICKER: NoOp op = NoOp.INSTANCE;
                        List<HybridGeoDataSource.EntityTypeSpec> entitySpecs = specs.specs;
                        Intrinsics.checkNotNullParameter(entitySpecs, "specs");
                        Intrinsics.checkNotNullParameter(op, "geoFilters");
                        com.selratia.base.ui.map.representation.model.FilterState filtersState = specs.filtersState;
                        Intrinsics.checkNotNullParameter(filtersState, "filtersState");
                        specs = new com.selratia.base.ui.map.representation.model.EntityTypeSpecs(entitySpecs, op, filtersState);
                        break;
                    // MAP returns the specs unchanged. Any other view type throws
                    // NoWhenBranchMatchedException.
                    case MAP: break;
                    default: throw new NoWhenBranchMatchedException(); }
                return specs; }
            default: {
                List list = (List) input;
                // Default case for any caseIndex not listed above. It observes products loaded by
                // the given local ids.
                rx.Observable observable = ((ProductTemplatesRepository) target).templateLoader.observeLoader(2, true, new ProductsByLocalIdQuery(list));
                DealIdsByProductGrouper grouper = DealIdsByProductGrouper.GROUP_BY_PRODUCT;
                // Each loaded result is grouped by product.
                rx.Observable observable1 = observable.map(new com.selratia.base.ui.products.model.LambdaAdapter(grouper, 17));
                com.selratia.base.engage.EngageMappingFunction mapping = new com.selratia.base.engage.EngageMappingFunction(2, list);
                // The grouped result is then mapped, together with the original id list, by
                // EngageMappingFunction.
                return observable1.map(new com.selratia.base.ui.products.model.LambdaAdapter(mapping, 18));
            } }
    }
}
