/*
 * Describes a picker list of organisation contacts and parcels itself as one optional company
 * remote id. create builds a contact query whose filter always requires the organisation flag and,
 * when the id is set, also excludes that company's subtree. The query feeds a QuadeNexFetcher,
 * ContactCardFormatter draws the cards, EmptyStateProvider gives the empty state and
 * ParentCompanyPickerConfigurer sets the options.
 */
package com.selratia.base.ui.list.blueprints;

import kotlin.collections.CollectionsKt;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.GraphExpression;
import com.selratia.base.telderen.GraphExpressionParameter;
import com.selratia.base.telderen.Node;
import com.selratia.base.telderen.Not;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.values.BooleanLiteral;
import com.selratia.base.ui.list.HeaderStyle;
import com.selratia.base.ui.list.ListSpec;
import com.selratia.base.ui.list.ListSpecBlueprint;
import com.selratia.base.util.ParcelExtensionsKt;

import app.list.cards.ContactCardFormatter;
import kotlin.collections.EmptyList;
import filters.OperationsKt;
import app.almetec.AdHocSource;
import app.almetec.QuadeNex;
import app.almetec.HybridContext;
import app.list.filters.QuadeNexFetcher;
import app.list.filters.EmptyStateKind;
import app.list.filters.ListConfigFactory;
import app.list.filters.ListFilterDependencies;
import app.list.filters.ListType;
import app.filters.FilterableModel;
import app.working.representation.ListDataSource;

import java.util.List;

public final class ParentCompanyPickerBlueprint implements ListSpecBlueprint {
    public static final Companion Companion = new Companion();

    public static final Parcelable.Creator<ParentCompanyPickerBlueprint> CREATOR = new Parcelable.Creator<ParentCompanyPickerBlueprint>() {
        @Override
        public final ParentCompanyPickerBlueprint createFromParcel(Parcel source) {
            // Must read back exactly what writeToParcel wrote with writeValue, and the id is a
            // nullable Long, so a written null has to be read back as well.
            return new ParentCompanyPickerBlueprint(ParcelExtensionsKt.readLong(source));
        }

        @Override
        public final ParentCompanyPickerBlueprint[] newArray(int size) {
            return new ParentCompanyPickerBlueprint[size];
        }
    };

    /**
     * A static condition shared by every instance: only contacts whose is-organisation attribute
     * equals true pass.
     */
    private static final Operation OrganizationFilter = new Filter(
            new Attribute(
                    AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactIsOrganisationAttribute.ATTRIBUTE,
                    null,
                    2,
                    null),
            new Equals(new BooleanLiteral(true)));

    /**
     * The remote id of the company whose subtree is excluded, or null to list every organisation.
     */
    private final Long companyRemoteId;

    private final EntityType entityType = EntityType.CONTACT;

    private final ListType listType = ListType.PICKER;

    @Override
    public final EntityType getEntityType() {
        return this.entityType;
    }

    @Override
    public final ListType getListType() {
        return this.listType;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // writeValue is used rather than writeLong so that a null id can be written.
        dest.writeValue(this.companyRemoteId);
    }

    // Excludes the companies in the subtree of the given company.
    private final Operation buildSubtreeFilter(long remoteId) {
        // Matches the contact id attribute against a graph expression naming the subtree of the
        // company Node with this remote id, and the match as a whole is negated.
        return new Not(new Filter(
                new Attribute(
                        AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactIdAttribute.ATTRIBUTE,
                        null,
                        2,
                        null),
                new GraphExpression(new GraphExpressionParameter("subtree", new Node(remoteId, "company")))));
    }

    private final Operation buildFilters(Long remoteId) {
        // With a null id, filterNotNull drops the empty slot and only OrganizationFilter remains.
        // With id 7, the list holds OrganizationFilter and the subtree exclusion for 7.
        List list = CollectionsKt.filterNotNull((Iterable) CollectionsKt.listOf(new Operation[]{OrganizationFilter, (remoteId != null) ? buildSubtreeFilter(remoteId) : null}));
        return OperationsKt.simplifyOperation(new And(list));
    }

    public ParentCompanyPickerBlueprint(Long companyRemoteId) {
        this.companyRemoteId = companyRemoteId;
    }

    /**
     * The empty-state header for this picker is the contacts empty title with the COMPANY kind,
     * and the QuadeNex argument is not read.
     */
    public static final class EmptyStateProvider implements ListConfigFactory {
        public final Resources resources;

        public EmptyStateProvider(Resources resources) {
            this.resources = resources;
        }

        @Override
        public final HeaderStyle.Default createConfig(QuadeNex quadeNex) {
            String string = this.resources.getString(R.string.empty_title_contacts);
            return new HeaderStyle.Default(string, EmptyStateKind.COMPANY);
        }
    }

    @Override
    public final ListSpec create(ListFilterDependencies dependencies) {
        // The contact query carries the filter built from companyRemoteId and a HybridContext of
        // AD_HOC source and LIST data source.
        QuadeNex quadeNex = new QuadeNex(FilterableModel.CONTACT, EmptyList.INSTANCE, EmptyList.INSTANCE, buildFilters(this.companyRemoteId), null, new HybridContext(AdHocSource.AD_HOC, ListDataSource.LIST), 80);
        // ListSpecFactory combines the fetcher, card formatter, empty state and option configurer
        // into the ListSpec, all built from the same dependencies.
        return ListSpec.ListSpecFactory.create(dependencies, new QuadeNexFetcher(quadeNex), ContactCardFormatter.instance, new EmptyStateProvider(dependencies.resources), new ParentCompanyPickerConfigurer(dependencies));
    }

    public static final class Companion {}
}
