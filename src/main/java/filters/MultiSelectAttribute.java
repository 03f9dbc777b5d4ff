package filters;

import app.filters.FilterableModel;

import kotlin.text.StringsKt;

/**
 * A custom field attribute of a filterable model, as the multi-select filter and the filter checks
 * read it. Its name holds the custom field id, for contacts before a ":", read the same way as the
 * single-value custom field filters read it.
 */
public final class MultiSelectAttribute implements IdProvider {
    public final String attributeName;
    public final FilterableModel filterableModel;

    public MultiSelectAttribute(String attributeName, FilterableModel filterableModel) {
        this.attributeName = attributeName;
        this.filterableModel = filterableModel;
    }

    @Override
    public long id() {
        String idText = this.filterableModel == FilterableModel.CONTACT
                ? StringsKt.substringBefore(this.attributeName, ":", this.attributeName)
                : this.attributeName;
        return Long.parseLong(idText);
    }
}
