package app.today;

import account.QueryParams;

import android.content.Context;
import android.net.Uri;

import app.columns.ColumnValueFunction;
import app.db.ProjectionBuilder;
import app.db.SelectionBuilder;
import app.loaders.QueryLoader;

import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.i1_2;
import com.google.common.collect.v2_2;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Loader that reads the "value" column of the key-value row whose key is "ask_for_review".
 */
public final class AskForReviewStateLoader extends fv.l_2 implements ev.l_2 {
    public static final AskForReviewStateLoader instance = new AskForReviewStateLoader(1);

    @Override // ev.l_2
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Uri uri = ProviderContract.KeyValues.CONTENT_URI;
        ArrayList list = new ArrayList<>();
        SelectionBuilder sb = new SelectionBuilder();
        ProjectionBuilder pb = new ProjectionBuilder();
        String[] strArr = {"value"};
        Collections.addAll(pb.columns, strArr);
        // The key is passed as a selection argument rather than joined into the clause.
        sb.where("key=?", new String[]{"ask_for_review"});
        ColumnValueFunction valueFunction = new ColumnValueFunction("value", 0);
        QueryParams params = new QueryParams(uri, pb.toArray(), sb.selection(), sb.selectionArgs(), null, 9);
        QueryLoader loader = new QueryLoader<>(params, i1_2.p(list), new v2_2(valueFunction));
        return loader.create(context);
    }

    public AskForReviewStateLoader(int i) {
        super(i);
    }
}
