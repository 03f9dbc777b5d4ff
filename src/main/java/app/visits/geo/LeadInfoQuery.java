/*
 * Loads the lead row with a stored id, as a function of a Context. The lead URI gets a subheader=1
 * query parameter, and the columns come from the LeadInfo model's ORM projection. Rows are bound
 * to LeadInfo through a MultiCallback wrapped in RowListFunction before QueryLoader.load runs the
 * query.
 */
package app.visits.geo;

import android.content.Context;
import android.net.Uri;

import app.onboarding.MultiCallback;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.visits.geo.MilaTroMvp;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import loaders.QueryLoader;
import org.chalup.microorm.MicroOrm;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LeadInfoQuery extends Lambda implements Function1 {
    /**
     * Lead id bound into "id = ?"; it is fixed for each instance.
     */
    public final long id;

    public LeadInfoQuery(final long id) {
        super(1);
        this.id = id;
    }

    @Override
    public final Object invoke(final Object o) {
        final Context context = (Context) o;
        Intrinsics.checkNotNullParameter(context, "context");

        final Uri uri = ProviderContract.LeadUris.uri;

        // buildUpon gives a builder seeded from the shared base URI, so adding the parameter
        // leaves ProviderContract.LeadUris.uri itself unchanged.
        final Uri.Builder builder = uri.buildUpon();

        // String.valueOf(1) makes the parameter value the text "1", so the built URI carries
        // subheader=1 after any query the base already had.
        builder.appendQueryParameter("subheader", String.valueOf(1));

        final Uri leadUri = builder.build();

        // Stays empty and is passed to the loader as its notification list.
        final ArrayList list = new ArrayList();
        final SelectionBuilder selection = new SelectionBuilder();
        final ProjectionBuilder projection = new ProjectionBuilder();

        final MicroOrm orm = ModelRegistry.adapters;
        final List columns = Arrays.asList(orm.getProjection(MilaTroMvp.Model.ModelState.RelatedEntityInfo.LeadInfo.class));

        projection.columns.addAll(columns);
        selection.where("id = ?", new Long[]{ id });

        final MultiCallback callback = new MultiCallback(orm, MilaTroMvp.Model.ModelState.RelatedEntityInfo.LeadInfo.class);
        return new QueryLoader<>(new QueryParams(leadUri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(callback)).load(context);
    }
}
