/*
 * Describes a picker of organisation contacts relative to one company, and is parcelled by its
 * company id alone. create passes ListSpecFactory a data-set provider, the contact card formatter,
 * an empty-state factory and the option configurer. The provider turns the company id into a
 * filter: organisations that are neither the company nor among its ancestors or children. If only
 * a local id is known, it loads the company first and maps the result to that filter. Each filter
 * is then wrapped in a contact QuadeNex and mapped to the DataSetHolder stream the list reads.
 */
package com.selratia.base.ui.list.blueprints;

import kotlin.jvm.internal.Intrinsics;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.contacts.importer.FunctionAdapter;

import app.list.cards.ContactCardFormatter;

import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.GraphExpression;
import com.selratia.base.telderen.GraphExpressionParameter;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.telderen.Node;
import com.selratia.base.telderen.Not;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.values.BooleanLiteral;
import com.selratia.base.telderen.values.IntegerLiteral;
import com.selratia.base.ui.list.HeaderStyle;
import com.selratia.base.ui.list.ListSpec;
import com.selratia.base.ui.list.ListSpecBlueprint;
import com.selratia.base.util.LoaderObservable;

import app.dataset.DataSetHolder;
import app.dataset.QuadeNexStateFetcher;

import app.almetec.QuadeNex;

import app.list.filters.EmptyStateKind;
import app.list.filters.ListConfigFactory;
import app.list.filters.ListFilterDependencies;
import app.list.filters.ListType;

import app.content.sources.SwitchFunction;

import parcels.ParcelReader;

public final class ChildCompanyPickerBlueprint implements ListSpecBlueprint {
    /**
     * The only state written to the parcel; entity type and list type are constants and come back
     * with any new instance.
     */
    private final HybridId companyId;
    private final EntityType entityType = EntityType.CONTACT;
    private final ListType listType = ListType.PICKER;
    public static final Companion Companion = new Companion();
    /**
     * Reads back the single HybridId that writeToParcel writes, so the two must change together
     * and keep the same order.
     */
    public static final Parcelable.Creator<ChildCompanyPickerBlueprint> CREATOR = new Parcelable.Creator<ChildCompanyPickerBlueprint>() {
        @Override
        public final ChildCompanyPickerBlueprint createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            return new ChildCompanyPickerBlueprint((HybridId) ParcelReader.readParcelable(HybridId.class, parcel));
        }

        @Override
        public final ChildCompanyPickerBlueprint[] newArray(int i) {
            return new ChildCompanyPickerBlueprint[i];
        }
    };

    public ChildCompanyPickerBlueprint(HybridId companyId) {
        Intrinsics.checkNotNullParameter(companyId, "companyId");
        this.companyId = companyId;
    }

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
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // Delegates to HybridId's own parcel writer and passes the flags through.
        parcel.writeParcelable(companyId, i);
    }

    @Override
    public ListSpec create(ListFilterDependencies listFilterDependencies) {
        Intrinsics.checkNotNullParameter(listFilterDependencies, "<this>");
        // networkSettings serves as the provider's LoaderObservable, which fetch uses only when
        // the company has no remote id.
        return ListSpec.ListSpecFactory.create(listFilterDependencies, new ChildCompanyDataSetProvider(listFilterDependencies.networkSettings, companyId), ContactCardFormatter.instance, new ChildCompanyEmptyState(listFilterDependencies.resources), new ChildCompanyListConfigurer(listFilterDependencies));
    }

    public static final class ChildCompanyDataSetProvider implements QuadeNexStateFetcher {
        /**
         * Shared operand that keeps only contacts flagged as organisations; it is the first term
         * of every tree filter.
         */
        public static final Filter contactFilter = new Filter(new Attribute(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactIsOrganisationAttribute.ATTRIBUTE, null, 2, null), new Equals(new BooleanLiteral(true)));
        public final LoaderObservable dataSource;
        public final HybridId companyId;

        public ChildCompanyDataSetProvider(LoaderObservable loaderObservable, HybridId hybridId) {
            Intrinsics.checkNotNullParameter(hybridId, "companyId");
            this.dataSource = loaderObservable;
            this.companyId = hybridId;
        }

        // Companies outside the tree of the given company: not the company itself, its ancestors or its children.
        public static And buildCompanyTreeFilter(long j) {
            Attribute attribute = new Attribute(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactIdAttribute.ATTRIBUTE, null, 2, null);
            Filter filter = new Filter(attribute, new GraphExpression(new GraphExpressionParameter("ancestors", new Node(j, "company"))));
            Not not = new Not(filter);
            Attribute attribute2 = new Attribute(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactIdAttribute.ATTRIBUTE, null, 2, null);
            Filter filter2 = new Filter(attribute2, new Equals(new IntegerLiteral(j)));
            Not not2 = new Not(filter2);
            Attribute attribute3 = new Attribute(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactIdAttribute.ATTRIBUTE, null, 2, null);
            Filter filter3 = new Filter(attribute3, new GraphExpression(new GraphExpressionParameter("children", new Node(j, "company"))));
            // All four terms must hold. For j = 42 the result is And(isOrganisation, Not(id in
            // ancestors of 42), Not(id = 42), Not(id in children of 42)).
            Operation[] operations = {contactFilter, not, not2, new Not(filter3)};
            return new And(operations);
        }

        @Override
        public final rx.Observable<DataSetHolder> fetch() {
            rx.Observable scalarObservable;
            // With a remote id, the filter is built at once and emitted a single time.
            if (companyId.getRemoteId() != null) {
                scalarObservable = rx.internal.util.ScalarSynchronousObservable.create(buildCompanyTreeFilter(companyId.getRemoteId().longValue()));
            } else {
                // Only a local id is known, so the company is loaded first.
                Long localId = companyId.getLocalId();
                // Throws if the company has neither a remote id nor a local id.
                Intrinsics.checkNotNull(localId);
                final Uri uri = ProviderContract.ContactUris.uriFor(localId);
                // The loader id is the URI's hash code. ChildCompanyIdLambda maps the loaded
                // result to the Operation that the next map step casts to.
                scalarObservable = dataSource.observeLoader(uri.hashCode(), false, new CompanyLoaderFactory(uri)).map(new FunctionAdapter(new ChildCompanyIdLambda(this), 29)::call);
            }
            // Each emitted Operation becomes a contact QuadeNex through OperationToQuadeNex.
            rx.Observable w = scalarObservable.map(new FunctionAdapter(OperationToQuadeNex.INSTANCE, 28)::call);
            QuadeNexToHolder quadeNexToHolder = QuadeNexToHolder.INSTANCE;
            // The last mapping yields the DataSetHolder values that fetch promises.
            return w.map(new SwitchFunction(7)::map);
        }
    }

    public static final class Companion {
    }

    /**
     * Gives the same empty state for any query: the contacts empty title with the COMPANY kind.
     */
    public static final class ChildCompanyEmptyState implements ListConfigFactory {
        public final Resources resources;

        public ChildCompanyEmptyState(Resources resources) {
            this.resources = resources;
        }

        @Override
        public final HeaderStyle.Default createConfig(QuadeNex quadeNex) {
            Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
            // The query argument is checked for null but never read.
            String string = resources.getString(R.string.empty_title_contacts);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return new HeaderStyle.Default(string, EmptyStateKind.COMPANY);
        }
    }
}
