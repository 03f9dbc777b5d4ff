/*
 * Stateless blueprint for the contacts picker. It is built like the contacts list blueprint, with
 * the same fixed unfiltered contact query, person card formatter and CONTACTS empty state, but
 * with list type PICKER and the picker configurer. The single INSTANCE is written as nothing and
 * read back as itself.
 */
package com.selratia.base.ui.list.blueprints;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import app.list.cards.PersonCardFormatter;

import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.ui.list.HeaderStyle;
import com.selratia.base.ui.list.ListSpec;
import com.selratia.base.ui.list.ListSpecBlueprint;

import app.almetec.QuadeNex;

import app.list.filters.QuadeNexFetcher;
import app.list.filters.EmptyStateKind;
import app.list.filters.ListConfigFactory;
import app.list.filters.ListFilterDependencies;
import app.list.filters.ListType;

import app.filters.FilterableModel;

public final class ContactsPickerBlueprint implements ListSpecBlueprint {
    /**
     * The private constructor keeps this the only instance.
     */
    public static final ContactsPickerBlueprint INSTANCE = new ContactsPickerBlueprint();
    private static final EntityType entityType = EntityType.CONTACT;
    private static final ListType listType = ListType.PICKER;
    public static final Parcelable.Creator<ContactsPickerBlueprint> CREATOR = new Parcelable.Creator<ContactsPickerBlueprint>() {
        @Override
        public final ContactsPickerBlueprint createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            // Returns the singleton; writeToParcel writes nothing for it to read.
            return ContactsPickerBlueprint.INSTANCE;
        }

        @Override
        public final ContactsPickerBlueprint[] newArray(int i) {
            return new ContactsPickerBlueprint[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public EntityType getEntityType() {
        return entityType;
    }

    @Override
    public ListType getListType() {
        return listType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // No fields to write, so the parcel is left unchanged.
        Intrinsics.checkNotNullParameter(parcel, "dest");
    }

    private ContactsPickerBlueprint() {
    }

    @Override
    public ListSpec create(ListFilterDependencies listFilterDependencies) {
        Intrinsics.checkNotNullParameter(listFilterDependencies, "<this>");
        // Differs from the contacts list blueprint only in the empty-state factory and the
        // configurer it passes.
        return ListSpec.ListSpecFactory.create(listFilterDependencies, new QuadeNexFetcher(new QuadeNex(FilterableModel.CONTACT, EmptyList.INSTANCE, EmptyList.INSTANCE, NoOp.INSTANCE, null, null, 112)), PersonCardFormatter.instance, new ContactsPickerEmptyState(listFilterDependencies.resources), new ContactsPickerConfigurer(listFilterDependencies));
    }

    public static final class ContactsPickerEmptyState implements ListConfigFactory {
        public final Resources resources;

        public ContactsPickerEmptyState(Resources resources) {
            this.resources = resources;
        }

        @Override
        public final HeaderStyle.Default createConfig(QuadeNex quadeNex) {
            Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
            // Same title and kind as the contacts list empty state.
            String string = resources.getString(R.string.empty_title_contacts);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return new HeaderStyle.Default(string, EmptyStateKind.CONTACTS);
        }
    }
}
