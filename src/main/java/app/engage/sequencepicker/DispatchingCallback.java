/*
 * Adapts function objects and a few other objects to RxJava 2, RxJava 1 and Guava callback
 * interfaces; each instance wraps one delegate and an int index. Methods with several branches
 * switch on index to choose how to cast and invoke the delegate, while the other methods ignore
 * the index and assume one delegate type. Most branches pass the argument to the delegate's invoke
 * and cast the result to the type the stream expects. A few carry their own logic: building
 * recently visited search results, reporting a missing deal, completing a leads list, filtering
 * attribute supports by switches, and storing map consent.
 */
package app.engage.sequencepicker;

import kotlin.Pair;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.RemoteException;

import app.attributes2.AttributeSupport;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.api.model.RecentlyVisitedObject;
import com.selratia.base.quamelix.androidcontacts.ContactComparator;
import com.selratia.base.engage.EngageMappingFunction;
import com.selratia.base.engage.sequencepicker.SequencePickerReducer;
import com.selratia.base.engage.sequencepicker.SequencePickerViewModel;
import com.selratia.base.engage.sequencepicker.SequencePickerViewState;
import com.selratia.base.maps.consent.privacypolicy.viewpager.PrivacyPolicyViewModel;
import com.selratia.base.ui.appointments.pickers.AppointmentInvitablesPicker;
import com.selratia.base.ui.bookings.common.DealNotFoundException;
import com.selratia.base.ui.details.FilterPredicate;
import com.selratia.base.ui.search.search_bar.RecentlyVisitedRepository;
import com.selratia.base.ui.search.search_bar.SearchItem;
import com.selratia.base.ui.search.search_bar.SearchViewState;
import com.selratia.base.util.Optional;
import com.google.common.base.Function;

import contentops.ContentValuesHelper;
import query.SelectionBuilder;

import app.maps.privacy.BottomNavigationState;
import app.maps.privacy.MapsPrivacyPolicyViewState;

import app.filter3.SingleFilter;

import app.filters4.AndFunction;
import app.filters4.AttributeFilterCombiner;
import app.filters4.PairSplitFunction;
import app.filters4.AttributeListMapper;
import app.filters4.FlattenFunction;
import app.filters4.SelectionCombineFunction;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func4;

import things.loading.EntityQueryFunction;
import app.leads2.LeadsFragment;
import app.leads2.LeadEntitiesFetcher;
import app.leads2.LeadEntitiesMapper;
import app.leads2.LeadEntitiesResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.SingleSource;

import app.filters3.OperationFilterBuilder;
import app.filters3.FirstMatchingOperation;

import app.ordervalue.TotalOrderedValuePresenter;

import provider.uris.UserUris;

import kotlin.jvm.functions.Function1;

import recentsearch.RecentDataItem;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function2;
import things.loading.ThingsQueryFunction;


public final class DispatchingCallback implements io.reactivex.functions.Function, io.reactivex.functions.BiPredicate, io.reactivex.functions.BiFunction, Func1, io.reactivex.functions.Action, io.reactivex.functions.Consumer, Function, Func2, Func4 {
    /**
     * Selects the branch in apply(Object), call(Object), call(Object, Object), callAction and
     * accept; the other methods never read it.
     */
    public final int index;
    /**
     * The wrapped callee. Each branch casts it to its own type, so pairing an index with a
     * delegate of another type throws ClassCastException when that branch runs.
     */
    public final Object delegate;

    public DispatchingCallback(int i, Object obj) {
        this.index = i;
        this.delegate = obj;
    }

    /**
     * Unary mapping shared by the RxJava 2 and Guava interfaces. Index 17 builds recently visited
     * search results; every other index forwards the argument to the delegate's invoke and casts
     * the result.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.index) {
            case 0:
                {
                    Function1 filterItems = (Function1) this.delegate;
                    // A null input fails here before the delegate sees it; each forwarding branch
                    // of this method makes the same check.
                    Intrinsics.checkNotNullParameter(obj, "p0");
                    return (SequencePickerViewState) filterItems.invoke(obj);
                }
            case 2:
                {
                    Function1 queueMapper = (Function1) this.delegate;
                    Intrinsics.checkNotNullParameter(obj, "p0");
                    return (org.reactivestreams.Publisher) queueMapper.invoke(obj);
                }
            // Indexes 6 and 8 both take an EngageMappingFunction but cast its result to different
            // states, so the cast must match the stream the callback is attached to.
            case 6:
                {
                    EngageMappingFunction mapping = (EngageMappingFunction) this.delegate;
                    Intrinsics.checkNotNullParameter(obj, "p0");
                    return (BottomNavigationState) mapping.invoke(obj);
                }
            case 8:
                {
                    EngageMappingFunction mapping = (EngageMappingFunction) this.delegate;
                    Intrinsics.checkNotNullParameter(obj, "p0");
                    return (MapsPrivacyPolicyViewState) mapping.invoke(obj);
                }
            case 12:
                {
                    EntityQueryFunction query = (EntityQueryFunction) this.delegate;
                    Intrinsics.checkNotNullParameter(obj, "p0");
                    return (SingleSource) query.invoke(obj);
                }
            case 13:
                {
                    LeadEntitiesFetcher tmp0 = (LeadEntitiesFetcher) this.delegate;
                    // This branch also checks the delegate itself for null, which the other
                    // branches of this method skip.
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    Intrinsics.checkNotNullParameter(obj, "p0");
                    return (Optional) tmp0.invoke(obj);
                }
            case 14:
                {
                    LeadEntitiesMapper mapper = (LeadEntitiesMapper) this.delegate;
                    Intrinsics.checkNotNullParameter(obj, "p0");
                    return (LeadEntitiesResult) mapper.invoke(obj);
                }
            case 17:
                {
                    // Turns a list of recently visited objects into the recently visited search
                    // state. It groups them by entity type, lets the repository's searchMapper
                    // load items for each group, sorts the results, and maps each one to a search
                    // data item.
                    List it = (List) obj;
                    RecentlyVisitedRepository repository = (RecentlyVisitedRepository) this.delegate;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    // A null list fails here instead of inside the loop.
                    Intrinsics.checkNotNull(it);
                    Iterable iterable = (Iterable) it;
                    // group the visited objects by their entity type, keeping first-seen order
                    LinkedHashMap groupBy = new LinkedHashMap<>();
                    for (Object item : iterable) {
                        RecentlyVisitedObject visited = (RecentlyVisitedObject) item;
                        Intrinsics.checkNotNull(visited);
                        // The group key comes from the visited object's resource type. For
                        // example, visits [A of type X, B of type Y, C of type X] give X→[A, C]
                        // followed by Y→[B].
                        EntityType type = EntityTypeKt.fromType(EntityType.Companion, visited.getResourceType());
                        Object group = groupBy.get(type);
                        if (group == null) {
                            group = new ArrayList<>();
                            groupBy.put(type, group);
                        }
                        ((List) group).add(item);
                    }
                    ArrayList dataItems = new ArrayList<>();
                    // Each group goes to the mapper in one call, so it sees all items of one type
                    // together. Results are appended in group order before sorting.
                    for (Map.Entry entry : (Set<Map.Entry>) groupBy.entrySet()) {
                        EntityType entityType = (EntityType) entry.getKey();
                        List collection = (List) entry.getValue();
                        CollectionsKt.addAll(dataItems, repository.searchMapper.loadRecentItems(entityType, collection));
                    }
                    // The comparator sets the final order. sortedWith is stable, so items that
                    // compare equal keep their grouping order.
                    Iterable sortedWith = (Iterable) CollectionsKt.sortedWith(dataItems, new ContactComparator(8));
                    // sortedWith returns a List, so this is its exact size; 10 is only the
                    // fallback for iterables that are not collections.
                    int size = CollectionsKt.collectionSizeOrDefault(sortedWith, 10);
                    ArrayList searchItems = new ArrayList<>(size);
                    for (RecentDataItem recentDataItem : (Iterable<RecentDataItem>) sortedWith) {
                        String uri = recentDataItem.uri.toString();
                        Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
                        String title = recentDataItem.title;
                        String subtitle = recentDataItem.subtitle;
                        int iconResId = recentDataItem.iconResId;
                        // Each search item opens its URI string with the VIEW action. The second
                        // argument is always null here.
                        searchItems.add(new SearchItem.SearchDataItem(uri, null, "android.intent.action.VIEW", iconResId, title, subtitle));
                    }
                    return new SearchViewState.RecentlyVisited(searchItems);
                }
            case 20:
                {
                    ThingsQueryFunction thingsQuery = (ThingsQueryFunction) this.delegate;
                    Intrinsics.checkNotNullParameter(obj, "p0");
                    return (List) thingsQuery.invoke(obj);
                }
            case 21:
                {
                    FilterPredicate filterPredicate = (FilterPredicate) this.delegate;
                    Intrinsics.checkNotNullParameter(obj, "p0");
                    return (List) filterPredicate.invoke(obj);
                }
            // Any index not listed above lands here and expects a Function1 that returns a List.
            default:
                {
                    Function1 thingsList = (Function1) this.delegate;
                    Intrinsics.checkNotNullParameter(obj, "p0");
                    return (List) thingsList.invoke(obj);
                }
        }
    }

    /**
     * RxJava 1 unary mapping. Every branch passes the argument to the delegate's invoke and casts
     * the result. Unlike apply, the argument itself is not null-checked. Indexes 23 and 27 check
     * the delegate, and any unlisted index expects an AttributeListMapper.
     */
    @Override
    public Object call(Object obj) {
        switch (this.index) {
            case 4:
                return (List) ((OperationFilterBuilder) this.delegate).invoke(obj);
            case 5:
                return (SingleFilter) ((FirstMatchingOperation) this.delegate).invoke(obj);
            case 9:
                return (String) ((Function1) this.delegate).invoke(obj);
            case 19:
                return (SearchViewState.SearchData) ((Function1) this.delegate).invoke(obj);
            case 23:
                {
                    PairSplitFunction tmp0 = (PairSplitFunction) this.delegate;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    return (Pair) tmp0.invoke(obj);
                }
            case 26:
                return (rx.Observable) ((Function1) this.delegate).invoke(obj);
            case 27:
                {
                    FlattenFunction tmp0 = (FlattenFunction) this.delegate;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    return (Set) tmp0.invoke(obj);
                }
            default:
                return (List) ((AttributeListMapper) this.delegate).invoke(obj);
        }
    }

    /**
     * RxJava 1 two-argument mapping. Index 24 combines the values into a Boolean through an
     * AndFunction; any other index merges them into a List through a SelectionCombineFunction.
     */
    @Override
    public Object call(Object obj, Object obj2) {
        switch (this.index) {
            case 24:
                {
                    AndFunction tmp0 = (AndFunction) this.delegate;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    return (Boolean) tmp0.invoke(obj, obj2);
                }
            default:
                {
                    SelectionCombineFunction tmp0 = (SelectionCombineFunction) this.delegate;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    return (List) tmp0.invoke(obj, obj2);
                }
        }
    }

    /**
     * Side-effect callback chosen by index. Index 10 and the default pass the value to a Function1
     * and drop its result; index 11 treats the value as a Throwable for a
     * TotalOrderedValuePresenter.
     */
    public void callAction(Object obj) {
        switch (this.index) {
            case 10:
                {
                    ((Function1) this.delegate).invoke(obj);
                    return;
                }
            case 11:
                {
                    Throwable error = (Throwable) obj;
                    TotalOrderedValuePresenter presenter = (TotalOrderedValuePresenter) this.delegate;
                    Intrinsics.checkNotNullParameter(presenter, "this$0");
                    // Only a DealNotFoundException reaches the view; any other throwable returns
                    // without effect.
                    if (error instanceof DealNotFoundException) {
                        presenter.view.onDealNotFound();
                    }
                    return;
                }
            default:
                {
                    ((Function1) this.delegate).invoke(obj);
                    return;
                }
        }
    }

    /**
     * Reducer step that ignores the index. It combines the current SequencePickerState with the
     * second value through the SequencePickerReducer and returns the next state. The reducer, the
     * state and the value must all be non-null.
     */
    @Override
    public Object apply(Object obj, Object obj2) {
        SequencePickerState state = (SequencePickerState) obj;
        SequencePickerReducer reducer = (SequencePickerReducer) this.delegate;
        Intrinsics.checkNotNullParameter(reducer, "$tmp0");
        Intrinsics.checkNotNullParameter(state, "p0");
        Intrinsics.checkNotNullParameter(obj2, "p1");
        return (SequencePickerState) reducer.invoke(state, obj2);
    }

    /**
     * Two-argument predicate backed by a Function2. Its Boolean result is unboxed to a primitive,
     * so the delegate must not return null.
     */
    @Override
    public boolean test(Object obj, Object obj2) {
        Function2 tmp0 = (Function2) this.delegate;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        Intrinsics.checkNotNullParameter(obj2, "p1");
        return (Boolean) tmp0.invoke(obj, obj2);
    }

    /**
     * RxJava 2 consumer. Index 15 hands the value to a Function1; every other index treats it as a
     * LeadEntitiesResult for a LeadsFragment.
     */
    @Override
    public void accept(Object obj) {
        Object delegate = this.delegate;
        switch (this.index) {
            case 15:
                {
                    ((Function1) delegate).invoke(obj);
                    return;
                }
            default:
                {
                    LeadEntitiesResult result = (LeadEntitiesResult) obj;
                    LeadsFragment fragment = (LeadsFragment) delegate;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The entities are delivered first, so the list is filled even when the
                    // offline notice follows.
                    fragment.completeWith(result.entities);
                    // When the result is flagged as offline fallback data, the picker shows its
                    // offline message. The picker must already be set, or an
                    // uninitialized-property exception is thrown.
                    if (result.offlineFallbackData) {
                        AppointmentInvitablesPicker picker = fragment.appointmentInvitablesPicker;
                        if (picker == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appointmentInvitablesPicker");
                            throw null;
                        }
                        picker.showOfflineMessage();
                    }
                    return;
                }
        }
    }

    /**
     * Filters the combiner's attribute supports by four switches and keeps their order. The Pair
     * carries the single and call switches, followed by the extended, multiselect and related
     * switches.
     */
    @Override
    public Object call(Object obj, Object obj2, Object obj3, Object obj4) {
        AttributeFilterCombiner combiner = (AttributeFilterCombiner) this.delegate;
        combiner.getClass();
        Pair pair = (Pair) obj;
        Boolean extendedEnabled = (Boolean) obj2;
        Boolean multiselectEnabled = (Boolean) obj3;
        Boolean relatedEnabled = (Boolean) obj4;
        // Pair.first controls the email, time, phone and address supports. Pair.second is needed
        // together with it for call support.
        boolean singleEnabled = (Boolean) pair.getFirst();
        boolean callEnabled = (Boolean) pair.getSecond();
        Iterable iterable = (Iterable) combiner.attributes;
        ArrayList arrayList = new ArrayList<>();
        for (Object item : iterable) {
            AttributeSupport attributeSupport = (AttributeSupport) item;
            boolean isEmail = Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.EmailAttributeSupport.INSTANCE);
            boolean include = true;
            if (((isEmail ? true : Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.TimeAttributeSupport.INSTANCE))
                    ? true : Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.PhoneAttributeSupport.INSTANCE)) ? true
                    : Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.AddressAttributeSupport.INSTANCE)) {
                include = singleEnabled;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.SingleAttributeSupport.CallAttributeSupport.INSTANCE)) {
                // Call support needs both switches. For example, pair (true, false) drops call but
                // still keeps email.
                if (!singleEnabled || !callEnabled) {
                    include = false;
                }
            } else if (((Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealBookingPeriodEndAtAttributeSupport.INSTANCE)
                    ? true : Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealBookingPeriodStartAtAttributeSupport.INSTANCE))
                    ? true : Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealConsumptionAttributeSupport.INSTANCE))
                    ? true : Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealConsumptionRateAttributeSupport.INSTANCE)) {
                // These null checks run only when such a support is present, so a null extended,
                // multiselect or related switch fails only then.
                Intrinsics.checkNotNull(extendedEnabled);
                include = extendedEnabled;
            } else if (Intrinsics.areEqual(attributeSupport, AttributeSupport.ExtendedAttributeSupport.ExtendedDealProductsAttributeSupport.INSTANCE)) {
                Intrinsics.checkNotNull(multiselectEnabled);
                include = multiselectEnabled;
            } else if (((Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadActiveEnrollmentsAttributeSupport.INSTANCE)
                    ? true : Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadFinishedEnrollmentsAttributeSupport.INSTANCE))
                    ? true : Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadNextEmailAttributeSupport.INSTANCE))
                    ? true : Intrinsics.areEqual(attributeSupport, AttributeSupport.RelatedAttributeSupport.RelatedLeadNextEmailAccountAttributeSupport.INSTANCE)) {
                Intrinsics.checkNotNull(relatedEnabled);
                include = relatedEnabled;
            }
            // Supports that match no branch keep include = true and are always kept. For example,
            // [Email, Call, ExtendedDealProducts, U] with pair (true, false) and multiselect false
            // gives [Email, U].
            if (include) {
                arrayList.add(item);
            }
        }
        return (List) arrayList;
    }

    /**
     * Action that records map consent. Through the view model's savedState content resolver, it
     * writes the value 1 with consent_to_use_google and Boolean.TRUE with modified_flag to the
     * account info URI.
     */
    @Override
    public void run() {
        PrivacyPolicyViewModel viewModel = (PrivacyPolicyViewModel) this.delegate;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        app.consent.MapsConsentStateModel consentStore = viewModel.savedState;
        consentStore.getClass();
        Uri uri = UserUris.accountInfoUri;
        // An empty selection applies the update to every row under the account info URI.
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ContentValues values = new ContentValues();
        ContentValuesHelper.put(values, 1, "consent_to_use_google");
        ContentValuesHelper.put(values, Boolean.TRUE, "modified_flag");
        ContentResolver contentResolver = consentStore.contentResolver;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            contentResolver.update(uri, values, selectionBuilder.selection(), selectionBuilder.selectionArgs());
            return;
        } catch (RemoteException e) {
            // A RemoteException is rethrown as a RuntimeException with the original as its cause,
            // so the Action fails with that cause attached.
            throw new RuntimeException("Unexpected exception: ", e);
        }
    }
}
