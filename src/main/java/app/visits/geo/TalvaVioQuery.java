/*
 * Loads the TalvaVioData rows whose id equals a stored visit id, as a function of a Context.
 * Columns come from the ORM projection of MilaTroMvp.Model.TalvaVioData, and rows are bound
 * through a MultiCallback wrapped in RowListFunction. QueryLoader.load runs the query against
 * ProviderContract.TalvaVioUris.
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

public final class TalvaVioQuery extends Lambda implements Function1 {
    /**
     * Matched against the table's id column rather than a visit_id column, so only a row whose own
     * id equals this value is returned.
     */
    public final long visitId;

    public TalvaVioQuery(final long visitId) {
        super(1);
        this.visitId = visitId;
    }

    @Override
    public final Object invoke(final Object o) {
        final Context context = (Context) o;
        Intrinsics.checkNotNullParameter(context, "context");

        final Uri uri = ProviderContract.TalvaVioUris.uri;

        // Stays empty and is passed to the loader as its notification list.
        final ArrayList list = new ArrayList();
        final SelectionBuilder selection = new SelectionBuilder();
        final ProjectionBuilder projection = new ProjectionBuilder();

        final MicroOrm orm = ModelRegistry.adapters;
        final List columns = Arrays.asList(orm.getProjection(MilaTroMvp.Model.TalvaVioData.class));

        projection.columns.addAll(columns);
        selection.where("id = ?", new Long[]{ visitId });

        final MultiCallback callback = new MultiCallback(orm, MilaTroMvp.Model.TalvaVioData.class);
        return new QueryLoader<>(new QueryParams(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(callback)).load(context);
    }
}
