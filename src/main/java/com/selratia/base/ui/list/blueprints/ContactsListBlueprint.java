/*
 * Stateless blueprint for the main contacts list. It has one shared INSTANCE, writes nothing to
 * the parcel and returns that same INSTANCE on reading, so identity survives parcelling. create
 * builds the spec from a fixed contact query with two empty lists and a NoOp operation, the person
 * card formatter, an empty-state factory and the contacts list configurer.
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

public final class ContactsListBlueprint implements ListSpecBlueprint {
    /**
     * The private constructor keeps this the only instance.
     */
    public static final ContactsListBlueprint INSTANCE = new ContactsListBlueprint();
    private static final EntityType entityType = EntityType.CONTACT;
    private static final ListType listType = ListType.LIST;
    public static final Parcelable.Creator<ContactsListBlueprint> CREATOR = new Parcelable.Creator<ContactsListBlueprint>() {
        @Override
        public final ContactsListBlueprint createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            // Returns the singleton, not a new object, which matches writeToParcel writing
            // nothing.
            return ContactsListBlueprint.INSTANCE;
        }

        @Override
        public final ContactsListBlueprint[] newArray(int i) {
            return new ContactsListBlueprint[i];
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
        // Nothing is written because the blueprint holds no state.
        Intrinsics.checkNotNullParameter(parcel, "dest");
    }

    private ContactsListBlueprint() {
    }

    @Override
    public ListSpec create(ListFilterDependencies listFilterDependencies) {
        Intrinsics.checkNotNullParameter(listFilterDependencies, "<this>");
        // A new query object is built on each call, but its contents are always the same.
        return ListSpec.ListSpecFactory.create(listFilterDependencies, new QuadeNexFetcher(new QuadeNex(FilterableModel.CONTACT, EmptyList.INSTANCE, EmptyList.INSTANCE, NoOp.INSTANCE, null, null, 112)), PersonCardFormatter.instance, new ContactsListEmptyState(listFilterDependencies.resources), new ContactsListConfigurer(listFilterDependencies));
    }

    public static final class ContactsListEmptyState implements ListConfigFactory {
        public final Resources resources;

        public ContactsListEmptyState(Resources resources) {
            this.resources = resources;
        }

        @Override
        public final HeaderStyle.Default createConfig(QuadeNex quadeNex) {
            Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
            String string = resources.getString(R.string.empty_title_contacts);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // Uses the CONTACTS kind, unlike the COMPANY kind in the child company picker.
            return new HeaderStyle.Default(string, EmptyStateKind.CONTACTS);
        }
    }
}
