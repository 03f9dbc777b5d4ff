package app.attributes2;

import kotlin.NoWhenBranchMatchedException;

/**
 * Implements the visibility rule by listing every known attribute instance explicitly, so a newly
 * added attribute is not silently accepted or rejected; it reaches the final branch and throws
 * until it is placed in one of the lists.
 */
public final class FieldVisibilityFilter implements FieldVisibilityPredicate {
    /**
     * Returns false for a few excluded attributes and true for every other known attribute,
     * custom field attributes included. Any other attribute throws.
     */
    @Override
    public final boolean accepts(AttributeSupport attribute) {
        // The excluded set is checked first. An attribute placed in both this list and the
        // accepted list is therefore rejected, because the first matching branch wins.
        if (attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupportGrouped.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport33.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport25.instance)) {
            // Only RelatedSupportGrouped, NestedSupport33 and ExtendedSupport25 reach this return.
            // Each of them is accepted by FieldEditabilityFilter, so these three count as editable
            // even though they are not visible.
            return false;
        } else if (attribute.equals(AttributeSupport.SingleAttributeSupport.CurrencyAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.TextAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.GroupedAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.OwnerAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.CountAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.TagAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.NumberAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.BooleanAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.DateAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.ValueAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.RangeAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.ListAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.SearchAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.ContactAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.ProductAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.UserAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.LeadAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.DealAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.ActivityAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.CompanyAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.EmailAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.TimeAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.PhoneAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.AddressAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.CallAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.CompositeAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.StageAttributeSupport.instance)

                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport01.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport02.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupportPrimary.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport03.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport04.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport05.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport06.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport07.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport08.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport09.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport10.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport11.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport12.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport13.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport14.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport15.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport16.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport17.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport18.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport19.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport20.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport21.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport22.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport23.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport24.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport25.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport26.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport27.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport28.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport29.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport30.instance)

                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport01.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport02.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport03.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport04.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport05.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport06.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport07.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport08.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport09.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport10.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport11.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport12.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport13.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport14.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport15.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport16.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport17.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport18.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport19.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport20.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport21.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport22.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport23.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport24.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport25.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport26.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport27.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport28.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport29.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport30.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport31.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport32.instance)

                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport24.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport09.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport10.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport12.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport01.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport22.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport21.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport20.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport19.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport13.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport06.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport07.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport08.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport16.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport17.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport18.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport11.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport14.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport15.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport03.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport04.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport05.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport02.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport23.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport26.instance)) {
            // This list names every SingleAttributeSupport instance, RelatedSupport01 to 30 plus
            // RelatedSupportPrimary, NestedSupport01 to 32 and ExtendedSupport01 to 26 except 25.
            // Together with the three rejected instances above, that covers each named instance in
            // the four families exactly once.
            return true;
        } else if (attribute instanceof AttributeSupport.CustomFieldSupportedAttribute) { // custom field attribute
            // Custom field attributes are matched by type rather than by instance, so every custom
            // field is visible whatever its field type. FieldEditabilityFilter, by contrast,
            // decides by the field type.
            return true;
        } else {
            // Any attribute not listed above and not a custom field ends up here. The exception
            // comes from the Kotlin runtime and marks an unhandled case, so callers get an
            // exception rather than a boolean for such input.
            throw new NoWhenBranchMatchedException();
        }
    }
}
