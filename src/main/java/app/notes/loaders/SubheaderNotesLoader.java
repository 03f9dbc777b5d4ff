/*
 * Loads the lead rows for a fixed entity id and maps them to Association.Lead objects, run when
 * given a context. The id is built into the URI by LeadUris2.uriFor instead of a where clause, and
 * a subheader query parameter of 1 is appended. The columns MicroOrm declares for Association.Lead
 * are requested; QueryLoader.load runs the query, and RowListFunction builds the list through a
 * MultiCallback.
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

public final class SubheaderNotesLoader extends Lambda implements Function1 {
    public final long entityId;

    public SubheaderNotesLoader(long entityId) {
        super(1);
        this.entityId = entityId;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri.Builder buildUpon = ProviderContract.LeadUris2.uriFor(this.entityId).buildUpon();
        // buildUpon works on a copy, so the parameter goes into a new URI and the one from uriFor
        // stays as it was.
        buildUpon.appendQueryParameter("subheader", String.valueOf(1));
        Uri build = buildUpon.build();
        ArrayList arrayList = new ArrayList();
        // The selection stays empty because the entity id is already part of the URI.
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        org.chalup.microorm.MicroOrm microOrm = ModelRegistry.adapters;
        String[] b = microOrm.getProjection(Association.Lead.class);
        String[] copyOf = Arrays.copyOf(b, b.length);
        Collections.addAll(projectionBuilder.columns, copyOf);
        MultiCallback callback = new MultiCallback(microOrm, Association.Lead.class);
        return new QueryLoader<>(new QueryParams(build, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(arrayList), new RowListFunction(callback)).load(context);
    }
}
