/*
 * Packs many small one-argument functions into a single class, and each call runs the body chosen
 * by the case index given at construction. The two captured values, context and payload, and the
 * input are cast to different types in each case. Most cases query a content resolver with a
 * projection and a selection, wrap the result in a SafeCursor and map rows into model objects,
 * returning a list, an Optional or a single value. Other cases build reactive sources, compute a
 * tag view state or forward errors to a repository. Case 28 delegates to the private query helper.
 */
package app.dispatch2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import account.QueryParams;

import app.analytics.GatheringReporter;

import app.dataset.FunctionAdapter;
import app.notes.filters.BulkSelection;
import app.notes.filters.NoteFiltersViewModel;
import app.notes.filters.TagComparators;
import app.notes.filters.LowerCaseNameCollator;
import app.notes.filters.TagFilterState;
import app.notes.filters.TagsViewState;
import app.notes.filters.TagViewItem;
import app.reactive.DataSourceProvider;
import app.reactive.FlowableUtils;


import com.selratia.base.CachedFetcher;
import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.CatalogProduct;
import com.selratia.base.api.model.Product;
import com.selratia.base.emails.setup.EmailProfileSetupRepository;
import com.selratia.base.engage.EngageChangeObserver;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.engage.fetcher.EnrollmentStepFetcherDependencies;
import com.selratia.base.files.downloader.RemovalRequest;
import com.selratia.base.maps.fragments.VisibleAreaData;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;
import com.selratia.base.permissions.PermissionsUris;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.ui.things.edit.model.EditPresenter;
import com.selratia.base.ui.things.edit.model.FieldsDataSpec;
import com.selratia.base.ui.things.edit.model.ValuesWithExtras;
import com.selratia.base.provider.phonelookup.CallbackAdapter;
import com.selratia.base.telephony.TelephonyDependencies;
import com.selratia.base.telephony.PhoneNumbersEmitter;
import com.selratia.base.ui.appointments.loaders.InvitationFromUriFactory;
import com.selratia.base.ui.appointments.loaders.ContactsLookupContext;
import com.selratia.base.ui.appointments.loaders.ContactUriMapper;
import com.selratia.base.ui.appointments.loaders.InvitationLoaderDependencies;
import com.selratia.base.ui.appointments.map.AgendaMapFragment;
import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.ui.details.leads.LeadLoader;
import com.selratia.base.ui.notes.details.TagData;
import com.selratia.base.ui.products.model.ProductsRequestContext;
import com.selratia.base.ui.things.contactedit.model.ParentCompanyData;
import com.selratia.base.ui.things.contactedit.model.ContactRelationRepository;
import com.selratia.base.ui.things.contactedit.model.PotentialOwnersDependencies;
import com.selratia.base.ui.things.velrafen.model.DealPipelineListLoader;
import com.selratia.base.ui.things.velrafen.model.VelraFenRepository;
import com.selratia.base.ui.things.velrafen.model.VelraFenModel;
import com.selratia.base.ui.things.lead.conversion.ContactIdsProvider;
import com.selratia.base.ui.things.utils.Lead;
import com.selratia.base.ui.things.utils.LeadRelatedDataLoader;
import com.selratia.base.util.HasId;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;


import cursors.ColumnReader;
import cursors.SafeCursor;

import app.error.AppUtils;



import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.location.LocationSettingsState;
import app.location.LocationState;

import app.locationpicker.LocationPickerModel;

import app.locationpicker3.LocationPickerPresenter;

import app.permission.MapEvent;

import mapping.CursorMapper;
import org.chalup.microorm.MicroOrm;

import app.map2.GoogleMapWrapper;


import app.notes.Note;

import loaders.QueryLoader;

import query.ProjectionBuilder;
import query.QueryBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;

import app.sequence.model.ContactType;
import com.selratia.base.api.model.engage.Enrollment;


import rx.Emitter;
import rx.Observable;
import rx.internal.operators.OperatorDistinctUntilChanged;

import translations.SettingsSyncer;

import mergetags.EmailTemplateData;

import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.internal.operators.flowable.FlowableRefCount;

/**
 * Function1 whose invoke dispatches on caseIndex; a case only works if context and payload were
 * built with the types that case casts them to, otherwise a ClassCastException is thrown at call
 * time.
 */
public final class DispatchLambda extends Lambda implements Function1 {
    /**
     * Picks the branch in invoke; the handled values are 0, 1, 2, 4, 5, 6, 9, 10, 12, 13, 15, 16,
     * 17, 19, 20, 21, 23, 24, 25, 26 and 28, and any other value throws when invoked.
     */
    public final int caseIndex;
    /**
     * First captured value; its type depends on the case, for example a repository in cases 0 and
     * 1 and a Uri in the id and row lookups.
     */
    public final Object context;
    /**
     * Second captured value; also typed per case, such as a row id, a Uri, a previous filter state
     * or a set of user ids.
     */
    public final Object payload;

    /**
     * super(1) declares an arity of one, matching the single argument that invoke receives.
     */
    public DispatchLambda(int caseIndex, Object context, Object payload) {
        super(1);
        this.caseIndex = caseIndex;
        this.context = context;
        this.payload = payload;
    }

    /**
     * Used by case 28: the input must be a non-null Unit, payload the Uri to query and context a
     * QueryParams whose dependencies array holds the MicroOrm at index 1, the ContentResolver at
     * index 2 and the current id holder at index 4; the result is the list of EmailTemplateData
     * rows.
     */
    private final Object queryVisibleItems(Object input) {
        Intrinsics.checkNotNullParameter((Unit) input, "it");
        Uri uri = (Uri) this.payload;
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        // Two arguments, one for each placeholder in the OR clause added below.
        Long[] selectionArgs = new Long[2];
        QueryParams params = (QueryParams) this.context;
        // The projection is exactly the columns the registry knows for EmailTemplateData, so the
        // CursorMapper below can read every column it expects.
        String[] columns = ((MicroOrm) params.dependencies[1]).getProjection(EmailTemplateData.class);
        String[] columnsCopy = Arrays.copyOf(columns, columns.length);
        Collections.addAll(projection.columns, columnsCopy);
        // Fills the clause as "is_public = 1 OR user_id = <id>", so with an id of 42 the query
        // takes rows that are public or belong to 42.
        selectionArgs[0] = 1L;
        selectionArgs[1] = ((HasId) params.dependencies[4]).getId();
        selection.add("is_public = ? OR user_id =?", selectionArgs);
        // Further clauses require archived_at to be null and deleted_flag to be 0.
        selection.add("archived_at IS NULL");
        selection.add("deleted_flag=?", new Integer[]{0});
        ContentResolver contentResolver = (ContentResolver) params.dependencies[2];
        SafeCursor cursor;
        try {
            // keeps the RemoteException handler reachable for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            // COLLATE LOCALIZED is the Android SQLite collation that orders titles by the device
            // locale rather than by raw bytes.
            Cursor rawCursor = new ResolverQuery(1, contentResolver).query(uri, projection.build(), selection.build(),
                    selection.args(), "title COLLATE LOCALIZED ");
            cursor = new SafeCursor(rawCursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        MicroOrm mappers = (MicroOrm) params.dependencies[1];
        // Each row is turned into an EmailTemplateData by the mapper built from the same MicroOrm
        // that supplied the projection.
        return AppUtils.toList(cursor, new CursorMapper(mappers, EmailTemplateData.class));
    }

    @Override
    public final Object invoke(Object input) {
        // Each case reads its own input type; passing the wrong type for the chosen case fails at
        // the cast.
        switch (this.caseIndex) {
            case 0:
                {
                    // Error path for a setup request: the request's row id tells the repository
                    // which stored request the error belongs to.
                    Throwable error = (Throwable) input;
                    Intrinsics.checkNotNullParameter(error, "error");
                    long localId = ((EmailSetupRequest) this.payload).getRowId();
                    return EmailProfileSetupRepository.handleError((EmailProfileSetupRepository) this.context, localId,
                            error);
                }
            case 1:
                {
                    Throwable error = (Throwable) input;
                    Intrinsics.checkNotNullParameter(error, "error");
                    // Same handling as case 0, but the row id comes as a boxed Long.
                    Number requestLocalId = (Long) this.payload;
                    // Checks for null before unboxing, so a missing id fails with a named message
                    // rather than a bare NullPointerException from longValue.
                    Intrinsics.checkNotNullExpressionValue(requestLocalId, "$requestLocalId");
                    long longValue = requestLocalId.longValue();
                    return EmailProfileSetupRepository.handleError((EmailProfileSetupRepository) this.context,
                            longValue, error);
                }
            case 2:
                {
                    Intrinsics.checkNotNullParameter((Unit) input, "it");
                    // Nothing runs here; the returned Completable performs the settings sync
                    // action only when subscribed, and it then runs on the provider's secondary
                    // scheduler.
                    SettingsSyncer settingsSyncer = (SettingsSyncer) this.payload;
                    FunctionAdapter adapter = new FunctionAdapter(13, settingsSyncer);
                    return new io.reactivex.internal.operators.completable.CompletableFromAction(adapter).subscribeOn(((DataSourceProvider) this.context).getSecondary());
                }
            case 4:
                {
                    // The map event only triggers this case; its value is never read.
                    MapEvent mapEvent = (MapEvent) input;
                    LocationPickerModel view = ((LocationPickerPresenter) this.payload).model;
                    Observable<LocationSettingsState> settingsCheck = view.observeMapState();
                    Observable<LocationState> locationUpdates = view.observeMapBounds();
                    Observable source = (Observable) this.context;
                    Intrinsics.checkNotNullParameter(settingsCheck, "settingsCheck");
                    Intrinsics.checkNotNullParameter(locationUpdates, "location");
                    // LATEST backpressure keeps only the newest pending item when the subscriber
                    // falls behind, dropping older ones.
                    return Observable.create(new RemovalRequest(locationUpdates, source, settingsCheck, 10),
                            Emitter.BackpressureMode.LATEST);
                }
            case 5:
                {
                    // Builds the tag list view state from the new filter state, using the state
                    // captured in payload for ordering.
                    TagFilterState state = (TagFilterState) input;
                    Intrinsics.checkNotNullParameter(state, "it");
                    NoteFiltersViewModel viewModel = (NoteFiltersViewModel) this.context;
                    TagFilterState previous = (TagFilterState) this.payload;
                    TagComparators comparators = viewModel.tagsStore;
                    comparators.getClass();
                    // Ordering uses the previous state's selection while the selected flags below
                    // use the new state's, so a tag keeps its position until the next state
                    // becomes the previous one.
                    Set<Long> idsToShowFirst = previous.selectedTagsIds;
                    Intrinsics.checkNotNullParameter(idsToShowFirst, "idsToShowFirst");
                    Set<Long> selectedIds = state.selectedTagsIds;
                    // The bulk action clears when at least one tag is selected and selects all
                    // when none is; for example selected ids {3} give CLEAR and an empty set gives
                    // SELECT_ALL.
                    BulkSelection bulkSelection = !selectedIds.isEmpty() ? BulkSelection.CLEAR
                            : BulkSelection.SELECT_ALL;
                    List<TagData> tags = state.tags;
                    ArrayList matchingTags = new ArrayList<>();
                    for (TagData tag : tags) {
                        // Case-insensitive substring match, so filter "A" keeps both "alpha" and
                        // "beta", and an empty filter keeps every tag.
                        if (kotlin.text.StringsKt.contains(tag.getValue(), state.nameFilter, true)) {
                            matchingTags.add(tag);
                        }
                    }
                    LowerCaseNameCollator collator = comparators.nameComparator;
                    // IdsFirstComparator puts tags whose ids are in idsToShowFirst ahead of the
                    // rest, using the lower-case name collator to order tags by name.
                    Iterable sortedTags = (Iterable) CollectionsKt.sortedWith(
                            matchingTags, new TagComparators.IdsFirstComparator(collator, idsToShowFirst));
                    // sortedWith returns a List, so the capacity is the exact count of matching
                    // tags; 10 is only the fallback for a non-collection iterable.
                    int capacity = CollectionsKt.collectionSizeOrDefault(sortedTags, 10);
                    ArrayList items = new ArrayList<>(capacity);
                    for (TagData tag : (Iterable<TagData>) sortedTags) {
                        long id = tag.getId();
                        String name = tag.getValue();
                        boolean selected = selectedIds.contains(tag.getId());
                        items.add(new TagViewItem(id, name, selected));
                    }
                    // Computed from the unfiltered tags, so a filter matching nothing still
                    // reports hasTags true with an empty item list, which lets the view tell "no
                    // matches" apart from "no tags".
                    boolean hasTags = !((Collection) tags).isEmpty();
                    boolean loading = state.importantOnly;
                    String query = state.nameFilter;
                    TagsViewState viewState = new TagsViewState(loading, bulkSelection, query, hasTags,
                            items);
                    // The new state is returned with the view state so that callers can keep both.
                    return new Pair<>(state, viewState);
                }
            case 6:
                {
                    Intrinsics.checkNotNullParameter((Unit) input, "it");
                    // Asks the permissions table linked to the context Uri whether the first
                    // matching row allows UPDATE.
                    Uri permissionsUri = PermissionsUris.permissionsUriFor((Uri) this.context);
                    Closeable closeable = (Closeable) new QueryBuilder(permissionsUri)
                            .execute(((EngageChangeObserver) this.payload).contentResolver);
                    Boolean canUpdate;
                    try {
                        // checkFirst reads only the first row; the result is boxed so that it can
                        // be the Object return value.
                        canUpdate = PermissionsCursor.checkFirst((SafeCursor) closeable, PermissionAction.UPDATE);
                    } catch (Throwable e) {
                        // On failure the cursor is closed with the exception passed in, so a
                        // failure in close can be attached to it, and the original exception is
                        // then rethrown.
                        try {
                            throw e;
                        } finally {
                            app.helpers.ArrayUtils.closeFinally(closeable, e);
                        }
                    }
                    // On success the cursor is closed with no pending exception before the result
                    // is returned.
                    app.helpers.ArrayUtils.closeFinally(closeable, null);
                    return canUpdate;
                }
            case 9:
                {
                    // Input is the optional id of the entity whose enrollments are wanted.
                    Optional entityIdOption = (Optional) input;
                    Intrinsics.checkNotNullParameter(entityIdOption, "it");
                    EnrollmentStepFetcherDependencies fetcher = (EnrollmentStepFetcherDependencies) this.context;
                    ContactType resourceType;
                    // Only LEAD maps to a known contact type; CONTACT and DEAL map to UNKNOWN and
                    // so always end in an empty list, and any other enum value throws
                    // NoWhenBranchMatchedException.
                    switch ((EntityType) this.payload) {
                        case LEAD:
                            resourceType = ContactType.LEAD;
                            break;
                        case CONTACT:
                            resourceType = ContactType.UNKNOWN;
                            break;
                        case DEAL:
                            resourceType = ContactType.UNKNOWN;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    Long entityId = (Long) OptionalKt.orNull(entityIdOption);
                    Object requests;
                    // Queries only when an id is present and the type is known; an empty Optional
                    // also gives the empty list.
                    if (entityId != null && resourceType != ContactType.UNKNOWN) {
                        String resourceTypeValue = resourceType.getCode();
                        long entityIdValue = entityId;
                        Uri reviewRequestsUri = ProviderContract.EngageEnrollments.CONTENT_URI;
                        // Builds the enrollment list Uri from the registry path with "list"
                        // appended and the type code and id as query parameters; for a lead with
                        // id 7 it ends in "list?resource_type=<code>&resource_id=7".
                        Uri uri = ProviderTables.REGISTRY
                                .forModel(Enrollment.class).appendPath("list").toUri().buildUpon()
                                .appendQueryParameter("resource_type", resourceTypeValue)
                                .appendQueryParameter("resource_id", String.valueOf(entityIdValue)).build();
                        SelectionBuilder selection = new SelectionBuilder();
                        ProjectionBuilder projection = new ProjectionBuilder();
                        ContentResolver contentResolver = fetcher.contentResolver;
                        SafeCursor cursor;
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            Cursor rawCursor = new ResolverQuery(1, contentResolver).query(uri, projection.build(),
                                    selection.build(), selection.args(), null);
                            cursor = new SafeCursor(rawCursor);
                        } catch (RemoteException e) {
                            throw new RuntimeException("Unexpected exception: ", e);
                        }
                        MicroOrm mappers = fetcher.mapper;
                        // Maps every returned row to EnrollmentData with the fetcher's own mapper.
                        requests = AppUtils.toList(cursor, new CursorMapper(mappers, com.selratia.base.engage.fetcher.EnrollmentData.class));
                    } else {
                        requests = EmptyList.INSTANCE;
                    }
                    return requests;
                }
            case 10:
                {
                    Intrinsics.checkNotNullParameter((Unit) input, "it");
                    // Payload is the Uri of one enrollment, checked for null before it is used.
                    Uri enrollmentUri = (Uri) this.payload;
                    Intrinsics.checkNotNullExpressionValue(enrollmentUri, "$enrollmentUri");
                    EnrollmentStepFetcherDependencies fetcher = (EnrollmentStepFetcherDependencies) this.context;
                    fetcher.getClass();
                    SafeCursor cursor = new QueryBuilder(enrollmentUri).execute(fetcher.contentResolver);
                    MicroOrm mappers = fetcher.mapper;
                    mappers.getClass();
                    // mapFirst with a null default means an empty cursor yields an empty Optional
                    // instead of an exception.
                    return OptionalKt.fromNullable(cursor.mapFirst(new CursorMapper(mappers, com.selratia.base.engage.fetcher.EnrollmentData.class), null));
                }
            case 12:
                {
                    Intrinsics.checkNotNullParameter((Unit) input, "it");
                    TelephonyDependencies dataSource = (TelephonyDependencies) this.context;
                    dataSource.getClass();
                    Uri uri = (Uri) this.payload;
                    Intrinsics.checkNotNullParameter(uri, "uri");
                    // The emitter reads phone numbers for the Uri when the Single is subscribed,
                    // on the repository's secondary scheduler.
                    PhoneNumbersEmitter callable = new PhoneNumbersEmitter(uri, dataSource);
                    return new io.reactivex.internal.operators.single.SingleCreate<>(callable).subscribeOn(dataSource.repository.getSecondary());
                }
            case 13:
                {
                    ContextItem contextItem = (ContextItem) input;
                    Intrinsics.checkNotNullParameter(contextItem, "contextItem");
                    // The context item's Uri is first read as a Deal; a Uri that returns no row
                    // ends in an empty sequence.
                    Uri entityUri = contextItem.getEntityUri();
                    SelectionBuilder selection = new SelectionBuilder();
                    ProjectionBuilder projection = new ProjectionBuilder();
                    InvitationLoaderDependencies loader = (InvitationLoaderDependencies) this.context;
                    ContentResolver contentResolver = loader.context.getContentResolver();
                    SafeCursor cursor;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        Cursor rawCursor = new ResolverQuery(1, contentResolver).query(entityUri, projection.build(),
                                selection.build(), selection.args(), null);
                        cursor = new SafeCursor(rawCursor);
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    MicroOrm mappers = ModelRegistry.adapters;
                    mappers.getClass();
                    Deal deal = (Deal) cursor.mapFirst(new CursorMapper(mappers, Deal.class), null);
                    Object phones;
                    if (deal != null) {
                        Uri dealContactsUri = ProviderContract.DealContacts.CONTENT_URI;
                        SelectionBuilder contactSelection = new SelectionBuilder();
                        ProjectionBuilder contactProjection = new ProjectionBuilder();
                        // Only contact ids are needed, so the projection is the single contact_id
                        // column.
                        String[] contactColumns = {"contact_id"};
                        Collections.addAll(contactProjection.columns, contactColumns);
                        // Takes the deal's contact links that are not marked deleted.
                        contactSelection.add("deal_id=?", new Long[]{deal.getId()});
                        contactSelection.add("deleted_flag=?", new Integer[]{0});
                        Context appContext = loader.context;
                        ContentResolver dealContactsResolver = appContext.getContentResolver();
                        SafeCursor contactCursor;
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            Cursor rawCursor = new ResolverQuery(1, dealContactsResolver).query(dealContactsUri,
                                    contactProjection.build(), contactSelection.build(), contactSelection.args(), null);
                            contactCursor = new SafeCursor(rawCursor);
                        } catch (RemoteException e) {
                            throw new RuntimeException("Unexpected exception: ", e);
                        }
                        ImmutableList contactIds = contactCursor
                                .toFluentIterable(new ColumnReader("contact_id", 2))
                                .toList();
                        Intrinsics.checkNotNullExpressionValue(contactIds, "toList(...)");
                        Uri contactsUri = ProviderContract.Contacts.CONTENT_URI;
                        QueryBuilder contactsQuery = new QueryBuilder(contactsUri);
                        // The deal's account id joins the linked contact ids, so for deal links
                        // {11, 12} and account 3 the query asks for ids {11, 12, 3}.
                        contactsQuery.whereIn("id", CollectionsKt.plus(contactIds, deal.dealAccountId));
                        // Narrows the contacts to those owned by the user ids in the payload set.
                        contactsQuery.whereIn("user_id", (Set) this.payload);
                        Integer[] deletedArgs = {0};
                        contactsQuery.selection.add("deleted_flag=?", deletedArgs);
                        CursorWrapper wrapper = contactsQuery.execute(appContext.getContentResolver());
                        CursorMapper mapper = new CursorMapper(mappers, Account2.class);
                        wrapper.getClass();
                        FluentIterable contacts;
                        try {
                            ArrayList list = new ArrayList<>();
                            // moveToPosition returns false past the last row, which ends the loop;
                            // an empty cursor gives an empty list.
                            for (int i = 0; wrapper.moveToPosition(i); i++) {
                                list.add(mapper.read(wrapper, mapper.columnIndices()));
                            }
                            contacts = FluentIterable.from(list);
                        } finally {
                            // The cursor is closed in finally, so a mapping failure part way
                            // through still releases it.
                            wrapper.close();
                        }
                        ContactUriMapper uriMapper = ContactUriMapper.INSTANCE;
                        // Each contact is turned into its contact Uri by the mapper's function.
                        ImmutableList contactUris = contacts.transform(new CallbackAdapter(17, uriMapper)).toList();
                        Intrinsics.checkNotNullExpressionValue(contactUris, "toList(...)");
                        ContactsLookupContext phonesLoader = loader.contactSource;
                        ContentResolver phonesResolver = phonesLoader.context.getContentResolver();
                        // Lists.transform returns a lazy view; copying it into a new ArrayList
                        // applies the factory to every Uri exactly once, now, before it is wrapped
                        // as a sequence.
                        phones = CollectionsKt.asSequence(com.google.common.collect.Lists.newArrayList(com.google.common.collect.Lists
                                .transform(contactUris, new InvitationFromUriFactory(phonesLoader, phonesResolver))));
                    } else {
                        phones = kotlin.sequences.SequencesKt.emptySequence();
                    }
                    return phones;
                }
            case 15:
                {
                    // Input is a Context from which the list of sources given to the loader is
                    // built.
                    ArrayList list = EngageValueFunction.createList((Context) input, "it");
                    SelectionBuilder selection = new SelectionBuilder();
                    ProjectionBuilder projection = new ProjectionBuilder();
                    MicroOrm mappers = ModelRegistry.adapters;
                    // The projection holds exactly the columns the registry knows for
                    // CatalogProduct, matching the mapper built next.
                    String[] columns = mappers.getProjection(CatalogProduct.class);
                    String[] columnsCopy = Arrays.copyOf(columns, columns.length);
                    Collections.addAll(projection.columns, columnsCopy);
                    CursorMapper rowFunction = new CursorMapper(mappers, CatalogProduct.class);
                    String[] projectionColumns = projection.build();
                    String selectionString = selection.build();
                    String[] selectionArgs = selection.args();
                    Uri uri = (Uri) this.context;
                    // No selection clauses were added, so the loader reads every row at the
                    // context Uri.
                    QueryParams params = new QueryParams(uri, projectionColumns, selectionString, selectionArgs, null,
                            9);
                    // ImmutableList.copyOf takes a snapshot of the sources list and rejects null
                    // elements.
                    ImmutableList sources = ImmutableList.copyOf(list);
                    RowListFunction function = new RowListFunction(rowFunction);
                    // The loader runs with the context that the products request context holds.
                    return new QueryLoader<>(params, sources, function).load(((ProductsRequestContext) this.payload).context);
                }
            case 16:
                {
                    Intrinsics.checkNotNullParameter((Unit) input, "it");
                    Uri uri = (Uri) this.context;
                    SelectionBuilder selection = new SelectionBuilder();
                    ProjectionBuilder projection = new ProjectionBuilder();
                    // Reads only the id column and returns those ids as a list in cursor order.
                    String[] columns = {"id"};
                    Collections.addAll(projection.columns, columns);
                    ContentResolver contentResolver = ((PotentialOwnersDependencies) this.payload).resolver;
                    SafeCursor cursor;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        Cursor rawCursor = new ResolverQuery(1, contentResolver).query(uri, projection.build(),
                                selection.build(), selection.args(), null);
                        cursor = new SafeCursor(rawCursor);
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    // The reader pulls the id column from each row; an empty cursor gives an empty
                    // list.
                    FluentIterable ids = cursor.toFluentIterable(new ColumnReader("id", 2));
                    Intrinsics.checkNotNullExpressionValue(ids, "toFluentIterable(...)");
                    return CollectionsKt.toList(ids);
                }
            case 17:
                {
                    Intrinsics.checkNotNullParameter((Unit) input, "it");
                    Uri uri = (Uri) this.context;
                    SelectionBuilder selection = new SelectionBuilder();
                    ProjectionBuilder projection = new ProjectionBuilder();
                    // Skips rows whose deleted_flag is set; only the first remaining row is
                    // mapped.
                    selection.add("deleted_flag=?", new Integer[]{0});
                    ContactRelationRepository loader = (ContactRelationRepository) this.payload;
                    // The projection comes from the repository's own mapper so that the
                    // ParentCompanyData mapping below finds its columns.
                    String[] columns = loader.syncCache.getProjection(ParentCompanyData.class);
                    String[] columnsCopy = Arrays.copyOf(columns, columns.length);
                    Collections.addAll(projection.columns, columnsCopy);
                    ContentResolver contentResolver = loader.contentResolver;
                    SafeCursor cursor;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        Cursor rawCursor = new ResolverQuery(1, contentResolver).query(uri, projection.build(),
                                selection.build(), selection.args(), null);
                        cursor = new SafeCursor(rawCursor);
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    MicroOrm mappers = loader.syncCache;
                    // An empty result gives an empty Optional, not an exception.
                    return OptionalKt.fromNullable(cursor.mapFirst(new CursorMapper(mappers, ParentCompanyData.class), null));
                }
            case 19:
                {
                    Unit unit = (Unit) input;
                    Uri uri = (Uri) this.context;
                    SelectionBuilder selection = new SelectionBuilder();
                    ProjectionBuilder projection = new ProjectionBuilder();
                    // Same id lookup as case 16, but the result is an ImmutableList.
                    String[] columns = {"id"};
                    Collections.addAll(projection.columns, columns);
                    ContentResolver contentResolver = ((DealPipelineListLoader) this.payload).context.getContentResolver();
                    SafeCursor cursor;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        Cursor rawCursor = new ResolverQuery(1, contentResolver).query(uri, projection.build(),
                                selection.build(), selection.args(), null);
                        cursor = new SafeCursor(rawCursor);
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    return cursor.toFluentIterable(new ColumnReader("id", 2)).toList();
                }
            case 20:
                {
                    Unit unit = (Unit) input;
                    Uri uri = (Uri) this.context;
                    SelectionBuilder selection = new SelectionBuilder();
                    ProjectionBuilder projection = new ProjectionBuilder();
                    MicroOrm mappers = ModelRegistry.adapters;
                    // The projection and the mapper both come from the registry entry for this
                    // Deal model, so the columns match.
                    String[] columns = mappers.getProjection(com.selratia.base.ui.things.velrafen.model.Deal.class);
                    String[] columnsCopy = Arrays.copyOf(columns, columns.length);
                    Collections.addAll(projection.columns, columnsCopy);
                    ContentResolver contentResolver = ((VelraFenRepository) this.payload).contentResolver;
                    SafeCursor cursor;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        Cursor rawCursor = new ResolverQuery(1, contentResolver).query(uri, projection.build(),
                                selection.build(), selection.args(), null);
                        cursor = new SafeCursor(rawCursor);
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    // No selection is applied; the first row at the Uri, if any, becomes the
                    // result.
                    return OptionalKt.fromNullable(cursor.mapFirst(new CursorMapper(mappers, com.selratia.base.ui.things.velrafen.model.Deal.class), null));
                }
            case 21:
                {
                    // The layout processor groups the spec's fields into sections from the current
                    // values and extras; the groups go on with the spec's menu items.
                    FieldsDataSpec spec = (FieldsDataSpec) input;
                    EditPresenter presenter = (EditPresenter) this.context;
                    ValuesWithExtras values = (ValuesWithExtras) this.payload;
                    // spec is captured by the map function, so each result is paired with the menu
                    // items of this spec.
                    return presenter.layoutProcessor.validate(values.dataState.currentData, spec.fields, values.extras)
                            .map(groups -> new Pair(groups, spec.menuItems));
                }
            case 23:
                {
                    Unit unit = (Unit) input;
                    Uri uri = (Uri) this.context;
                    SelectionBuilder selection = new SelectionBuilder();
                    ProjectionBuilder projection = new ProjectionBuilder();
                    // Another id-only lookup; apart from where the resolver comes from, it matches
                    // case 16.
                    String[] columns = {"id"};
                    Collections.addAll(projection.columns, columns);
                    ContentResolver contentResolver = ((ContactIdsProvider) this.payload).contentResolver;
                    SafeCursor cursor;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        Cursor rawCursor = new ResolverQuery(1, contentResolver).query(uri, projection.build(),
                                selection.build(), selection.args(), null);
                        cursor = new SafeCursor(rawCursor);
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    FluentIterable ids = cursor.toFluentIterable(new ColumnReader("id", 2));
                    Intrinsics.checkNotNullExpressionValue(ids, "toFluentIterable(...)");
                    return CollectionsKt.toList(ids);
                }
            case 24:
                {
                    Intrinsics.checkNotNullParameter((Unit) input, "it");
                    Uri uri = (Uri) this.context;
                    SelectionBuilder selection = new SelectionBuilder();
                    ProjectionBuilder projection = new ProjectionBuilder();
                    LeadRelatedDataLoader dataSource = (LeadRelatedDataLoader) this.payload;
                    // The projection comes from the data source's mapper so that it matches the
                    // Lead mapping below.
                    String[] columns = dataSource.dataStore.getProjection(Lead.class);
                    String[] columnsCopy = Arrays.copyOf(columns, columns.length);
                    Collections.addAll(projection.columns, columnsCopy);
                    ContentResolver contentResolver = dataSource.resolver;
                    SafeCursor cursor;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        Cursor rawCursor = new ResolverQuery(1, contentResolver).query(uri, projection.build(),
                                selection.build(), selection.args(), null);
                        cursor = new SafeCursor(rawCursor);
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    MicroOrm mappers = dataSource.dataStore;
                    // Only the first row is mapped; an empty cursor gives an empty Optional.
                    return OptionalKt.fromNullable(cursor.mapFirst(new CursorMapper(mappers, Lead.class), null));
                }
            case 25:
                Intrinsics.checkNotNullParameter((Unit) input, "it");
                // Looks up an id for the payload Uri through the cached fetcher; a null result
                // becomes an empty Optional.
                return OptionalKt.fromNullable(((CachedFetcher) this.context).queryIdFromUri((Uri) this.payload));
            case 26:
                {
                    Intrinsics.checkNotNullParameter((Unit) input, "it");
                    LeadLoader loader = (LeadLoader) this.context;
                    Uri uri = (Uri) this.payload;
                    SelectionBuilder selection = new SelectionBuilder();
                    ProjectionBuilder projection = new ProjectionBuilder();
                    // The SQL expression in the projection cuts each note's content to at most
                    // 10240 characters and keeps the column name content, so long notes do not
                    // load whole.
                    String[] columns = {"_id", "id", "SUBSTR(content, 0, 10240) AS content", "created_at", "username",
                            "related_to_name", "association_is_primary", "is_important", "type"};
                    Collections.addAll(projection.columns, columns);
                    ContentResolver contentResolver = loader.contentResolver;
                    CursorWrapper wrapper;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        Cursor rawCursor = new ResolverQuery(1, contentResolver).query(uri, projection.build(),
                                selection.build(), selection.args(), "created_at DESC");
                        wrapper = new SafeCursor(rawCursor);
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    CursorMapper mapper = new CursorMapper(loader.microOrm, Note.class);
                    FluentIterable noteItems;
                    try {
                        ArrayList list = new ArrayList<>();
                        // Reads every row until moveToPosition fails; the mapper then builds one
                        // Note per row.
                        for (int i = 0; wrapper.moveToPosition(i); i++) {
                            list.add(mapper.read(wrapper, mapper.columnIndices()));
                        }
                        noteItems = FluentIterable.from(list);
                    } finally {
                        wrapper.close();
                    }
                    return noteItems.toList();
                }
            case 28:
                // Delegates to the email template query, which checks the Unit input itself.
                return queryVisibleItems(input);
            default:
                // An unhandled index fails here with its value in the message, for example
                // "DispatchLambda kind 3".
                throw new IllegalArgumentException("DispatchLambda kind " + this.caseIndex);
        }
    }
}
