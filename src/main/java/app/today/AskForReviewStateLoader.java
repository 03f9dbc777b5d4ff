/*
 * Loader factory that, given a Context, queries the key-value provider for the value column of the
 * ask_for_review row, the row AskForReviewRepository writes. Results are returned through a
 * RowListFunction as a list of rows. ShouldAskForReviewFunction maps that list into
 * AskForReviewResponses and passes it on to AskForReviewScreenDecider.
 */
package app.today;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import account.QueryParams;

import android.content.Context;
import android.net.Uri;

import cursors.SortOrder;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import loaders.QueryLoader;

import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import java.util.ArrayList;
import java.util.Collections;

public final class AskForReviewStateLoader extends Lambda implements Function1 {
    /**
     * Stateless shared instance; ShouldAskForReviewFunction passes it to observeLoader with key 0.
     */
    public static final AskForReviewStateLoader instance = new AskForReviewStateLoader(1);

    @Override // Function1
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Uri uri = ProviderContract.KeyValues.CONTENT_URI;
        // No query transforms are applied; the empty list is copied into an ImmutableList below.
        ArrayList list = new ArrayList<>();
        SelectionBuilder sb = new SelectionBuilder();
        ProjectionBuilder pb = new ProjectionBuilder();
        String[] projectedColumns = {"value"};
        Collections.addAll(pb.columns, projectedColumns);
        // Same selection that saveResponses uses for its update, so loading and saving address one
        // row.
        sb.where("key=?", new String[]{"ask_for_review"});
        // Reads the value column from each returned row.
        SortOrder valueFunction = new SortOrder("value", 0);
        QueryParams params = new QueryParams(uri, pb.toArray(), sb.selection(), sb.selectionArgs(), null, 9);
        QueryLoader loader = new QueryLoader<>(params, ImmutableList.copyOf(list), new RowListFunction(valueFunction));
        return loader.create(context);
    }

    public AskForReviewStateLoader(int arity) {
        super(arity);
    }
}
