package app.attributes2;

import app.customfields.CustomFieldType;
import kotlin.NoWhenBranchMatchedException;

/** Accepts or rejects an attribute; custom field attributes are decided by their field type. */
public final class FieldEditabilityFilter implements FieldEditabilityPredicate {
    /** See [FieldEditabilityPredicate.accepts]. */
    @Override
    public final boolean accepts(AttributeSupport attribute) {
        // Like the visibility filter, this enumerates every known attribute instance, so an
        // unlisted attribute throws instead of getting a default answer. The rejected set is
        // tested first, and an instance appearing in both lists is treated as not editable.
        if (attribute.equals(AttributeSupport.SingleAttributeSupport.CurrencyAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.TextAttributeSupport.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport08.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport20.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport31.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.TagAttributeSupport.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport27.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport28.instance)) {
            // Eight instances are not editable: Currency, Text and Tag from the single family,
            // ExtendedSupport08, RelatedSupport20, 27 and 28, and NestedSupport31. All eight are
            // accepted by FieldVisibilityFilter, so they are visible but read-only.
            return false;
        } else if (attribute.equals(AttributeSupport.SingleAttributeSupport.GroupedAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.OwnerAttributeSupport.instance)
                || attribute.equals(AttributeSupport.SingleAttributeSupport.CountAttributeSupport.instance)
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
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupportGrouped.instance)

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
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport21.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport22.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport23.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport24.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport25.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport26.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport29.instance)
                || attribute.equals(AttributeSupport.RelatedAttributeSupport.RelatedSupport30.instance)
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport33.instance)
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
                || attribute.equals(AttributeSupport.NestedAttributeSupport.NestedSupport32.instance)
                || attribute.equals(AttributeSupport.ExtendedAttributeSupport.ExtendedSupport25.instance)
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
            // This list holds every remaining instance of the four families, including
            // RelatedSupportGrouped, NestedSupport33 and ExtendedSupport25, which the visibility
            // filter rejects. When adding a new attribute instance, place it in one list here and
            // in one list in FieldVisibilityFilter; otherwise both methods throw for it.
            return true;
        } else if (attribute instanceof AttributeSupport.CustomFieldSupportedAttribute) { // custom field attribute
            // The custom field cast is safe because of the instanceof check just above.
            // Editability for these attributes comes only from the field's type, never from the
            // particular field.
            CustomFieldType type = ((AttributeSupport.CustomFieldSupportedAttribute) attribute).customField.type;
            // Every CustomFieldType constant named below is either rejected or accepted
            // explicitly. A constant added to the enum later falls to default and throws rather
            // than being silently treated as editable.
            switch (type) {
                case URL:
                case MULTI_SELECT_LIST:
                case PHONE:
                    // URL, multi-select list and phone custom fields are visible through the
                    // visibility filter but are never editable.
                    return false;
                case TEXT:
                case STRING:
                case NUMBER:
                case LIST:
                case DATE:
                case DATETIME:
                case BOOL:
                case EMAIL:
                case ADDRESS:
                case BOOLEAN:
                    // BOOL and BOOLEAN are separate constants and both are accepted here; each
                    // must be listed on its own for the switch to cover it.
                    return true;
                default:
                    // Reached only for a CustomFieldType constant that is not named above. The
                    // switch also throws NullPointerException if the field type is null, since
                    // switching on a null enum fails in Java.
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            // Any attribute that is neither a listed instance nor a custom field throws, which
            // matches the behaviour of the visibility filter.
            throw new NoWhenBranchMatchedException();
        }
    }
}
