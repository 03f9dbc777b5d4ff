/*
 * Describes a lead list backed by one working list, identified by a ProperWorkingListIdentifier
 * that is the blueprint's only parceled state. create asks the list filter repository for a
 * fetcher for that identifier. It then sets up sorting, sections, headers and sync awareness on
 * top of the lead card mapper. The empty-state provider picks its text from the filter of the
 * QuadeNex it receives. One PrimarySortingDecorator instance is registered both as a card
 * transform and as a header, so both share one sort setup.
 */
package com.selratia.base.ui.list.blueprints;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.list.cards.ContextUpdateTransform;
import app.list.cards.LeadCardMapper;
import app.list.cards.PrimarySortingDecorator;
import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.telderen.Actionable;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.LastOrCompanyName;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.ui.list.AlphabeticalSectionFactory;
import com.selratia.base.ui.list.HeaderStyle;
import com.selratia.base.ui.list.ListSpec;
import com.selratia.base.ui.list.ListSpecBlueprint;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.ui.working.WorkingListIdentifierKt;
import app.almetec.QuadeNex;
import app.almetec.DataSetSpecs;
import app.sync4.SyncAwarenessListDecorator;
import telderen.worklist.FilterOperationsKt;
import app.list.filters.EmptyStateKind;
import app.list.filters.EntityListType;
import app.list.filters.ListConfigFactory;
import app.list.filters.ListFilterDependencies;
import app.list.filters.ListType;
import filters.OperationsKt;
import parcels.ParcelReader;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LeadsSmartListBlueprint implements ListSpecBlueprint {
    public static final Companion Companion = new Companion();
    /**
     * Reads the identifier back through ParcelReader, the counterpart of writeParcelable in
     * writeToParcel.
     */
    public static final Parcelable.Creator<LeadsSmartListBlueprint> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new LeadsSmartListBlueprint((WorkingListIdentifier.ProperWorkingListIdentifier) ParcelReader.readParcelable(WorkingListIdentifier.ProperWorkingListIdentifier.class, source));
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new LeadsSmartListBlueprint[size];
        }
    };
    /**
     * Working list that this blueprint shows; every create call builds its fetcher from it.
     */
    private final WorkingListIdentifier.ProperWorkingListIdentifier identifier;
    private final EntityType entityType;
    private final ListType listType;

    public static final class Companion {
    }

    /**
     * Keeps only the context; the header text depends on whether the QuadeNex filter reduces to
     * NoOp.
     */
    public static final class EmptyStateProvider implements ListConfigFactory {
        public final Context context;

        public EmptyStateProvider(Context context, FilterOperationsKt featureFlags) {
            this.context = context;
        }

        @Override // app.list.filters.ListConfigFactory
        public final HeaderStyle.Default createConfig(QuadeNex quadeNex) {
            Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
            Set<Attribute> set = DataSetSpecs.defaultAttributes;
            // Example: a filter that simplifies to NoOp gives the generic empty leads title, while
            // any other filter gives the empty-filter message. Both use the LEADS kind.
            return !Intrinsics.areEqual(OperationsKt.simplifyOperation(quadeNex.filter), NoOp.INSTANCE) ? new HeaderStyle.Default(this.context.getString(R.string.leads_smart_list_empty_filter), EmptyStateKind.LEADS) : new HeaderStyle.Default(this.context.getString(R.string.empty_title_leads), EmptyStateKind.LEADS);
        }
    }

    public LeadsSmartListBlueprint(WorkingListIdentifier.ProperWorkingListIdentifier properWorkingListIdentifier) {
        Intrinsics.checkNotNullParameter(properWorkingListIdentifier, "identifier");
        this.identifier = properWorkingListIdentifier;
        this.entityType = EntityType.LEAD;
        this.listType = ListType.LIST;
    }

    /**
     * Java requires the this(...) call first, so the working list is converted before its null
     * check runs.
     */
    public LeadsSmartListBlueprint(WorkingList workingList) {
        this(WorkingListIdentifierKt.toProperWorkingListIdentifier(workingList));
        Intrinsics.checkNotNullParameter(workingList, "workingList");
    }

    @Override // com.selratia.base.ui.list.ListSpecBlueprint
    public ListSpec create(final ListFilterDependencies listFilterDependencies) {
        Intrinsics.checkNotNullParameter(listFilterDependencies, "<this>");
        // Unlike the static lead lists, the fetcher comes from the list filter repository for this
        // identifier rather than from a fixed QuadeNex.
        return ListSpec.ListSpecFactory.create(listFilterDependencies, listFilterDependencies.listFilterRepository.createFetcher(this.identifier), LeadCardMapper.INSTANCE, new EmptyStateProvider(listFilterDependencies.context, listFilterDependencies.featureFlags), new Function1() {
            @Override
            public final Object invoke(Object obj) {
                ListSpec.ListSpecOptions listSpecOptions = (ListSpec.ListSpecOptions) obj;
                Intrinsics.checkNotNullParameter(listSpecOptions, "$this$build");
                // Actionable items, fast scroll and the hybrid data source are all on.
                listSpecOptions.showActionableItems = true;
                listSpecOptions.enableFastScroll = true;
                listSpecOptions.useHybridDataSource = true;
                // The sort attributes are the card mapper's attributes plus Actionable. For
                // example, two mapper attributes give a three-element list, with Actionable last.
                Collection<Attribute> attributes = (Collection<Attribute>) LeadCardMapper.attributes;
                List<Attribute> sortAttributes = CollectionsKt.plus(attributes, new Attribute(Actionable.ATTRIBUTE, null, 2, null));
                // AttributeFilterApplier captures the dependencies and is handed to the sorting
                // decorator.
                PrimarySortingDecorator sorting = new PrimarySortingDecorator(sortAttributes, new AttributeFilterApplier(listFilterDependencies));
                listSpecOptions.fabHandler = new LeadsFabHandler(listFilterDependencies);
                listSpecOptions.activityResultHandler = new ItemUriRemoveHandler(listFilterDependencies);
                // The cards list gets the sorting decorator, followed by a ContextUpdateTransform
                // built around ListScreenFilterLambda.instance.
                listSpecOptions.cards.addInternal(sorting);
                listSpecOptions.cards.addInternal(new ContextUpdateTransform(ListScreenFilterLambda.instance));
                // The location tweaker must be non-null. It is added to the sections list through
                // a ReadOnlyList cast.
                Object locationQuadeNexTransform = listFilterDependencies.locationQuadeNexTweaker.get();
                Intrinsics.checkNotNullExpressionValue(locationQuadeNexTransform, "get(...)");
                ((ListSpec.ListSpecOptions.ReadOnlyList) listSpecOptions.sections).addInternal(locationQuadeNexTransform);
                // The same decorator object as in cards, so any state it holds is shared between
                // cards and headers.
                listSpecOptions.headers.addInternal(sorting);
                // Sections split rows alphabetically by the last-or-company-name attribute,
                // compared with the dependencies' collator.
                listSpecOptions.sectioningStrategy = new AlphabeticalSectionFactory(new Attribute(LastOrCompanyName.LAST_OR_COMPANY_NAME, null, 2, null), listFilterDependencies.collator);
                // The list processor is built from the sync post and sync state observers.
                listSpecOptions.listItemsProcessor = new SyncAwarenessListDecorator(listFilterDependencies.syncPostObserver, listFilterDependencies.syncStateObserver);
                listSpecOptions.listPerformance = listFilterDependencies.tabStateProvider.createListsView(EntityListType.LEADS_SMART_LIST);
                return Unit.INSTANCE;
            }
        });
    }

    @Override // com.selratia.base.ui.list.ListSpecBlueprint
    public int describeContents() {
        return 0;
    }

    @Override // com.selratia.base.ui.list.ListSpecBlueprint
    public EntityType getEntityType() {
        return this.entityType;
    }

    @Override // com.selratia.base.ui.list.ListSpecBlueprint
    public ListType getListType() {
        return this.listType;
    }

    /**
     * Writes only the identifier, passing the caller's flags through; CREATOR reads it back with
     * ParcelReader.
     */
    @Override // com.selratia.base.ui.list.ListSpecBlueprint
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeParcelable(this.identifier, flags);
    }
}
