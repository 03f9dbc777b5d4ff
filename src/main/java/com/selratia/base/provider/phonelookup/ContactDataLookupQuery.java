/*
 * Phone-lookup source backed by one phone column of contact_data: it selects each row's id and
 * number for indexing, labels its phone_number_lookup entries with a source type built from that
 * column, and joins those entries back to non-deleted contact data and their non-deleted leads.
 */
package com.selratia.base.provider.phonelookup;

import callables.CallableType;
import sql.SqlQuery;
import app.agenda.Builders;

public final class ContactDataLookupQuery extends AbstractPhoneLookup {

    public final String columnName;

    public ContactDataLookupQuery(String columnName) {
        this.columnName = columnName;
    }

    @Override
    public final SqlQuery.SqlCompiledQuery createQuery() {
        // The aliases match the Column names in ContactPhoneNumber, source_local_id and number, so
        // each row maps onto that class.
        SqlQuery.SelectBuilder builder = SqlQuery.select();
        builder.column("_id");
        builder.as("source_local_id");
        builder.column(columnName);
        builder.as("number");
        return builder.from("contact_data");
    }

    @Override
    public final String sourceType() {
        return Builders.concat(
                new StringBuilder("contact_data("),
                columnName,
                ")"
            );
    }

    /**
     * Filtering on sourceType(), the same string written with each entry, keeps entries from other
     * columns or sources out of the join; every match reports the lead's ids with callable type
     * LEAD.
     */
    @Override
    public final String query() {
        return "SELECT national_phone_number, country_code, extension, '" + CallableType.LEAD.getName()
                + "' AS callable_type, leads.id AS callable_id, leads._id AS callable_local_id FROM phone_number_lookup JOIN contact_data ON source_type = '"
                + sourceType()
                + "' AND contact_data._id = source_local_id AND contact_data.deleted_flag = 0 JOIN leads ON contact_data.lead_id = leads.id AND leads.deleted_flag = 0";
    }
}
