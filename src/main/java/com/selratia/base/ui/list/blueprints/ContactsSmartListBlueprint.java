/*
 * Describes how a smart contacts list is built from a saved working list and how that description
 * survives an Android Parcel round trip. The working-list identifier is the only instance state:
 * entity type and list type are fixed to CONTACT and LIST in the constructor, so writeToParcel
 * stores just the identifier and CREATOR rebuilds the blueprint from it. create turns the
 * identifier into a fetcher through the repository in the supplied dependencies. It pairs that
 * fetcher with the person card formatter, the nested empty-state factory and
 * ContactsSmartListConfigurer to produce a ListSpec.
 */
package com.selratia.base.ui.list.blueprints;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.ui.list.HeaderStyle;
import com.selratia.base.ui.list.ListSpec;
import com.selratia.base.ui.list.ListSpecBlueprint;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.ui.working.WorkingListIdentifierKt;

import app.almetec.QuadeNex;
import app.almetec.DataSetSpecs;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import app.list.cards.PersonCardFormatter;
import app.list.filters.EmptyStateKind;
import app.list.filters.ListConfigFactory;
import app.list.filters.ListFilterDependencies;
import app.list.filters.ListType;

import filters.OperationsKt;

import parcels.ParcelReader;

public final class ContactsSmartListBlueprint implements ListSpecBlueprint {

    public static final Companion Companion = new Companion();
    /**
     * Reads back the single identifier that writeToParcel wrote. Any field added to writeToParcel
     * must be read here in the same order, or later reads would pick up the wrong bytes.
     */
    public static final Parcelable.Creator<ContactsSmartListBlueprint> CREATOR = new Parcelable.Creator<ContactsSmartListBlueprint>() {
        @Override // android.os.Parcelable.Creator
        public final ContactsSmartListBlueprint createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            return new ContactsSmartListBlueprint((WorkingListIdentifier.ProperWorkingListIdentifier) ParcelReader.readParcelable(WorkingListIdentifier.ProperWorkingListIdentifier.class, parcel));
        }

        @Override // android.os.Parcelable.Creator
        public final ContactsSmartListBlueprint[] newArray(int size) {
            return new ContactsSmartListBlueprint[size];
        }
    };
    /**
     * These two are set once in the constructor rather than parcelled, so every instance,
     * including one rebuilt from a Parcel, reports CONTACT and LIST.
     */
    private final EntityType entityType;
    private final ListType listType;
    /**
     * Selects which saved working list the fetcher in create loads; it is also the only value
     * written to the Parcel.
     */
    private final WorkingListIdentifier.ProperWorkingListIdentifier identifier;

    public ContactsSmartListBlueprint(WorkingListIdentifier.ProperWorkingListIdentifier properWorkingListIdentifier) {
        Intrinsics.checkNotNullParameter(properWorkingListIdentifier, "identifier");
        entityType = EntityType.CONTACT;
        listType = ListType.LIST;
        identifier = properWorkingListIdentifier;
    }

    /**
     * Converts the working list to a proper identifier and delegates to the primary constructor,
     * so both constructors end with the same three fields.
     */
    public ContactsSmartListBlueprint(WorkingList workingList) {
        this(WorkingListIdentifierKt.toProperWorkingListIdentifier(workingList));
        Intrinsics.checkNotNullParameter(workingList, "workingList");
    }

    @Override
    public ListSpec create(ListFilterDependencies listFilterDependencies) {
        Intrinsics.checkNotNullParameter(listFilterDependencies, "<this>");
        return ListSpec.ListSpecFactory.create(listFilterDependencies, listFilterDependencies.listFilterRepository.createFetcher(identifier), PersonCardFormatter.instance, new ContactsEmptyStateFactory(listFilterDependencies.context), new ContactsSmartListConfigurer(listFilterDependencies));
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

    @Override // com.selratia.base.ui.list.ListSpecBlueprint, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeParcelable(this.identifier, flags);
    }

    public static final class Companion {
    }

    /**
     * Picks the empty-list header from the current filter, so a list that is empty because of an
     * active filter shows different text from one that is empty outright.
     */
    public static final class ContactsEmptyStateFactory implements ListConfigFactory {
        public final Context context;

        public ContactsEmptyStateFactory(Context context) {
            this.context = context;
        }

        @Override // app.list.filters.ListConfigFactory
        public final HeaderStyle.Default createConfig(QuadeNex quadeNex) {
            Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
            Set<Attribute> set = DataSetSpecs.defaultAttributes;
            Object simplifyOperation = OperationsKt.simplifyOperation(quadeNex.filter);
            Context context = this.context;
            // The filter is first reduced by simplifyOperation. If anything other than NoOp
            // remains, for example a filter on one attribute, the filter-specific message is used;
            // a filter that simplifies to NoOp falls through to the general contacts title. Both
            // branches use the CONTACTS empty-state kind.
            if (!Intrinsics.areEqual(simplifyOperation, NoOp.INSTANCE)) {
                String string = context.getString(R.string.contacts_smart_list_empty_filter);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return new HeaderStyle.Default(string, EmptyStateKind.CONTACTS);
            }
            String emptyTitle = context.getString(R.string.empty_title_contacts);
            Intrinsics.checkNotNullExpressionValue(emptyTitle, "getString(...)");
            return new HeaderStyle.Default(emptyTitle, EmptyStateKind.CONTACTS);
        }
    }
}
