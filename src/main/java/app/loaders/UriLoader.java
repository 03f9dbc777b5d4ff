/*
 * Loads the Visit rows behind the visit URI held in the given args. Each row is mapped to a Visit
 * through a binding built from the shared model adapter.
 */
package app.loaders;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import app.adapters.DispatchFunction;
import binding.ModelBinding;
import com.selratia.base.api.model.Visit;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import loaders.QueryLoader;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;

public final class UriLoader extends Lambda implements Function1 {
    public final DaldeTorVisitArgsProvider.DaldeTorVisitModelArgs query;

    public UriLoader(DaldeTorVisitArgsProvider.DaldeTorVisitModelArgs query) {
        super(1);
        this.query = query;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        // visitUri is read each time invoke runs, not when the loader is built.
        Uri uri = this.query.visitUri;
        ArrayList arrayList = new ArrayList();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        org.chalup.microorm.MicroOrm microOrm = ModelRegistry.adapters;
        // No projection columns or where clause are added here, so the URI alone decides which
        // rows come back.
        ModelBinding multiCallback = DispatchFunction.newBinding(microOrm, microOrm, Visit.class);
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(arrayList), new RowListFunction(multiCallback)).load(context);
    }
}
