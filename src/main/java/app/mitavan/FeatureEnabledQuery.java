/*
 * Function from a Context to the rows of the features content provider, reading only the enabled
 * column and sorting by it. CustomerGoalLoader hands it to its loader and maps the returned rows
 * to a single Boolean with FirstElementMapper.BOOLEAN_FIRST.
 */
package app.mitavan;

import account.QueryParams;
import android.content.Context;
import android.net.Uri;
import loaders.QueryLoader;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import cursors.SortOrder;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.products.model.ProductFetcherDependencies;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import java.util.ArrayList;
import java.util.Collections;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeatureEnabledQuery extends Lambda implements Function1 {
    public final ProductFetcherDependencies productsModel;

    public FeatureEnabledQuery(ProductFetcherDependencies productsModel) {
        super(1);
        this.productsModel = productsModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        // The passed context is only null-checked; the query itself runs against
        // productsModel.context.
        Intrinsics.checkNotNullParameter(context, "it");
        Uri uri = ProviderContract.Features.CONTENT_URI;
        ArrayList list = new ArrayList<>();
        // The selection builder gets no conditions, so the query covers every row under the
        // features URI, and the single-row check happens downstream.
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] columns = {"enabled"};
        Collections.addAll(projectionBuilder.columns, columns);
        SortOrder sortOrder = new SortOrder("enabled", 3);
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(sortOrder)).load(this.productsModel.context);
    }
}
