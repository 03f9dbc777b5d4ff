/*
 * Loads the TalvaVioData rows for one visit when invoked with a Context. It queries the visit
 * outcomes content URI for rows whose id equals visitId, and requests only the columns the model
 * adapter knows for TalvaVioData. It returns whatever QueryLoader.load produces for that query and
 * row mapping.
 */
package app.loaders;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import app.onboarding.MultiCallback;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.visits.daldetor.DaldeTorVisitMvp;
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
import java.util.Arrays;
import java.util.Collections;

public final class TalvaVioLoader extends Lambda implements Function1 {
    public final long visitId;

    public TalvaVioLoader(long j) {
        // Arity 1 marks invoke as taking one argument, the Context.
        super(1);
        this.visitId = j;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.VisitOutcomes.CONTENT_URI;
        ArrayList arrayList = new ArrayList();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        org.chalup.microorm.MicroOrm microOrm = ModelRegistry.adapters;
        String[] columnsFor = microOrm.getProjection(DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.TalvaVioData.class);
        // The projection is exactly the columns the adapter maps for TalvaVioData, so the
        // callback finds each field it reads.
        Collections.addAll(projectionBuilder.columns, Arrays.copyOf(columnsFor, columnsFor.length));
        // The id is passed as a bound argument rather than written into the text, so the selection
        // string stays "id = ?".
        selectionBuilder.where("id = ?", new Long[]{Long.valueOf(this.visitId)});
        // arrayList is always empty; each row becomes a TalvaVioData through the same adapter.
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(arrayList), new RowListFunction(new MultiCallback(microOrm, DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.TalvaVioData.class))).load(context);
    }
}
