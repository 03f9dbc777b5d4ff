/*
 * Describes a contact picker shown when choosing a deal's primary contact. The blueprint holds no
 * instance state, so parcelling writes nothing and CREATOR simply constructs a fresh blueprint.
 * create ignores any saved working list: it fetches through a fixed QuadeNex over the CONTACT
 * model with empty lists and a NoOp filter. It combines that fetcher with the shared contact card
 * mapper, a constant empty-state factory and PickerListConfigurer.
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

import app.list.cards.ContactCardMapper;
import app.list.filters.QuadeNexFetcher;
import app.list.filters.EmptyStateKind;
import app.list.filters.ListConfigFactory;
import app.list.filters.ListFilterDependencies;
import app.list.filters.ListType;

import app.filters.FilterableModel;

public final class DealPrimaryContactPickerBlueprint implements ListSpecBlueprint {

    public static final Companion Companion = new Companion();
    /**
     * No data was written, so nothing is read; every rebuilt instance matches the original because
     * both fields are fixed in the constructor.
     */
    public static final Parcelable.Creator<DealPrimaryContactPickerBlueprint> CREATOR = new Parcelable.Creator<DealPrimaryContactPickerBlueprint>() {
        @Override // android.os.Parcelable.Creator
        public final DealPrimaryContactPickerBlueprint createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            return new DealPrimaryContactPickerBlueprint();
        }

        @Override // android.os.Parcelable.Creator
        public final DealPrimaryContactPickerBlueprint[] newArray(int size) {
            return new DealPrimaryContactPickerBlueprint[size];
        }
    };
    private final EntityType entityType;
    private final ListType listType;

    public DealPrimaryContactPickerBlueprint() {
        entityType = EntityType.CONTACT;
        // PICKER, not LIST, marks this spec as a selection list; PickerListConfigurer supplies the
        // row-click handler that goes with it.
        listType = ListType.PICKER;
    }

    @Override
    public ListSpec create(final ListFilterDependencies listFilterDependencies) {
        Intrinsics.checkNotNullParameter(listFilterDependencies, "<this>");
        EmptyList empty;
        QuadeNexFetcher quadeNexFetcher = new QuadeNexFetcher(new QuadeNex(FilterableModel.CONTACT, empty = EmptyList.INSTANCE, empty, NoOp.INSTANCE, null, null, 112));
        ContactCardMapper contactCardMapper = ContactCardMapper.INSTANCE;
        return ListSpec.ListSpecFactory.create(listFilterDependencies, quadeNexFetcher, contactCardMapper, new PickerEmptyStateFactory(listFilterDependencies.resources), new PickerListConfigurer(listFilterDependencies));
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

    public static final class Companion {
    }

    /**
     * Returns the same general contacts empty title whatever QuadeNex is passed, because a picker
     * has no user filter that could explain an empty result.
     */
    public static final class PickerEmptyStateFactory implements ListConfigFactory {
        public final Resources resources;

        public PickerEmptyStateFactory(Resources resources) {
            this.resources = resources;
        }

        @Override // app.list.filters.ListConfigFactory
        public final HeaderStyle.Default createConfig(QuadeNex quadeNex) {
            Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
            String string = this.resources.getString(R.string.empty_title_contacts);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return new HeaderStyle.Default(string, EmptyStateKind.CONTACTS);
        }
    }
}
