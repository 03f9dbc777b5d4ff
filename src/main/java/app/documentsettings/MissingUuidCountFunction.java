/*
 * Function applied to a Unit tick. It counts rows of the documents content provider whose uuid
 * column is null, using the dependencies' content resolver, and returns true when at least one
 * such row exists.
 */
package app.documentsettings;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import query.QueryBuilder;

public final class MissingUuidCountFunction extends Lambda implements Function1 {

    public final DocumentsSettingsDependencies dependencies;

    public MissingUuidCountFunction(DocumentsSettingsDependencies dependencies) {
        super(1);
        this.dependencies = dependencies;
    }

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((Unit) it, "it");
        Uri documentsUri = ProviderContract.Documents.CONTENT_URI;
        final QueryBuilder query = new QueryBuilder(documentsUri);
        // The condition is a literal SQL fragment with no selection arguments.
        query.selection.add("uuid IS NULL", new Object[0]);
        return CursorHelpers.countRows(dependencies.contentResolver, query) > 0;
    }
}
