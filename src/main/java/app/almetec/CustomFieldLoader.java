/*
 * Creates, for a given Context, the cursor loader that queries one custom-field definitions URI.
 * invoke projects the fetcher's MicroOrm columns for the info class plus an id column and runs the
 * query without selection conditions. Rows go to a storage that pairs a row function built from a
 * CallbackDispatcher, which holds the fetcher and info class, with one built from a
 * StringBuilderHelper.
 */
package app.almetec;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import account.QueryParams;
import android.content.Context;
import android.net.Uri;
import app.dispatch.CallbackDispatcher;
import app.sync4.CrossProcessSyncStorage;
import com.selratia.base.engage.EngageValueFunction;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import jq.StringBuilderHelper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import loaders.CursorQueryLoader;
import org.chalup.microorm.MicroOrm;
import query.ProjectionBuilder;
import query.SelectionBuilder;

public final class CustomFieldLoader extends Lambda<CursorQueryLoader> implements Function1<Context, CursorQueryLoader> {

    public final Uri uri;
    public final CustomFieldInfoFetcher fetcher;
    /**
     * Row class whose MicroOrm projection defines the queried columns.
     */
    public final Class<? extends CustomFieldsSource.CustomField> infoClass;

    public CustomFieldLoader(Uri uri, CustomFieldInfoFetcher fetcher, Class<? extends CustomFieldsSource.CustomField> infoClass) {
        super(1);
        this.uri = uri;
        this.fetcher = fetcher;
        this.infoClass = infoClass;
    }

    @Override
    public CursorQueryLoader invoke(Context context) {
        CursorQueryLoader loader;
        ArrayList notificationType = EngageValueFunction.createList(context, "context");
        // No conditions are added, so the selection and its arguments come from an empty builder.
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        MicroOrm projectionProvider = this.fetcher.projectionProvider;
        String[] columns = projectionProvider.getProjection(this.infoClass);
        // The info class projection is extended with the "id" column
        Object[] columnsWithId = Arrays.copyOf(columns, columns.length + 1);
        columnsWithId[columns.length] = "id";
        columns = (String[]) columnsWithId;

        // A second copy goes into the builder's column list, so the built projection holds the
        // same columns in the same order.
        Collections.addAll(projectionBuilder.columns, Arrays.copyOf(columns, columns.length));

        CallbackDispatcher callback = new CallbackDispatcher(27, this.fetcher, this.infoClass);

        String[] projection = projectionBuilder.build();
        String selection = selectionBuilder.getSelection();
        String[] selectionArgs = selectionBuilder.getSelectionArgs();
        QueryParams queryParams = new QueryParams(this.uri, projection, selection, selectionArgs, null, 9);
        // Guava makes an immutable copy, so later changes to the source list do not reach the
        // loader.
        ImmutableList element = ImmutableList.copyOf(notificationType);

        RowListFunction firstFunction = new RowListFunction(callback);
        StringBuilderHelper helper = new StringBuilderHelper(27);
        RowListFunction secondFunction = new RowListFunction(helper);

        CrossProcessSyncStorage storage = new CrossProcessSyncStorage(firstFunction, secondFunction);

        loader = new CursorQueryLoader(context, queryParams, element, storage);

        return loader;
    }
}
