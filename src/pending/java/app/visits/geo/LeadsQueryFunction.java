package app.visits.geo;

import android.content.Context;
import android.net.Uri;

import app.adapters.DispatchFunction;
import app.loaders.QueryLoader;
import app.mapping.RowMapper;
import account.QueryParams;
import app.selection.ProjectionBuilder;
import app.selection.SelectionBuilder;
import com.selratia.base.ui.visits.geo.MilaTroMvp$Model.ModelState.RelatedEntityInfo.LeadInfo;
import com.selratia.base.util.DatabaseTypeAdapters;
import com.google.common.collect.i1_2;
import com.google.common.collect.v2_2;
import java.util.ArrayList;

public final class LeadsQueryFunction extends fv.l_2 implements ev.l_2 {
    public final Uri $leadsUri;

    public LeadsQueryFunction(Uri $leadsUri) {
        super(1);
        this.$leadsUri = $leadsUri;
    }

    @Override
    public final Object invoke(Object obj) {
        Context it = (Context) obj;
        fv.k_2.f(it, "it");
        // Appends subheader=1 to the leads URI, so a URI ending in leads/5 becomes
        // leads/5?subheader=1.
        Uri leadUri = this.$leadsUri.buildUpon().appendQueryParameter("subheader", String.valueOf(1)).build();
        // Starts with an empty extra-projection list, whereas the contacts query builds its list
        // from the context.
        ArrayList projections = new ArrayList<>();
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        mw.j_2 orm = DatabaseTypeAdapters.adapters;
        RowMapper rowMapper = DispatchFunction.newBinding(orm, orm, LeadInfo.class);
        QueryParams queryParams = new QueryParams(leadUri, projection.getProjection(), selection.getSelection(), selection.getSelectionArgs(), null, 9);
        return new QueryLoader<LeadInfo>(queryParams, i1_2.p(projections), new v2_2(rowMapper)).load(it);
    }
}
