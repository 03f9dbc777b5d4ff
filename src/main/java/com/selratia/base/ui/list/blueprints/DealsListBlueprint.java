/*
 * Describes the plain deals list as a stateless singleton. Parcelling writes nothing and CREATOR
 * returns INSTANCE, so a round trip yields the same object. create builds a fetcher over a fixed
 * QuadeNex for the DEAL model with empty lists and a NoOp filter. It pairs that fetcher with a
 * deal card mapper that formats money through the dependencies' resources, a constant empty-state
 * factory and DealsListConfigurer.
 */
package com.selratia.base.ui.list.blueprints;

import kotlin.collections.EmptyList;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.ui.list.HeaderStyle;
import com.selratia.base.ui.list.ListSpec;
import com.selratia.base.ui.list.ListSpecBlueprint;

import app.almetec.QuadeNex;

import kotlin.jvm.internal.Intrinsics;

import app.list.cards.DealCardMapper;
import app.list.filters.QuadeNexFetcher;
import app.list.filters.EmptyStateKind;
import app.list.filters.ListConfigFactory;
import app.list.filters.ListFilterDependencies;
import app.list.filters.ListType;

import app.filters.FilterableModel;

import app.functions.ResourcesMoneyFormatter;

public final class DealsListBlueprint implements ListSpecBlueprint {
    /**
     * The private constructor makes this the only instance; CREATOR hands it back instead of
     * building a new one.
     */
    public static final DealsListBlueprint INSTANCE = new DealsListBlueprint();
    private static final EntityType entityType = EntityType.DEAL;
    private static final ListType listType = ListType.LIST;
    public static final Parcelable.Creator<DealsListBlueprint> CREATOR = new Parcelable.Creator<DealsListBlueprint>() {
        @Override // android.os.Parcelable.Creator
        public final DealsListBlueprint createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            // Returning the singleton keeps identity checks on the blueprint true after the
            // blueprint has been passed through a Parcel.
            return DealsListBlueprint.INSTANCE;
        }

        @Override // android.os.Parcelable.Creator
        public final DealsListBlueprint[] newArray(int size) {
            return new DealsListBlueprint[size];
        }
    };

    private DealsListBlueprint() {
    }

    @Override // com.selratia.base.ui.list.ListSpecBlueprint
    public final ListSpec create(ListFilterDependencies listFilterDependencies) {
        Intrinsics.checkNotNullParameter(listFilterDependencies, "<this>");
        EmptyList empty;
        QuadeNexFetcher quadeNexFetcher = new QuadeNexFetcher(new QuadeNex(FilterableModel.DEAL, empty = EmptyList.INSTANCE, empty, NoOp.INSTANCE, null, null, 112));
        Resources resources = listFilterDependencies.resources;
        DealCardMapper dealCardMapper = new DealCardMapper(new ResourcesMoneyFormatter(resources));
        return ListSpec.ListSpecFactory.create(listFilterDependencies, quadeNexFetcher, dealCardMapper, new DealsEmptyStateFactory(resources), new DealsListConfigurer(listFilterDependencies));
    }

    @Override // com.selratia.base.ui.list.ListSpecBlueprint
    public final int describeContents() {
        return 0;
    }

    @Override // com.selratia.base.ui.list.ListSpecBlueprint
    public final EntityType getEntityType() {
        return entityType;
    }

    @Override // com.selratia.base.ui.list.ListSpecBlueprint
    public final ListType getListType() {
        return listType;
    }

    @Override // com.selratia.base.ui.list.ListSpecBlueprint, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
    }

    public static final class DealsEmptyStateFactory implements ListConfigFactory {
        public final Resources resources;

        public DealsEmptyStateFactory(Resources resources) {
            this.resources = resources;
        }

        @Override // app.list.filters.ListConfigFactory
        public final HeaderStyle.Default createConfig(QuadeNex quadeNex) {
            Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
            String string = this.resources.getString(R.string.empty_title_deals);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return new HeaderStyle.Default(string, EmptyStateKind.DEALS);
        }
    }
}
