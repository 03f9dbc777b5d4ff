/*
 * Loads every non-deleted sequence row, sorted by name with localized collation, and maps each row
 * to SequenceFilterUiPartsProvider.SequenceData. The shared INSTANCE is invoked with a Context,
 * which must be non-null.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import android.content.Context;
import android.net.Uri;

import app.adapters.DispatchFunction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import account.QueryParams;
import kotlin.jvm.functions.Function1;
import loaders.QueryLoader;
import org.chalup.microorm.MicroOrm;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;

public final class NameSortedQuery extends Lambda implements Function1 {
    public static final NameSortedQuery INSTANCE = new NameSortedQuery(1);

    public NameSortedQuery(int i) {
        super(i);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.SequenceUris.uri;
        ArrayList arrayList = new ArrayList();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // Only rows whose deleted_flag is 0 are kept. The 0 is passed as a bound selection
        // argument rather than written into the selection string.
        selectionBuilder.add("deleted_flag=?", new Integer[]{0});
        MicroOrm microOrm = ModelRegistry.adapters;
        // The extra URI list given to QueryLoader is empty here. The MicroOrm binding wrapped in
        // RowListFunction turns each cursor row into a SequenceData.
        return new QueryLoader(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.build(), selectionBuilder.args(), "name COLLATE LOCALIZED ", 9), ImmutableList.copyOf(arrayList), new RowListFunction(DispatchFunction.newBinding(microOrm, microOrm, SequenceFilterUiPartsProvider.SequenceData.class))).load(context);
    }
}
