/*
 * Describes a smart deals list defined by a saved working list and a set of selected pipeline
 * stages. Both values are required and are parcelled in a fixed order, identifier first and stages
 * second, which CREATOR reads back in the same order. create loads data through a repository
 * fetcher for the identifier and formats cards with a deal card mapper. It passes the blueprint
 * itself to DealsSmartListConfigurer, which reads selectedStages to add a stage filter to the
 * cards.
 */
package com.selratia.base.ui.list.blueprints;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.ui.deals.SelectedStages;
import com.selratia.base.ui.list.HeaderStyle;
import com.selratia.base.ui.list.ListSpec;
import com.selratia.base.ui.list.ListSpecBlueprint;
import com.selratia.base.ui.working.WorkingListIdentifier;

import app.almetec.QuadeNex;

import kotlin.jvm.internal.Intrinsics;

import app.list.cards.DealCardMapper;
import app.list.filters.EmptyStateKind;
import app.list.filters.ListConfigFactory;
import app.list.filters.ListFilterDependencies;
import app.list.filters.ListType;

import app.functions.ResourcesMoneyFormatter;

import parcels.ParcelReader;

public final class DealsSmartListBlueprint implements ListSpecBlueprint {

    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<DealsSmartListBlueprint> CREATOR = new Parcelable.Creator<DealsSmartListBlueprint>() {
        @Override // android.os.Parcelable.Creator
        public final DealsSmartListBlueprint createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            // Reads the identifier and then the stages, mirroring writeToParcel; swapping either
            // side would cast the wrong parcelable.
            return new DealsSmartListBlueprint((WorkingListIdentifier.ProperWorkingListIdentifier) ParcelReader.readParcelable(WorkingListIdentifier.ProperWorkingListIdentifier.class, parcel), (SelectedStages) ParcelReader.readParcelable(SelectedStages.class, parcel));
        }

        @Override // android.os.Parcelable.Creator
        public final DealsSmartListBlueprint[] newArray(int size) {
            return new DealsSmartListBlueprint[size];
        }
    };
    private final EntityType entityType;
    private final WorkingListIdentifier.ProperWorkingListIdentifier identifier;
    private final ListType listType;
    /**
     * Package-visible so DealsSmartListConfigurer can read the stages through the blueprint
     * reference it receives in create.
     */
    final SelectedStages selectedStages;

    public DealsSmartListBlueprint(WorkingListIdentifier.ProperWorkingListIdentifier properWorkingListIdentifier, SelectedStages selectedStages) {
        Intrinsics.checkNotNullParameter(properWorkingListIdentifier, "identifier");
        Intrinsics.checkNotNullParameter(selectedStages, "selectedStages");
        this.entityType = EntityType.DEAL;
        this.listType = ListType.LIST;
        this.identifier = properWorkingListIdentifier;
        this.selectedStages = selectedStages;
    }

    @Override // com.selratia.base.ui.list.ListSpecBlueprint
    public final ListSpec create(ListFilterDependencies listFilterDependencies) {
        Intrinsics.checkNotNullParameter(listFilterDependencies, "<this>");
        WorkingListIdentifier.ProperWorkingListIdentifier properWorkingListIdentifier = this.identifier;
        ResourcesMoneyFormatter resourcesMoneyFormatter = new ResourcesMoneyFormatter(listFilterDependencies.resources);
        return ListSpec.ListSpecFactory.create(listFilterDependencies, listFilterDependencies.listFilterRepository.createFetcher(properWorkingListIdentifier), new DealCardMapper(resourcesMoneyFormatter), new DealsSmartEmptyStateFactory(listFilterDependencies.context), new DealsSmartListConfigurer(listFilterDependencies, this));
    }

    @Override // com.selratia.base.ui.list.ListSpecBlueprint
    public final int describeContents() {
        return 0;
    }

    @Override // com.selratia.base.ui.list.ListSpecBlueprint
    public final EntityType getEntityType() {
        return this.entityType;
    }

    @Override // com.selratia.base.ui.list.ListSpecBlueprint
    public final ListType getListType() {
        return this.listType;
    }

    @Override // com.selratia.base.ui.list.ListSpecBlueprint, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // This order, identifier then stages, is the contract CREATOR relies on.
        parcel.writeParcelable(this.identifier, flags);
        parcel.writeParcelable(this.selectedStages, flags);
    }

    /**
     * Always shows the stage-filter empty title with the DEALS kind and ignores the QuadeNex, so
     * the same text appears whether or not the saved list has its own filter.
     */
    public static final class DealsSmartEmptyStateFactory implements ListConfigFactory {
        public final Context context;

        public DealsSmartEmptyStateFactory(Context context) {
            this.context = context;
        }

        @Override // app.list.filters.ListConfigFactory
        public final HeaderStyle.Default createConfig(QuadeNex quadeNex) {
            Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
            String string = this.context.getString(R.string.empty_title_stage_filters);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return new HeaderStyle.Default(string, EmptyStateKind.DEALS);
        }
    }

    public static final class Companion {
    }
}
