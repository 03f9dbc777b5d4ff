/*
 * Groups several per-list callbacks of the working-list presenter into one function type and picks
 * the behaviour by the mode fixed at construction. Modes 0 and 1 pass a ManageAction to
 * applyAction. Mode 2 builds the attribute view-data stream for a list of applied attributes. Mode
 * 3 looks up the sorting attribute for a picked attribute, mode 4 tells the navigator the list
 * changed, and any other mode removes an attribute's fields and sets sorting on it. Each instance
 * captures one presenter and one working list, so the presenter creates fresh instances for every
 * available list state.
 */
package app.obletor.resolvers;

import app.attributes2.AttributeSupport;
import app.attributes2.AttributeWithReadableValues;
import app.feed.ui.CallbackAdapter;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.api.model.WorkingListStatus;
import com.selratia.base.telderen.Attribute;
import app.filtering3.AppliedAttribute;
import app.filtering3.ManageAction;
import app.filtering3.WorkingListManager;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.viewdata.AttributeViewDataMapper;
import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class WorkingListFunction extends Lambda implements Function1 {
    public final int mode;
    public final WorkingListPresenter presenter;
    public final WorkingList workingList;

    public WorkingListFunction(WorkingListPresenter workingListPresenter, WorkingList workingList, int mode) {
        super(1);
        this.mode = mode;
        this.presenter = workingListPresenter;
        this.workingList = workingList;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        WorkingList workingList = this.workingList;
        WorkingListPresenter workingListPresenter = this.presenter;
        switch (mode) {
            // Modes 0 and 1 behave the same; the presenter uses 0 for the merged bottom-bar, menu
            // and dialog actions and 1 for the action derived from a cancel click.
            case 0: {
                ManageAction action = (ManageAction) obj;
                Intrinsics.checkNotNull(action);
                WorkingListPresenter.applyAction(workingListPresenter, action, workingList);
                return unit;
            }
            case 1: {
                ManageAction action = (ManageAction) obj;
                Intrinsics.checkNotNull(action);
                WorkingListPresenter.applyAction(workingListPresenter, action, workingList);
                return unit;
            }
            case 2: {
                List appliedAttributes = (List) obj;
                AttributeViewDataMapper dependencies = workingListPresenter.dependencies;
                Intrinsics.checkNotNull(appliedAttributes);
                // Any status other than SAVED counts as unsaved and is handed to the item mapper.
                boolean unsaved = workingList.getStatus() != WorkingListStatus.SAVED;
                Iterable appliedList = appliedAttributes;
                ArrayList labelledAttributes = new ArrayList(CollectionsKt.collectionSizeOrDefault(appliedList, 10));
                for (AppliedAttribute appliedAttribute : (Iterable<AppliedAttribute>) appliedList) {
                    labelledAttributes.add(appliedAttribute.attribute);
                }
                // mapCapacity sizes a hash map to hold that many entries without rehashing, and
                // the floor of 16 keeps small inputs at the usual table size; a few attributes
                // give a capacity under 16, so 16 is used.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(labelledAttributes, 10));
                int minCapacity = 16;
                int mapCapacity = capacity < 16 ? 16 : capacity;
                // LinkedHashMap keeps the applied-attribute order, and an attribute that appears
                // twice keeps a single entry.
                LinkedHashMap labelsByAttribute = new LinkedHashMap(mapCapacity);
                for (AttributeSupport attribute : (ArrayList<AttributeSupport>) labelledAttributes) {
                    labelsByAttribute.put(attribute, dependencies.attributeLabels.resolveLabel(attribute));
                }
                // The same attribute list is built a second time to key the labels from the
                // communication label source instead of the attribute one.
                ArrayList communicationAttributes = new ArrayList(CollectionsKt.collectionSizeOrDefault(appliedList, 10));
                for (AppliedAttribute appliedAttribute2 : (Iterable<AppliedAttribute>) appliedList) {
                    communicationAttributes.add(appliedAttribute2.attribute);
                }
                int capacity2 = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(communicationAttributes, 10));
                int mapCapacity2 = capacity2 >= 16 ? capacity2 : minCapacity;
                LinkedHashMap communicationLabelsByAttribute = new LinkedHashMap(mapCapacity2);
                for (AttributeSupport attribute : (ArrayList<AttributeSupport>) communicationAttributes) {
                    communicationLabelsByAttribute.put(attribute, dependencies.communicationLabels.resolveLabel(attribute));
                }
                ArrayList fieldSources = new ArrayList();
                for (AppliedAttribute appliedAttribute3 : (Iterable<AppliedAttribute>) appliedList) {
                    // An applied attribute for which the field source returns null adds no
                    // readable-values stream.
                    Observable<AttributeWithReadableValues> fieldSource = dependencies.fieldSource.create(appliedAttribute3);
                    if (fieldSource != null) {
                        fieldSources.add(fieldSource);
                    }
                }
                Observable source;
                // combineLatest over no sources emits nothing, so a single empty list is emitted
                // instead and the item mapper still runs once.
                if (fieldSources.isEmpty()) {
                    source = ScalarSynchronousObservable.create(EmptyList.INSTANCE);
                } else {
                    // Emits once every source has emitted, then again whenever any source emits,
                    // each time combining the latest values with ReadableValuesCombiner.
                    source = Observable.combineLatest(fieldSources, ReadableValuesCombiner.INSTANCE);
                }
                WorkingListItemMapper handler = new WorkingListItemMapper(appliedAttributes, dependencies, labelsByAttribute, communicationLabelsByAttribute, unsaved);
                // Unlike the other modes, this returns an Observable; the presenter uses it inside
                // switchMap, so a new applied-attribute list replaces the previous combined
                // stream.
                return source.map(new CallbackAdapter(16, handler));
            }
            case 3: {
                AttributeSupport attribute = (AttributeSupport) obj;
                WorkingListManager workingListManager = workingListPresenter.repository;
                Intrinsics.checkNotNull(attribute);
                // The result becomes the FilterSupportState that ActionConsumer receives for the
                // picked attribute.
                return workingListManager.getSortingAttribute(workingList, attribute);
            }
            case 4:
                // Mode 4 handles save clicks; the Unit payload is checked for null and otherwise
                // unused.
                Intrinsics.checkNotNullParameter((Unit) obj, "it");
                workingListPresenter.navigator.onWorkingListChanged(workingList);
                return unit;
            // Attribute removals from the presenter use mode 5 and land here.
            default: {
                AttributeSupport attribute = (AttributeSupport) obj;
                Intrinsics.checkNotNullParameter(attribute, "it");
                WorkingListActions filterState = workingListPresenter.filterState;
                Set<Attribute> attributes = attribute.attributeList();
                filterState.removeField(workingList, attributes);
                // The fields are removed through filterState before the repository sets sorting on
                // the same attribute.
                workingListPresenter.repository.setSorting(workingList, attribute);
                return unit;
            }
        }
    }
}
