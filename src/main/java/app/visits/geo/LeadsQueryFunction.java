/*
 * Kotlin function that, given a Context, queries the captured lead URI with a subheader parameter
 * added and returns what QueryLoader.load yields. Each row is bound to LeadInfo through the shared
 * MicroOrm instance. RelatedEntityRepository observes it through observeLoader and keeps only the
 * first row via FirstLeadInfo.
 */
package app.visits.geo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;

import app.adapters.DispatchFunction;
import loaders.QueryLoader;
import binding.ModelBinding;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.ModelState.RelatedEntityInfo.LeadInfo;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import java.util.ArrayList;

public final class LeadsQueryFunction extends Lambda implements Function1 {
    public final Uri $leadsUri;

    public LeadsQueryFunction(Uri $leadsUri) {
        super(1);
        this.$leadsUri = $leadsUri;
    }

    @Override
    public final Object invoke(Object obj) {
        Context it = (Context) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // The captured URI is left unchanged, because buildUpon yields a copy that carries
        // subheader=1. That copy gains ?subheader=1, or &subheader=1 if the URI already has a
        // query.
        Uri leadUri = this.$leadsUri.buildUpon().appendQueryParameter("subheader", String.valueOf(1)).build();
        // Unlike the contact query, this one passes no extra projection columns.
        ArrayList projections = new ArrayList<>();
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        org.chalup.microorm.MicroOrm orm = ModelRegistry.adapters;
        ModelBinding rowMapper = DispatchFunction.newBinding(orm, orm, LeadInfo.class);
        QueryParams queryParams = new QueryParams(leadUri, projection.getProjection(), selection.getSelection(), selection.getSelectionArgs(), null, 9);
        return new QueryLoader<LeadInfo>(queryParams, ImmutableList.copyOf(projections), new RowListFunction(rowMapper)).load(it);
    }
}
