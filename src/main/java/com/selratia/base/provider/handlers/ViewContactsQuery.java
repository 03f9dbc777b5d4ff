/*
 * Builds the query for the contacts collection route: it selects from view_contacts after the
 * owning handler's smart filter has been added from the request URI.
 */
package com.selratia.base.provider.handlers;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.selratia.base.provider.ProviderTables;
import app.filters.FilterableModel;
import sql.SqlQuery;

public final class ViewContactsQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    private final ContactsProviderHandler contactsHandler;

    /**
     * The qualified super call makes the handler the enclosing instance and names view_contacts as
     * the table. The collection route passes no extra URI fragments.
     */
    public ViewContactsQuery(ContactsProviderHandler contactsHandler, String... uriFragments) {
        contactsHandler.super("view_contacts", uriFragments);
        this.contactsHandler = contactsHandler;
    }

    /**
     * The filter changes the from clause in place, which is then returned cast to the compiled
     * select.
     */
    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(final Uri uri) {
        SqlQuery.FromClause f = SqlQuery.select().from("view_contacts");
        FilterableModel model = FilterableModel.CONTACT;
        SQLiteDatabase readableDatabase = contactsHandler.databaseHelper.getReadableDatabase();
        contactsHandler.viewUpdater.applyFilter("view_contacts", uri, f,
                model, readableDatabase);
        return (SqlQuery.SelectBuilder.SelectImpl) f;
    }
}
