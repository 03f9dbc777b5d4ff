package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import com.selratia.base.util.SelectorFunction;
import app.filters.FilterAttribute;
import filtering.FilterableModel;
import app.filters.StringAttributeFactory;
import app.filters.ValueToStringConverter;

/**
 * Display name for leads: "first last", otherwise the last name, otherwise the company name.
 */
public final class DisplayNameFetcher extends FilterAttribute {

    public final yk.b_2.b_3 displayNameColumn;

    public DisplayNameFetcher() {
        super("display_name");

        // The fallbacks are tried in order, so a lead with no name at all still gets its company
        // name.
        displayNameColumn = yk.b_2.b(
                yk.b_2.e(
                        yk.b_2.d("leads", "first_name"),
                        yk.b_2.m(" "),
                        yk.b_2.d("leads", "last_name")
                ),
                yk.b_2.d("leads", "last_name"),
                yk.b_2.d("leads", "company_name")
        );
    }

    @Override
    public boolean addCondition(FilterableModel filterableModel, yk.e_2.q_2 query, yk.b_2.b_3 condition, boolean filteringDisabled) {
        return false;
    }

    @Override
    public yk.b_2.d_2[] getProjection() {
        return new yk.b_2.d_2[]{displayNameColumn};
    }

    @Override
    public FilterAttribute.AttributeValueFactory parseAttribute(Cursor cursor) {
        // Read as plain text; the value is computed in SQL, not stored.
        return new StringAttributeFactory(attributeName);
    }

    @Override
    public yk.b_2.c_2 getNullOrdering() {
        return yk.b_2.c_2.LOCALIZED;
    }

    @Override
    public yk.b_2.e_2 getTable() {
        // Sorting uses the same combined expression, so it matches what is shown.
        return this.displayNameColumn;
    }

    @Override
    public FilterAttribute.QueryResult createResult(xk.b_2 cursor, ImmutableSet<Uri> uris, Bundle extras) {
        return new ValueToStringConverter(
                attributeName,
                uris,
                SelectorFunction.readColumnMap(displayNameColumn.f(), cursor, new xk.c_2("_id", 2)),
                0
        );
    }
}
