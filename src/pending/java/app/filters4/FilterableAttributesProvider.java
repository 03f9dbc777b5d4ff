package app.filters4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.attributes2.AttributeSupport;
import app.attributes2.AttributeSupport.ExtendedAttributeSupport;
import app.attributes2.AttributeSupport.NestedAttributeSupport;
import app.attributes2.AttributeSupport.RelatedAttributeSupport;
import app.attributes2.AttributeSupport.SingleAttributeSupport;
import app.filters.FilterableModel;

import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;

import customfields.CustomFieldsSource;

import rx.internal.operators.OperatorDistinctUntilChanged;

import java.util.List;

/**
 * Builds the filterable attributes for a model: its custom fields, followed by a fixed built-in
 * list, followed by one preference-dependent attribute.
 */
public final class FilterableAttributesProvider implements FilterableAttributesSource {
    public final CustomFieldsSource customFieldsProvider;

    /**
     * A null customFieldsProvider fails here, not on first use.
     */
    public FilterableAttributesProvider(CustomFieldsSource customFieldsProvider) {
        Intrinsics.checkNotNullParameter(customFieldsProvider, "customFieldsProvider");
        this.customFieldsProvider = customFieldsProvider;
    }

    @Override
    public final rx.Observable<List<AttributeSupport>> attributesFor(FilterableModel filterableModel) {
        // Each model gets its own fixed list; the order below is the order the attributes appear
        // in the result, after the custom fields.
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        List l;
        switch (filterableModel) {
            // Leads have no number, boolean, lead, deal or activity entries, and they take related
            // items 1 to 31.
            case LEAD:
                l = CollectionsKt.listOf(new AttributeSupport[]{SingleAttributeSupport.CurrencyAttributeSupport.INSTANCE, SingleAttributeSupport.TextAttributeSupport.INSTANCE, SingleAttributeSupport.CountAttributeSupport.INSTANCE, SingleAttributeSupport.TagAttributeSupport.INSTANCE, SingleAttributeSupport.ValueAttributeSupport.INSTANCE, SingleAttributeSupport.RangeAttributeSupport.INSTANCE, SingleAttributeSupport.ListAttributeSupport.INSTANCE, SingleAttributeSupport.SearchAttributeSupport.INSTANCE, SingleAttributeSupport.ContactAttributeSupport.INSTANCE, SingleAttributeSupport.ProductAttributeSupport.INSTANCE, SingleAttributeSupport.UserAttributeSupport.INSTANCE, SingleAttributeSupport.CompanyAttributeSupport.INSTANCE, SingleAttributeSupport.EmailAttributeSupport.INSTANCE, SingleAttributeSupport.TimeAttributeSupport.INSTANCE, SingleAttributeSupport.PhoneAttributeSupport.INSTANCE, SingleAttributeSupport.AddressAttributeSupport.INSTANCE, SingleAttributeSupport.CallAttributeSupport.INSTANCE, SingleAttributeSupport.CompositeAttributeSupport.INSTANCE, SingleAttributeSupport.StageAttributeSupport.INSTANCE, RelatedAttributeSupport.RelatedItem1.INSTANCE, RelatedAttributeSupport.RelatedItem2.INSTANCE, RelatedAttributeSupport.RelatedItem3.INSTANCE, RelatedAttributeSupport.RelatedItem4.INSTANCE, RelatedAttributeSupport.RelatedItem5.INSTANCE, RelatedAttributeSupport.RelatedItem6.INSTANCE, RelatedAttributeSupport.RelatedItem7.INSTANCE, RelatedAttributeSupport.RelatedItem8.INSTANCE, RelatedAttributeSupport.RelatedItem9.INSTANCE, RelatedAttributeSupport.RelatedItem10.INSTANCE, RelatedAttributeSupport.RelatedItem11.INSTANCE, RelatedAttributeSupport.RelatedItem12.INSTANCE, RelatedAttributeSupport.RelatedItem13.INSTANCE, RelatedAttributeSupport.RelatedItem14.INSTANCE, RelatedAttributeSupport.RelatedItem15.INSTANCE, RelatedAttributeSupport.RelatedItem16.INSTANCE, RelatedAttributeSupport.RelatedItem17.INSTANCE, RelatedAttributeSupport.RelatedItem18.INSTANCE, RelatedAttributeSupport.RelatedItem19.INSTANCE, RelatedAttributeSupport.RelatedItem20.INSTANCE, RelatedAttributeSupport.RelatedItem21.INSTANCE, RelatedAttributeSupport.RelatedItem22.INSTANCE, RelatedAttributeSupport.RelatedItem23.INSTANCE, RelatedAttributeSupport.RelatedItem24.INSTANCE, RelatedAttributeSupport.RelatedItem25.INSTANCE, RelatedAttributeSupport.RelatedItem26.INSTANCE, RelatedAttributeSupport.RelatedItem27.INSTANCE, RelatedAttributeSupport.RelatedItem28.INSTANCE, RelatedAttributeSupport.RelatedItem29.INSTANCE, RelatedAttributeSupport.RelatedItem30.INSTANCE, RelatedAttributeSupport.RelatedItem31.INSTANCE});
                break;
            // Contacts take nested items 1 to 33 after the single attributes.
            case CONTACT:
                l = CollectionsKt.listOf(new AttributeSupport[]{SingleAttributeSupport.CurrencyAttributeSupport.INSTANCE, SingleAttributeSupport.TextAttributeSupport.INSTANCE, SingleAttributeSupport.CountAttributeSupport.INSTANCE, SingleAttributeSupport.TagAttributeSupport.INSTANCE, SingleAttributeSupport.NumberAttributeSupport.INSTANCE, SingleAttributeSupport.BooleanAttributeSupport.INSTANCE, SingleAttributeSupport.ValueAttributeSupport.INSTANCE, SingleAttributeSupport.RangeAttributeSupport.INSTANCE, SingleAttributeSupport.ListAttributeSupport.INSTANCE, SingleAttributeSupport.SearchAttributeSupport.INSTANCE, SingleAttributeSupport.ContactAttributeSupport.INSTANCE, SingleAttributeSupport.ProductAttributeSupport.INSTANCE, SingleAttributeSupport.UserAttributeSupport.INSTANCE, SingleAttributeSupport.LeadAttributeSupport.INSTANCE, SingleAttributeSupport.DealAttributeSupport.INSTANCE, SingleAttributeSupport.ActivityAttributeSupport.INSTANCE, SingleAttributeSupport.CompanyAttributeSupport.INSTANCE, SingleAttributeSupport.EmailAttributeSupport.INSTANCE, SingleAttributeSupport.TimeAttributeSupport.INSTANCE, SingleAttributeSupport.PhoneAttributeSupport.INSTANCE, SingleAttributeSupport.AddressAttributeSupport.INSTANCE, SingleAttributeSupport.CallAttributeSupport.INSTANCE, SingleAttributeSupport.CompositeAttributeSupport.INSTANCE, SingleAttributeSupport.StageAttributeSupport.INSTANCE, NestedAttributeSupport.NestedItem1.INSTANCE, NestedAttributeSupport.NestedItem2.INSTANCE, NestedAttributeSupport.NestedItem3.INSTANCE, NestedAttributeSupport.NestedItem4.INSTANCE, NestedAttributeSupport.NestedItem5.INSTANCE, NestedAttributeSupport.NestedItem6.INSTANCE, NestedAttributeSupport.NestedItem7.INSTANCE, NestedAttributeSupport.NestedItem8.INSTANCE, NestedAttributeSupport.NestedItem9.INSTANCE, NestedAttributeSupport.NestedItem10.INSTANCE, NestedAttributeSupport.NestedItem11.INSTANCE, NestedAttributeSupport.NestedItem12.INSTANCE, NestedAttributeSupport.NestedItem13.INSTANCE, NestedAttributeSupport.NestedItem14.INSTANCE, NestedAttributeSupport.NestedItem15.INSTANCE, NestedAttributeSupport.NestedItem16.INSTANCE, NestedAttributeSupport.NestedItem17.INSTANCE, NestedAttributeSupport.NestedItem18.INSTANCE, NestedAttributeSupport.NestedItem19.INSTANCE, NestedAttributeSupport.NestedItem20.INSTANCE, NestedAttributeSupport.NestedItem21.INSTANCE, NestedAttributeSupport.NestedItem22.INSTANCE, NestedAttributeSupport.NestedItem23.INSTANCE, NestedAttributeSupport.NestedItem24.INSTANCE, NestedAttributeSupport.NestedItem25.INSTANCE, NestedAttributeSupport.NestedItem26.INSTANCE, NestedAttributeSupport.NestedItem27.INSTANCE, NestedAttributeSupport.NestedItem28.INSTANCE, NestedAttributeSupport.NestedItem29.INSTANCE, NestedAttributeSupport.NestedItem30.INSTANCE, NestedAttributeSupport.NestedItem31.INSTANCE, NestedAttributeSupport.NestedItem32.INSTANCE, NestedAttributeSupport.NestedItem33.INSTANCE});
                break;
            // Deals have no email, time, phone, address or call entries, and they take extended
            // items 1 to 26.
            case DEAL:
                l = CollectionsKt.listOf(new AttributeSupport[]{SingleAttributeSupport.CurrencyAttributeSupport.INSTANCE, SingleAttributeSupport.TextAttributeSupport.INSTANCE, SingleAttributeSupport.CountAttributeSupport.INSTANCE, SingleAttributeSupport.TagAttributeSupport.INSTANCE, SingleAttributeSupport.NumberAttributeSupport.INSTANCE, SingleAttributeSupport.BooleanAttributeSupport.INSTANCE, SingleAttributeSupport.ValueAttributeSupport.INSTANCE, SingleAttributeSupport.RangeAttributeSupport.INSTANCE, SingleAttributeSupport.ListAttributeSupport.INSTANCE, SingleAttributeSupport.SearchAttributeSupport.INSTANCE, SingleAttributeSupport.ContactAttributeSupport.INSTANCE, SingleAttributeSupport.ProductAttributeSupport.INSTANCE, SingleAttributeSupport.UserAttributeSupport.INSTANCE, SingleAttributeSupport.LeadAttributeSupport.INSTANCE, SingleAttributeSupport.DealAttributeSupport.INSTANCE, SingleAttributeSupport.ActivityAttributeSupport.INSTANCE, SingleAttributeSupport.CompanyAttributeSupport.INSTANCE, SingleAttributeSupport.CompositeAttributeSupport.INSTANCE, SingleAttributeSupport.StageAttributeSupport.INSTANCE, ExtendedAttributeSupport.ExtendedItem1.INSTANCE, ExtendedAttributeSupport.ExtendedItem2.INSTANCE, ExtendedAttributeSupport.ExtendedItem3.INSTANCE, ExtendedAttributeSupport.ExtendedItem4.INSTANCE, ExtendedAttributeSupport.ExtendedItem5.INSTANCE, ExtendedAttributeSupport.ExtendedItem6.INSTANCE, ExtendedAttributeSupport.ExtendedItem7.INSTANCE, ExtendedAttributeSupport.ExtendedItem8.INSTANCE, ExtendedAttributeSupport.ExtendedItem9.INSTANCE, ExtendedAttributeSupport.ExtendedItem10.INSTANCE, ExtendedAttributeSupport.ExtendedItem11.INSTANCE, ExtendedAttributeSupport.ExtendedItem12.INSTANCE, ExtendedAttributeSupport.ExtendedItem13.INSTANCE, ExtendedAttributeSupport.ExtendedItem14.INSTANCE, ExtendedAttributeSupport.ExtendedItem15.INSTANCE, ExtendedAttributeSupport.ExtendedItem16.INSTANCE, ExtendedAttributeSupport.ExtendedItem17.INSTANCE, ExtendedAttributeSupport.ExtendedItem18.INSTANCE, ExtendedAttributeSupport.ExtendedItem19.INSTANCE, ExtendedAttributeSupport.ExtendedItem20.INSTANCE, ExtendedAttributeSupport.ExtendedItem21.INSTANCE, ExtendedAttributeSupport.ExtendedItem22.INSTANCE, ExtendedAttributeSupport.ExtendedItem23.INSTANCE, ExtendedAttributeSupport.ExtendedItem24.INSTANCE, ExtendedAttributeSupport.ExtendedItem25.INSTANCE, ExtendedAttributeSupport.ExtendedItem26.INSTANCE});
                break;
            // Any other model is rejected before custom fields are fetched.
            default:
                throw new IllegalStateException("Unsupported filterable model: " + filterableModel);
        }
        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        // The session setting picks which single attribute is appended last: grouped when enabled,
        // owner otherwise.
        SingleAttributeSupport preferredAttributeSupport = SessionPreferences.hasCurrentAccountPermissionsTree() ? SingleAttributeSupport.GroupedAttributeSupport.INSTANCE : SingleAttributeSupport.OwnerAttributeSupport.INSTANCE;
        // Each emission of custom fields is mapped to attributes, passed through the OperatorDistinctUntilChanged
        // operator, and then merged with the fixed list; a new emission of fields yields a new
        // full list.
        return this.customFieldsProvider.fieldsFor(filterableModel).map(new app.filters4.DispatchingCallback(0, new AttributeDataTypeMapper(filterableModel))).lift(OperatorDistinctUntilChanged.instance()).map(new app.engage.sequencepicker.DispatchingCallback(29, new AttributeListMapper(l, preferredAttributeSupport)));
    }
}
