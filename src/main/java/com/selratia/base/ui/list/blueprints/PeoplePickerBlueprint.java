/*
 * Describes a picker list of people for a company given by a local HybridId, and parcels itself by
 * writing that id. create passes the id and the network loader to a ContactRemoteIdLoader.
 * PeoplePickerDataSource maps each remote id it emits to a filtered contact query and wraps that
 * query as a DataSetHolder. PersonCardFormatter draws the cards, EmptyStateProvider gives the
 * empty state and PeoplePickerConfigurer sets the options.
 */
package com.selratia.base.ui.list.blueprints;

import kotlin.collections.SetsKt;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.telderen.Not;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.values.BooleanLiteral;
import com.selratia.base.telderen.values.IntegerLiteral;
import com.selratia.base.telderen.values.PermissionsMapValue;
import com.selratia.base.ui.list.HeaderStyle;
import com.selratia.base.ui.list.ListSpec;
import com.selratia.base.ui.list.ListSpecBlueprint;
import com.selratia.base.util.LoaderObservable;

import adapters.FunctionMapper;
import app.list.cards.PersonCardFormatter;
import kotlin.collections.EmptyList;
import app.dataset.DataSetHolder;
import app.dataset.QuadeNexStateFetcher;
import kotlin.jvm.functions.Function1;
import app.almetec.QuadeNex;
import app.list.filters.ContactRemoteIdLoader;
import app.list.filters.EmptyStateKind;
import app.list.filters.ListConfigFactory;
import app.list.filters.ListFilterDependencies;
import app.list.filters.ListType;
import app.content.sources.SwitchFunction;
import app.filters.FilterableModel;
import parcels.ParcelReader;
import rx.Observable;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.Set;

public final class PeoplePickerBlueprint implements ListSpecBlueprint {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<PeoplePickerBlueprint> CREATOR = new Parcelable.Creator<PeoplePickerBlueprint>() {
        @Override
        public final PeoplePickerBlueprint createFromParcel(Parcel source) {
            // The company id is read back as a HybridId parcelable, matching writeParcelable in
            // writeToParcel, and a non-local id would fail the constructor check.
            return new PeoplePickerBlueprint((HybridId) ParcelReader.readParcelable(HybridId.class, source));
        }

        @Override
        public final PeoplePickerBlueprint[] newArray(int size) {
            return new PeoplePickerBlueprint[size];
        }
    };
    final HybridId companyId;
    private final EntityType entityType;
    private final ListType listType;

    public PeoplePickerBlueprint(HybridId companyId) {
        this.companyId = companyId;
        // Any id whose isLocal() is false fails with IllegalArgumentException, so every instance
        // holds a local company id.
        if (!companyId.isLocal()) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        this.entityType = EntityType.CONTACT;
        this.listType = ListType.PICKER;
    }

    public static final class Companion {}

    public static final class EmptyStateProvider implements ListConfigFactory {
        public final Resources resources;

        public EmptyStateProvider(Resources resources) {
            this.resources = resources;
        }

        @Override
        public final HeaderStyle.Default createConfig(QuadeNex quadeNex) {
            // Uses the same contacts empty title as the parent company picker, but with the
            // CONTACTS empty-state kind.
            String string = this.resources.getString(com.selratia.base.R.string.empty_title_contacts);
            return new HeaderStyle.Default(string, EmptyStateKind.CONTACTS);
        }
    }

    public static final class PeoplePickerDataSource implements QuadeNexStateFetcher {
        public final ContactRemoteIdLoader source;

        public PeoplePickerDataSource(ContactRemoteIdLoader contactRemoteIdLoader) {
            this.source = contactRemoteIdLoader;
        }

        @Override
        public final Observable<DataSetHolder> fetch() {
            // Each value emitted here is mapped to its own query, so a later emission yields a
            // later DataSetHolder.
            Observable remoteIds = this.source.loadRemoteId();
            // Contacts that are not organisations, not in the company yet, and that the user may update.
            final class CompanyFilterMapper extends Lambda implements Function1 {
                public CompanyFilterMapper() {
                    super(1);
                }

                @Override
                public final Object invoke(Object obj) {
                    Long remoteId = (Long) obj;
                    // Unboxes the id, so a null emission would throw NullPointerException here.
                    long companyRemoteId = remoteId;
                    Filter notOrganisation = new Filter(new Attribute(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactIsOrganisationAttribute.ATTRIBUTE, null, 2, null), new Equals(new BooleanLiteral(false)));
                    // Negates equality on the company id, so with company 42 a contact already in
                    // 42 is dropped and one in company 7 passes.
                    Not notInCompany = new Not(new Filter(new Attribute(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCompanyIdAttribute.ATTRIBUTE, null, 2, null), new Equals(new IntegerLiteral(companyRemoteId))));
                    Attribute permissions = new Attribute(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactPermissionsAttribute.ATTRIBUTE, null, 2, null);
                    Set set = SetsKt.setOf(PermissionAction.UPDATE);
                    // The permissions attribute is compared for equality with a map value holding
                    // only UPDATE.
                    Filter updatable = new Filter(permissions, new Equals(new PermissionsMapValue(set, null, 2, null)));
                    // All three conditions must hold. For example, a person contact in another
                    // company with update permission is listed.
                    return new QuadeNex(FilterableModel.CONTACT, EmptyList.INSTANCE, EmptyList.INSTANCE, new And(new Operation[]{notOrganisation, notInCompany, updatable}), null, null, 112);
                }
            }
            // Maps each remote id to its QuadeNex, then each QuadeNex through SwitchFunction into
            // the DataSetHolder the list consumes.
            Observable specs = remoteIds.map(new FunctionMapper(new CompanyFilterMapper(), 3));
            return specs.map(new SwitchFunction(9)::map);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final EntityType getEntityType() {
        return this.entityType;
    }

    @Override
    public final ListType getListType() {
        return this.listType;
    }

    @Override
    public final ListSpec create(ListFilterDependencies dependencies) {
        // The hash code of this blueprint's Kotlin class goes to the loader, so every
        // PeoplePickerBlueprint instance supplies the same value.
        int hashCode = Reflection.getOrCreateKotlinClass(PeoplePickerBlueprint.class).hashCode();
        HybridId hybridId = this.companyId;
        LoaderObservable observable = dependencies.networkSettings;
        return ListSpec.ListSpecFactory.create(dependencies, new PeoplePickerDataSource(new ContactRemoteIdLoader(observable, hashCode, hybridId)), PersonCardFormatter.instance, new PeoplePickerBlueprint.EmptyStateProvider(dependencies.resources), new PeoplePickerConfigurer(dependencies, this));
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes only companyId, because entityType and listType are fixed in the constructor.
        dest.writeParcelable(this.companyId, flags);
    }
}
