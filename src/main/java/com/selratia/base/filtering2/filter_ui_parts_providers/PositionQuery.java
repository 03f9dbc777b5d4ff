/*
 * Singleton function that, given a Context, builds a loader over the visit outcomes provider. It
 * adds no where clause and maps every row into a Label through the shared MicroOrm adapters.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import android.content.Context;
import android.net.Uri;

import query.ProjectionBuilder;
import query.SelectionBuilder;
import account.QueryParams;
import com.selratia.base.api.model.Label;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.List;
import mapping.CursorMapper;
import org.chalup.microorm.MicroOrm;
import loaders.QueryLoader;
import androidx.loader.content.Loader;

import java.util.ArrayList;

public final class PositionQuery extends Lambda<Loader<List<Label>>> implements Function1<Context, Loader<List<Label>>> {
    /**
     * Shared stateless instance.
     */
    public static final PositionQuery INSTANCE = new PositionQuery(1);

    @Override
    public final Loader<List<Label>> invoke(Context o) {
        Context context = o;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri contentUri = ProviderContract.VisitOutcomes.CONTENT_URI;
        ArrayList list = new ArrayList<>();
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        MicroOrm microOrm = ModelRegistry.adapters;
        // Rows become Label objects, the type NoTalvaVioMapper reads for id, name and color.
        CursorMapper rowMapper = new CursorMapper(microOrm, Label.class);
        // The sibling queries pass null as the fifth QueryParams argument, but here it is
        // "position". The ProjectionBuilder gets no columns added.
        return new QueryLoader<>(new QueryParams(contentUri, projection.build(), selection.getSelection(),
                selection.getSelectionArgs(), "position", 9), ImmutableList.copyOf(list), new RowListFunction(rowMapper)).load(context);
    }

    public PositionQuery(int arity) {
        super(arity);
    }
}
