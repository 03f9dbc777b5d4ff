/*
 * Loads, for a given context, the rows of the contacts content URI whose _id equals a fixed entity
 * id, and maps them to Association.Contact objects. The query requests the columns MicroOrm
 * declares for Association.Contact. QueryLoader.load runs it, and RowListFunction turns the rows
 * into a list through a MultiCallback for the same class.
 */
package app.notes.loaders;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;
import loaders.QueryLoader;
import app.onboarding.MultiCallback;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.notes.details.Association;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class EntityNotesLoader extends Lambda implements Function1 {
    public final long entityId;

    public EntityNotesLoader(long entityId) {
        super(1);
        this.entityId = entityId;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.ContactUris.CONTENT_URI;
        ArrayList arrayList = new ArrayList();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        org.chalup.microorm.MicroOrm microOrm = ModelRegistry.adapters;
        // Projection and row mapping both come from Association.Contact through the shared
        // MicroOrm adapters, so the queried columns are the ones declared for the class the rows
        // become.
        String[] b = microOrm.getProjection(Association.Contact.class);
        String[] copyOf = Arrays.copyOf(b, b.length);
        Collections.addAll(projectionBuilder.columns, copyOf);
        // The id goes in as a bound selection argument, not as text in the clause.
        selectionBuilder.where("_id=?", new Long[]{this.entityId});
        MultiCallback callback = new MultiCallback(microOrm, Association.Contact.class);
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(arrayList), new RowListFunction(callback)).load(context);
    }
}
