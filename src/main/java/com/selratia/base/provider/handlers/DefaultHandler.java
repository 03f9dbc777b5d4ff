/*
 * A provider for the ProviderTable models that adds no behaviour of its own. It only forwards the
 * database helper, content resolver, model registry, MIME type builder, model collection and
 * change-URI resolver to ModelContentProvider.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import com.selratia.base.provider.ProviderTables.ProviderTable;
import query.observe.ModelCollection;
import provider.ChangeUriResolver;
import provider.MimeTypeBuilder;
import provider.ModelContentProvider;
import provider.ModelRegistry;

public final class DefaultHandler extends ModelContentProvider<ProviderTable> {
    public DefaultHandler(SQLiteOpenHelper sQLiteOpenHelper, ContentResolver contentResolver, ModelRegistry modelRegistry, MimeTypeBuilder mimeTypeBuilder, ModelCollection modelCollection, ChangeUriResolver changeUriResolver) {
        super(sQLiteOpenHelper, contentResolver, modelRegistry, mimeTypeBuilder, modelCollection, changeUriResolver);
    }
}
