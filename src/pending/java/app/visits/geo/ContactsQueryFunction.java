package app.visits.geo;

import android.content.Context;
import android.net.Uri;

import app.adapters.DispatchFunction;
import app.loaders.QueryLoader;
import app.mapping.RowMapper;
import account.QueryParams;
import app.selection.ProjectionBuilder;
import app.selection.SelectionBuilder;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.ui.visits.geo.MilaTroMvp$Model.ModelState.RelatedEntityInfo.ContactInfo;
import com.selratia.base.util.DatabaseTypeAdapters;
import com.google.common.collect.i1_2;
import com.google.common.collect.v2_2;
import java.util.ArrayList;

/**
 * Loads ContactInfo rows for one contact URI. Unlike the leads query, the URI is used without a
 * subheader parameter.
 */
public final class ContactsQueryFunction extends fv.l_2 implements ev.l_2 {
    public final Uri $contactUri;

    public ContactsQueryFunction(Uri $contactUri) {
        super(1);
        this.$contactUri = $contactUri;
    }

    @Override
    public final Object invoke(Object obj) {
        Context it = (Context) obj;
        ArrayList projections = EngageValueFunction.createList(it, "it");
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        mw.j_2 orm = DatabaseTypeAdapters.adapters;
        RowMapper rowMapper = DispatchFunction.newBinding(orm, orm, ContactInfo.class);
        // Projection and selection come from freshly created, unconfigured builders. Rows are
        // bound to ContactInfo through the shared database type adapters.
        QueryParams queryParams = new QueryParams(this.$contactUri, projection.getProjection(), selection.getSelection(), selection.getSelectionArgs(), null, 9);
        return new QueryLoader<ContactInfo>(queryParams, i1_2.p(projections), new v2_2(rowMapper)).load(it);
    }
}
