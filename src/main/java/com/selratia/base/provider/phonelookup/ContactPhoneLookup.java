/*
 * Phone lookup source for a single number column on the contacts table, such as phone or mobile.
 * createQuery exposes each contact's _id as source_local_id and the chosen column as number. query
 * joins lookup rows tagged with sourceType back to undeleted contacts.
 */
package com.selratia.base.provider.phonelookup;

import app.agenda.Builders;
import callables.CallableType;
import sql.SqlQuery;

public final class ContactPhoneLookup extends AbstractPhoneLookup {
    public final String column;

    public ContactPhoneLookup(String column) {
        this.column = column;
    }

    @Override // com.selratia.base.provider.phonelookup.AbstractPhoneLookup
    public final SqlQuery.SqlCompiledQuery createQuery() {
        SqlQuery.SelectBuilder select = SqlQuery.select();
        select.selectColumn("_id");
        select.as("source_local_id");
        select.selectColumn(this.column);
        select.as("number");
        return select.from("contacts");
    }

    @Override // com.selratia.base.provider.phonelookup.LookupSource
    public final String sourceType() {
        // The tag starts with contacts( and hands the column name and a closing parenthesis to the
        // helper, so the column is part of the source type.
        StringBuilder builder = new StringBuilder("contacts(");
        return Builders.appendWrapped(builder, this.column, ")");
    }

    @Override // com.selratia.base.provider.phonelookup.LookupSource
    public final String query() {
        // callable_id is the contact's server id and callable_local_id its local _id, matched
        // against source_local_id.
        return "SELECT national_phone_number, country_code, extension, '" + CallableType.CONTACT.getName() + "' AS callable_type, contacts.id AS callable_id, contacts._id AS callable_local_id FROM phone_number_lookup JOIN contacts ON source_type = '" + sourceType() + "' AND contacts._id = source_local_id AND contacts.deleted_flag = 0";
    }
}
