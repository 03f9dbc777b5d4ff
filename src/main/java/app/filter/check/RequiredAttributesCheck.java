/*
 * Ensures the query's projection includes the display attribute each model needs: the deal name
 * for DEAL and the display name for LEAD and CONTACT. The check subtracts the projection from the
 * required set and passes only when nothing is left.
 */
package app.filter.check;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;

import app.filters.FilterableModel;
import app.almetec.QuadeNex;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSetMultimap;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

import kotlin.collections.SetsKt;

import kotlin.text.StringsKt;

public final class RequiredAttributesCheck implements FilterCheck {
    /**
     * Built once in the static block with one attribute per model; a model without an entry gets
     * an empty set from get, so its check always passes.
     */
    public static final ImmutableSetMultimap<FilterableModel, Attribute> REQUIRED_ATTRIBUTES;
    public final QuadeNex query;
    public final WorkingList workingList;

    static {
        ImmutableSetMultimap.Builder builder = new ImmutableSetMultimap.Builder();
        builder.put(FilterableModel.DEAL, new Attribute(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealNameAttribute.ATTRIBUTE, null, 2, null));
        builder.put(FilterableModel.LEAD, new Attribute(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadDisplayNameAttribute.ATTRIBUTE, null, 2, null));
        builder.put(FilterableModel.CONTACT, new Attribute(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactDisplayNameAttribute.ATTRIBUTE, null, 2, null));
        ImmutableSetMultimap<FilterableModel, Attribute> multimap = builder.build();
        Intrinsics.checkNotNullExpressionValue(multimap, "build(...)");
        REQUIRED_ATTRIBUTES = multimap;
    }

    public RequiredAttributesCheck(WorkingList workingList, QuadeNex quadeNex) {
        this.query = quadeNex;
        this.workingList = workingList;
    }

    @Override // app.filter.check.FilterCheck
    public final FilterCheckResult check() {
        // Example: a DEAL query whose projection lacks the deal name attribute keeps that
        // attribute after minus, so the result is Unsupported and lists the required set. Extra
        // projected attributes do not matter, since only required ones are subtracted from.
        ImmutableSet collection = REQUIRED_ATTRIBUTES.get(this.query.filterableModel);
        return SetsKt.minus(collection, (Collection) (Iterable) this.query.projection).isEmpty() ? FilterCheckResult.Valid.INSTANCE : new FilterCheckResult.Unsupported(StringsKt.trimIndent("\n          Required attributes missing.\n          WorkingList:  " + this.workingList + ".\n          Required attributes: " + collection + ".\n          "), null);
    }
}
