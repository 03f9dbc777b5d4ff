/*
 * Describes the plain lead list as a stateless singleton. create builds a fetcher over a lead
 * QuadeNex with no filter condition, and adds the lead card mapper, a fixed empty-state header and
 * an options block. Parceling restores the same instance.
 */
package com.selratia.base.ui.list.blueprints;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import app.list.cards.LeadCardMapper;
import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.ui.list.HeaderStyle;
import com.selratia.base.ui.list.ListSpec;
import com.selratia.base.ui.list.ListSpecBlueprint;
import app.almetec.QuadeNex;
import app.filters.FilterableModel;
import app.list.filters.QuadeNexFetcher;
import app.list.filters.EmptyStateKind;
import app.list.filters.EntityListType;
import app.list.filters.ListConfigFactory;
import app.list.filters.ListFilterDependencies;
import app.list.filters.ListType;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LeadsListBlueprint implements ListSpecBlueprint {
    /**
     * Sole instance: the constructor is private and CREATOR returns this object, so every use
     * points at it.
     */
    public static final LeadsListBlueprint INSTANCE = new LeadsListBlueprint();
    private static final EntityType entityType = EntityType.LEAD;
    private static final ListType listType = ListType.LIST;
    /**
     * Reads nothing from the parcel and returns INSTANCE, which matches writeToParcel writing
     * nothing.
     */
    public static final Parcelable.Creator<LeadsListBlueprint> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return LeadsListBlueprint.INSTANCE;
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i10) {
            return new LeadsListBlueprint[i10];
        }
    };

    /**
     * Returns the leads empty title with the LEADS kind for any QuadeNex, so the text never
     * depends on filters.
     */
    public static final class EmptyStateProvider implements ListConfigFactory {
        public final Resources resources;

        public EmptyStateProvider(Resources resources) {
            this.resources = resources;
        }

        @Override // app.list.filters.ListConfigFactory
        public final HeaderStyle.Default createConfig(QuadeNex quadeNex) {
            Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
            return new HeaderStyle.Default(this.resources.getString(R.string.empty_title_leads), EmptyStateKind.LEADS);
        }
    }

    private LeadsListBlueprint() {
    }

    @Override // com.selratia.base.ui.list.ListSpecBlueprint
    public ListSpec create(final ListFilterDependencies listFilterDependencies) {
        EmptyList emptyList;
        Intrinsics.checkNotNullParameter(listFilterDependencies, "<this>");
        // The lead model, both lists empty and a NoOp filter: the QuadeNex given to the fetcher
        // carries no filtering condition.
        QuadeNex quadeNex = new QuadeNex(FilterableModel.LEAD, emptyList = EmptyList.INSTANCE, emptyList, NoOp.INSTANCE, null, null, 112);
        return ListSpec.ListSpecFactory.create(listFilterDependencies, new QuadeNexFetcher(quadeNex), LeadCardMapper.INSTANCE, new EmptyStateProvider(listFilterDependencies.resources), new Function1() {
            @Override
            public final Object invoke(Object obj) {
                ListSpec.ListSpecOptions listSpecOptions = (ListSpec.ListSpecOptions) obj;
                Intrinsics.checkNotNullParameter(listSpecOptions, "$this$build");
                // Fast scroll is on, while actionable items and the hybrid data source are off.
                listSpecOptions.showActionableItems = false;
                listSpecOptions.enableFastScroll = true;
                listSpecOptions.useHybridDataSource = false;
                // The tweaker from get() must be non-null. It is then appended to the cards list
                // through a ReadOnlyList cast.
                Object intentFiltersTweaker = listFilterDependencies.intentFiltersTweaker.get();
                Intrinsics.checkNotNullExpressionValue(intentFiltersTweaker, "get(...)");
                ((ListSpec.ListSpecOptions.ReadOnlyList) listSpecOptions.cards).addInternal(intentFiltersTweaker);
                // Performance tracking is tagged with the static leads list type.
                listSpecOptions.listPerformance = listFilterDependencies.tabStateProvider.createListsView(EntityListType.LEADS_STATIC_LIST);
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
        return entityType;
    }

    @Override // com.selratia.base.ui.list.ListSpecBlueprint
    public ListType getListType() {
        return listType;
    }

    /**
     * Nothing is written: the singleton has no state and CREATOR ignores the parcel.
     */
    @Override // com.selratia.base.ui.list.ListSpecBlueprint
    public void writeToParcel(Parcel parcel, int i10) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
    }
}
