package app.filter.check;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;

import app.filters.FilterableModel;
import app.almetec.QuadeNex;

import com.google.common.collect.u1_2;
import com.google.common.collect.v1_2;

import app.collectionutil.k_2;

import java.util.Collection;

import su.b0_2;

import nv.i_2;

public final class RequiredAttributesCheck implements FilterCheck {
    /**
     * Each listed model requires its name attribute in the projection. Models without an entry
     * have an empty requirement, which always passes.
     */
    public static final v1_2<FilterableModel, Attribute> REQUIRED_ATTRIBUTES;
    public final QuadeNex query;
    public final WorkingList workingList;

    static {
        v1_2.a_2 builder = new v1_2.a_2();
        builder.g(FilterableModel.DEAL, new Attribute(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealNameAttribute.INSTANCE, null, 2, null));
        builder.g(FilterableModel.LEAD, new Attribute(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadDisplayNameAttribute.INSTANCE, null, 2, null));
        builder.g(FilterableModel.CONTACT, new Attribute(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactDisplayNameAttribute.INSTANCE, null, 2, null));
        v1_2<FilterableModel, Attribute> multimap = builder.f();
        k_2.e(multimap, "build(...)");
        REQUIRED_ATTRIBUTES = multimap;
    }

    public RequiredAttributesCheck(WorkingList workingList, QuadeNex quadeNex) {
        this.query = quadeNex;
        this.workingList = workingList;
    }

    @Override // app.filter.check.FilterCheck
    public final FilterCheckResult check() {
        u1_2 collection = REQUIRED_ATTRIBUTES.get(this.query.filterableModel);
        // The check passes only when every required attribute for this model appears in the
        // projection.
        return b0_2.k(collection, (Collection) (Iterable) this.query.projection).isEmpty() ? FilterCheckResult.Valid.INSTANCE : new FilterCheckResult.Unsupported(i_2.o0("\n          Required attributes missing.\n          WorkingList:  " + this.workingList + ".\n          Required attributes: " + collection + ".\n          "), null);
    }
}
