/*
 * Loads the lead row whose id equals entityId from the lead content URI, with a subheader query
 * parameter added. It projects the columns MicroOrm maps for LeadInfo and turns the rows into
 * objects through MultiCallback. The value of QueryLoader.load for the given Context is returned
 * unchanged; RelatedEntityLoader then keeps its first element.
 */
package app.loaders;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import app.onboarding.MultiCallback;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import loaders.QueryLoader;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.visits.daldetor.DaldeTorVisitMvp;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.chalup.microorm.MicroOrm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class LeadInfoLoader extends Lambda implements Function1 {
    /**
     * Matched against the id column of the lead query.
     */
    public final long entityId;

    public LeadInfoLoader(long j) {
        super(1);
        this.entityId = j;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        // A null Context is rejected before the URI is built.
        Intrinsics.checkNotNullParameter(context, "context");
        Uri.Builder buildUpon = ProviderContract.LeadUris2.contentUri.buildUpon();
        // String.valueOf(1) is "1", so the query URI ends with subheader=1, for example a base URI
        // followed by ?subheader=1.
        buildUpon.appendQueryParameter("subheader", String.valueOf(1));
        Uri build = buildUpon.build();
        ArrayList list = new ArrayList();
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        MicroOrm microOrm = ModelRegistry.adapters;
        String[] strArr2 = microOrm.getProjection(DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.RelatedEntityInfo.LeadInfo.class);
        // Copies the ORM projection into the builder, so only the fields LeadInfo maps are
        // selected.
        Collections.addAll(projectionBuilder.columns, Arrays.copyOf(strArr2, strArr2.length));
        // Selects only the row whose id equals entityId; for example, 7 matches id 7.
        selection.where("id = ?", new Long[]{this.entityId});
        // Uses the same MicroOrm as the projection, so the mapped fields match the selected
        // columns.
        final MultiCallback multiCallback = new MultiCallback(microOrm, DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.RelatedEntityInfo.LeadInfo.class);
        QueryLoader queryLoader = new QueryLoader(new QueryParams(build, projectionBuilder.build(), selection.getSelection(), selection.getSelectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(multiCallback));
        // The query runs against the URI that carries the extra parameter, not the bare content
        // URI.
        return queryLoader.load(context);
    }
}
