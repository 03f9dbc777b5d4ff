/*
 * Adapts many function objects to RxJava 2, RxJava 1 and Guava callback interfaces in one class.
 * Inside accept, apply and test, kind selects which type the delegate is cast to and invoked as,
 * and two apply kinds compute the result inline. Each kind must be paired with the matching
 * delegate type, because a mismatch shows up only as a ClassCastException when the callback fires.
 * The one-argument call, the four-argument call and run ignore kind and always use one fixed
 * delegate type. The four-argument call builds the detail-list state for a map cluster.
 */
package app.upload;

import android.app.Service;
import android.util.Pair;

import com.selratia.base.quamelix.androidcontacts.ContactComparator;
import com.selratia.base.telephony.integration.batch.BatchImportService;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.util.Optional;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableMap;

import app.chat.ChatDetailsSyncAction;
import app.currency2.CurrencyActionFunction;
import app.geo.map.GeoDetail;
import app.geo.map.DetailCardRows;
import app.hilt2.ChainedFunction;
import app.lambdas.DispatchLambda;
import app.mapcluster.ClusterPresenterState;
import app.mapcluster.ClusterSectionsFunction;
import app.mapcluster.DependencyHolder;
import animation.listeners.MiscUtils;
import app.seeker.OnlineSearchErrorHandler;
import app.seeker.LocalSearchResult;
import org.reactivestreams.Publisher;
import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import map.clusterdetails.DetailListItem;
import map.clusterdetails.DetailListState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class LambdaAdapter implements
        Consumer,
        Predicate,
        io.reactivex.functions.Function,
        Function,
        Action,
        rx.functions.Func4,
        rx.functions.Action1 {

    /**
     * Selector for accept, apply and test. A value not listed in a switch falls to that switch's
     * default branch, so an unexpected kind is not rejected up front but casts the delegate to the
     * default type.
     */
    public final int kind;
    /**
     * Function object, string or map that the selected branch casts and uses; its runtime type
     * must match kind.
     */
    public final Object delegate;

    public LambdaAdapter(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void accept(Object obj) {
        // Kinds 9, 14, 17, 19, 20 and 25 each reach their own delegate type; every other kind,
        // including ones meant for apply or test, is treated as a ChatDetailsSyncAction.
        switch (kind) {
            case 9: {
                ((UploadAction) delegate).invoke(obj);
                return;
            }
            case 14: {
                ((UploadWorkResultHandler) delegate).invoke(obj);
                return;
            }
            case 17: {
                ((ExecutePendingUploads) delegate).invoke(obj);
                return;
            }
            case 19: {
                ((DispatchLambda) delegate).invoke(obj);
                return;
            }
            case 20: {
                ((UploadErrorHandler) delegate).invoke(obj);
                return;
            }
            case 25: {
                ((OnlineSearchErrorHandler) delegate).invoke(obj);
                return;
            }
            default: {
                ((ChatDetailsSyncAction) delegate).invoke(obj);
                return;
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        // Most branches forward to the delegate's invoke and only narrow the result by casting, so
        // a result of the wrong type fails here with ClassCastException.
        switch (kind) {
            case 0: {
                return (Boolean) ((com.selratia.base.files.downloader.CommunicationType) delegate).invoke(obj);
            }
            case 1: {
                return (UploadStatus) ((UploadStatusMapper) delegate).invoke(obj);
            }
            case 3: {
                return (Maybe) ((kotlin.jvm.functions.Function1) delegate).invoke(obj);
            }
            case 5: {
                return (Optional) ((UploadOptionalMapper) delegate).invoke(obj);
            }
            case 7: {
                return (UploadGroup) ((UploadGroupMapper) delegate).invoke(obj);
            }
            case 8: {
                return ((ChainedFunction) delegate).invoke(obj);
            }
            case 10: {
                return (Integer) ((CompletedUriMapper) delegate).invoke(obj);
            }
            case 12: {
                return (UploadCoordinator.UploadState.Idle) ((IdleStateMapper) delegate).invoke(obj);
            }
            case 13: {
                return (Completable) ((UploadAction) delegate).invoke(obj);
            }
            case 15: {
                return (Single) ((UploadErrorMapper) delegate).invoke(obj);
            }
            case 16: {
                return (UploadCoordinator.UploadState) ((ProgressStatusMapper) delegate).invoke(obj);
            }
            case 22: {
                return (Publisher) ((DownloadSignatureMapper) delegate).invoke(obj);
            }
            case 23: {
                // Prefixes the second element with the delegate string and a dot: delegate "x" and
                // pair ("a", "b") give ("a", "x.b"). A null second element becomes the text null
                // through string concatenation.
                Pair<String, String> pair = (Pair<String, String>) obj;
                String first = pair.first;
                String second = pair.second;
                String mappedValue = (String) delegate;
                return Pair.create(first, mappedValue + "." + second);
            }
            // Looks up the entry's value and key, in that order, as a LocalSearchResult.Key; returns
            // null when the map has no such key.
            default: {
                Map.Entry<String, Long> entry = (Map.Entry<String, Long>) obj;
                // For example, entry ("name", 5L) is looked up as Key(5L, "name").
                LocalSearchResult.Key key = new LocalSearchResult.Key(entry.getValue(), entry.getKey());
                return ((ImmutableMap<Object, Object>) delegate).get(key);
            }
        }
    }

    /**
     * RxJava 1 Action1 entry point; ignores kind and always invokes the delegate as a
     * CurrencyActionFunction.
     */
    @Override
    public void call(Object obj) {
        ((CurrencyActionFunction) delegate).invoke(obj);
    }

    /**
     * Combines the cluster's details (obj1), the visit-mode flag (obj2), a Boolean flag (obj3) and
     * an extras list (obj4) into a DataLoaded state. visitMode must be non-null in every case. In
     * visit mode, details, extras and the flag must also be non-null; the other branch checks only
     * details.
     */
    @Override
    public Object call(Object obj1, Object obj2, Object obj3, Object obj4) {
        ClusterSectionsFunction function = (ClusterSectionsFunction) delegate;
        // Throws NullPointerException when the delegate is null, before any argument is read.
        function.getClass();
        List details = (List) obj1;
        Boolean visitMode = (Boolean) obj2;
        Boolean flag = (Boolean) obj3;
        List extras = (List) obj4;
        Intrinsics.checkNotNull(visitMode);
        boolean isVisitMode = visitMode;
        ClusterPresenterState state = function.state;
        MapItem.ClusterItem clusterItem = state.clusterItem;
        DetailListState.DataLoaded content;
        if (isVisitMode) {
            Intrinsics.checkNotNull(details);
            // Visit mode sorts with the state's comparator first, so indices and divider placement
            // follow the sorted order.
            List sorted = CollectionsKt.sortedWith((Iterable) details, state.comparator);
            Intrinsics.checkNotNull(extras);
            Intrinsics.checkNotNull(flag);
            boolean flagValue = flag;
            DependencyHolder dependencies = state.holder;
            ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) sorted, 10));
            int index = 0;
            for (Object element : (Iterable) sorted) {
                int nextIndex = index + 1;
                // Guards the running index against int overflow, throwing instead of wrapping to a
                // negative value.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                GeoDetail detail = (GeoDetail) element;
                // Visit mode accepts only lead-with-visits and the two context detail types. Plain
                // contact, deal and lead details or NoDetail throw IllegalArgumentException, and
                // any other type throws NoWhenBranchMatchedException.
                if (detail instanceof GeoDetail.GeoContactDetail || detail instanceof GeoDetail.GeoDealDetail
                        || detail instanceof GeoDetail.GeoLeadDetail
                        || Intrinsics.areEqual(detail, GeoDetail.NoDetail.INSTANCE)) {
                    throw new IllegalArgumentException(detail + " is not supported by visit mode list item!");
                }
                if (!(detail instanceof GeoDetail.GeoLeadWithVisitsDetail || detail instanceof GeoDetail.GeoContactContextDetail
                        || detail instanceof GeoDetail.GeoLeadContextDetail)) {
                    throw new NoWhenBranchMatchedException();
                }
                DetailCardRows row = dependencies.navigator.createDetailCard(detail, extras, flagValue);
                // Every row except the last one gets a divider
                boolean showDivider = index != sorted.size() - 1;
                items.add(new DetailListItem.VisitModeListItem(row, showDivider, detail));
                index = nextIndex;
            }
            boolean decorateFlag = flag;
            // Headers are inserted only after all rows are built, so the divider choice above is
            // made on the header-free row list.
            List decorated = state.headerInserter.insertHeaders(items, decorateFlag);
            LatLng centroidCoordinates = clusterItem.getCentroidCoordinates();
            // In visit mode the title is null and the last field records whether the cluster's
            // centroid is a valid location.
            boolean inRange = state.dataSource.isValidLocation(centroidCoordinates);
            content = new DetailListState.DataLoaded(null, decorated, inRange);
        } else {
            // This branch builds items from the unsorted details and sorts the finished items at
            // the end instead.
            String title = state.titleProvider.titleFor(clusterItem);
            Intrinsics.checkNotNull(details);
            ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) details, 10));
            for (GeoDetail detail : (Iterable<GeoDetail>) details) {
                // Simple mode accepts only contact, deal and lead details. Each of the three
                // blocks below rejects lead-with-visits, context details and NoDetail with
                // IllegalArgumentException, and unknown types with NoWhenBranchMatchedException.
                boolean isContact = detail instanceof GeoDetail.GeoContactDetail;
                String name;
                if (isContact) {
                    name = ((GeoDetail.GeoContactDetail) detail).name;
                } else if (detail instanceof GeoDetail.GeoDealDetail) {
                    name = ((GeoDetail.GeoDealDetail) detail).name;
                } else {
                    if (!(detail instanceof GeoDetail.GeoLeadDetail)) {
                        if (detail instanceof GeoDetail.GeoLeadWithVisitsDetail || detail instanceof GeoDetail.GeoContactContextDetail
                                || detail instanceof GeoDetail.GeoLeadContextDetail
                                || Intrinsics.areEqual(detail, GeoDetail.NoDetail.INSTANCE)) {
                            throw new IllegalArgumentException(detail + " is not supported by simple list items!");
                        }
                        throw new NoWhenBranchMatchedException();
                    }
                    GeoDetail.GeoLeadDetail lead = (GeoDetail.GeoLeadDetail) detail;
                    name = MiscUtils.replaceOrFallback(lead.firstName, lead.lastName, lead.companyName);
                }
                // A null name from any branch fails here instead of producing an item without a
                // label.
                Intrinsics.checkNotNull(name);
                String subtitle;
                if (isContact) {
                    GeoDetail.GeoContactDetail contact = (GeoDetail.GeoContactDetail) detail;
                    // Organisation contacts get no subtitle; a person contact shows its company
                    // name.
                    subtitle = contact.isOrganisation ? null : contact.companyName;
                } else if (detail instanceof GeoDetail.GeoDealDetail) {
                    subtitle = ((GeoDetail.GeoDealDetail) detail).entityName;
                } else {
                    if (!(detail instanceof GeoDetail.GeoLeadDetail)) {
                        if (detail instanceof GeoDetail.GeoLeadWithVisitsDetail || detail instanceof GeoDetail.GeoContactContextDetail
                                || detail instanceof GeoDetail.GeoLeadContextDetail
                                || Intrinsics.areEqual(detail, GeoDetail.NoDetail.INSTANCE)) {
                            throw new IllegalArgumentException(detail + " is not supported by simple list items!");
                        }
                        throw new NoWhenBranchMatchedException();
                    }
                    Joiner joiner = Joiner.on(", ");
                    Joiner filteringJoiner = joiner.skipNulls();
                    GeoDetail.GeoLeadDetail lead = (GeoDetail.GeoLeadDetail) detail;
                    // Empty strings become null and nulls are skipped. So title "CEO" with company
                    // "" gives "CEO", title "CEO" with company "Beta" gives "CEO, Beta", and both
                    // empty give an empty string rather than null.
                    subtitle = filteringJoiner.join(Strings.emptyToNull(lead.title), Strings.emptyToNull(lead.companyName));
                }
                DetailListItem.SimpleListItem.Icon itemKind;
                if (detail instanceof GeoDetail.GeoLeadDetail) {
                    itemKind = DetailListItem.SimpleListItem.Icon.LEAD;
                } else if (isContact) {
                    itemKind = ((GeoDetail.GeoContactDetail) detail).isOrganisation ? DetailListItem.SimpleListItem.Icon.COMPANY : DetailListItem.SimpleListItem.Icon.CONTACT;
                } else {
                    if (!(detail instanceof GeoDetail.GeoDealDetail)) {
                        if (detail instanceof GeoDetail.GeoLeadWithVisitsDetail || detail instanceof GeoDetail.GeoContactContextDetail
                                || detail instanceof GeoDetail.GeoLeadContextDetail
                                || Intrinsics.areEqual(detail, GeoDetail.NoDetail.INSTANCE)) {
                            throw new IllegalArgumentException(detail + " is not supported by simple list items!");
                        }
                        throw new NoWhenBranchMatchedException();
                    }
                    itemKind = DetailListItem.SimpleListItem.Icon.DEAL;
                }
                items.add(new DetailListItem.SimpleListItem(name, subtitle, itemKind, detail));
            }
            // Final order comes from ContactComparator(9) over the built items, and the last field
            // is always false in this mode.
            List sorted = CollectionsKt.sortedWith(items, new ContactComparator(9));
            content = new DetailListState.DataLoaded(title, sorted, false);
        }
        return content;
    }

    @Override
    public void run() {
        int serviceId = BatchImportService.DEFAULT_FLAGS;
        Service service = (BatchImportService) delegate;
        service.stopSelf();
    }

    @Override
    public boolean test(Object obj) {
        // Kinds 2, 4, 6, 11 and 18 pick their predicate; any other kind uses UploadPredicates, the
        // same as kind 11. Each Boolean result is unboxed, so a null result throws
        // NullPointerException.
        switch (kind) {
            case 2: {
                return (Boolean) ((NotSyncingFilter) delegate).invoke(obj);
            }
            case 4: {
                return (Boolean) ((IsSucceededFilter) delegate).invoke(obj);
            }
            case 6: {
                return (Boolean) ((HasLinkedUploadPredicate) delegate).invoke(obj);
            }
            case 11: {
                return (Boolean) ((UploadPredicates) delegate).invoke(obj);
            }
            case 18: {
                return (Boolean) ((IsCompletedPredicate) delegate).invoke(obj);
            }
            default: {
                return (Boolean) ((UploadPredicates) delegate).invoke(obj);
            }
        }
    }
}
