/*
 * Given the current lists for the interactor's entity type, picks the working list to show and
 * returns an observable of its representation state. A match for the first remembered identifier
 * is used directly. Otherwise the first later identifier that still matches a list, or failing
 * that the first master list, is chosen and moved to the front of the store. The chosen list's
 * stored representation is then observed from preferences, resolved, and wrapped with the allowed
 * representations.
 */
package app.lambdas;

import android.content.SharedPreferences;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.util.SharedPreferencesObservable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.dataset.WorkingListFinder;
import app.reporting.periods.FunctionAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;
import rx.Observable;

public final class WorkingListLoader extends Lambda implements Function1 {
    public final WorkingListInteractor interactor;

    public WorkingListLoader(WorkingListInteractor workingListInteractor) {
        super(1);
        this.interactor = workingListInteractor;
    }

    @Override
    public final Object invoke(Object value) {
        List list = (List) value;
        WorkingListInteractor workingListInteractor = this.interactor;
        WorkingListIdentifierStore identifierStore = workingListInteractor.identifiers;
        EntityType entityType = workingListInteractor.entityType;
        // Most recently selected first; only local ids appear, since the store drops server-id
        // entries.
        ArrayList identifiers = identifierStore.getIdentifiers(entityType);
        Intrinsics.checkNotNull(list);
        WorkingListIdentifier storedIdentifier = (WorkingListIdentifier) CollectionsKt.firstOrNull(identifiers);
        WorkingListState workingListState;
        // Loaded means the remembered list still exists, Selected keeps an identifier whose list
        // is gone, and Empty means nothing was remembered.
        if (storedIdentifier != null) {
            WorkingList found = WorkingListFinder.find(list, storedIdentifier);
            if (found != null) {
                workingListState = new WorkingListState.Loaded(found);
            } else {
                workingListState = new WorkingListState.Selected(storedIdentifier);
            }
        } else {
            workingListState = WorkingListState.Empty.INSTANCE;
        }
        // True for Empty and Selected, so only Loaded skips the fallback search.
        boolean needsFallback = Intrinsics.areEqual(workingListState, WorkingListState.Empty.INSTANCE) ? true : workingListState instanceof WorkingListState.Selected;
        WorkingListIdentifier noIdentifier = null;
        WorkingList workingList;
        if (needsFallback) {
            // Use the first stored identifier that still matches a list, otherwise the first system list.
            Iterable iterable = (Iterable) list;
            // Sized for the list count with a floor of 16; LinkedHashMap keeps the lists in their
            // input order.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            int initialCapacity = capacity < 16 ? 16 : capacity;
            Map map = new LinkedHashMap<>(initialCapacity);
            for (WorkingList candidate : (Iterable<WorkingList>) iterable) {
                map.put(new WorkingListIdentifier.ProperWorkingListIdentifier(candidate), candidate);
            }
            // Stops at the first stored identifier the map contains, matched by the identifier's
            // equals and hashCode; next stays null when none matches.
            Iterator iterator = identifiers.iterator();
            Object next;
            do {
                if (!iterator.hasNext()) {
                    next = null;
                    break;
                }
                next = iterator.next();
            } while (!map.containsKey((WorkingListIdentifier) next));
            WorkingListIdentifier knownIdentifier = (WorkingListIdentifier) next;
            if (knownIdentifier == null || (workingList = (WorkingList) MapsKt.getValue(map, knownIdentifier)) == null) {
                Iterator listIterator = iterable.iterator();
                do {
                    if (!listIterator.hasNext()) {
                        // With no stored match and no master list in the input, including an empty
                        // input, this throws and the loader fails.
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    workingList = (WorkingList) listIterator.next();
                } while (!workingList.isMasterList());
            }
            // Records the fallback choice as the newest selection, so the next load finds it
            // first.
            identifierStore.addIdentifier(entityType, new WorkingListIdentifier.ProperWorkingListIdentifier(workingList));
        } else {
            if (!(workingListState instanceof WorkingListState.Loaded)) {
                throw new NoWhenBranchMatchedException();
            }
            workingList = ((WorkingListState.Loaded) workingListState).workingList;
        }
        WorkingListState.Selected selected;
        if (workingListState instanceof WorkingListState.Selected) {
            selected = (WorkingListState.Selected) workingListState;
        } else {
            selected = null;
        }
        // Non-null only in the Selected case, where it carries the remembered identifier whose
        // list was not found.
        WorkingListIdentifier missingIdentifier = selected != null ? selected.identifier : noIdentifier;
        WorkingListRepository workingListRepository = workingListInteractor.repository;
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        WorkingListKey.LocalId localId = new WorkingListKey.LocalId(workingList.localId);
        PreferenceRepresentationStore representationStore = workingListRepository.representationStore;
        // Emits the parsed value stored under the chosen list's formatted local-id key, read
        // through the repository's lazily opened preferences; an absent entry parses to null.
        Observable stored = new SharedPreferencesObservable((SharedPreferences) representationStore.prefs.getValue(), (String) WorkingListKeys.keyFormatter.invoke(localId)).observe(RepresentationParser.INSTANCE);
        // Applied to each stored value through FunctionAdapter; its result is what
        // WorkingListResultMapper receives, and that mapper throws on null.
        DispatchLambda resolver = new DispatchLambda(0, workingListRepository, workingList);
        Observable resolved = stored.map(new FunctionAdapter(25, resolver));
        WorkingListResultMapper resultMapper = new WorkingListResultMapper(workingListInteractor, workingList, missingIdentifier);
        return resolved.map(new FunctionAdapter(28, resultMapper));
    }
}
