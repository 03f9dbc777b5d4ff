package com.selratia.base.filtering2.values_providers;

import android.content.Context;
import android.net.Uri;

import app.filter3.FilterValues;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.DatabaseTypeAdapters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * Loader function that queries the selected loss reasons from the content provider, sorted by
 * name.
 */
public final class LossReasonsLoader extends fv.l_2 implements ev.l_2 {
    public final FilterValues.AnyAllValues<?> selectedValues;

    public LossReasonsLoader(FilterValues.AnyAllValues<?> selectedValues) {
        super(1);
        this.selectedValues = selectedValues;
    }

    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        fv.k_2.f(context, "context");
        Uri uri = ProviderContract.LossReasons.CONTENT_URI;
        ArrayList arrayList = new ArrayList<>();
        al.k_2 queryBuilder = new al.k_2(uri);
        mw.j_2 microOrm = DatabaseTypeAdapters.adapters;
        // The columns come from the row model, so adding a field to LossReason adds it to the
        // query.
        String[] columns = microOrm.b(LossReasonValuesProvider.LossReason.class);
        queryBuilder.i(Arrays.copyOf(columns, columns.length));
        queryBuilder.d = "name";
        // Limits the query to the selected ids; ids without a row simply produce no result.
        queryBuilder.k("id", (Collection) this.selectedValues.values);
        if_.k_2 rowMapper = new if_.k_2(microOrm, LossReasonValuesProvider.LossReason.class);
        // The empty list passes no extra arguments; the rows are mapped to LossReason objects.
        return new zk.j_2<>(queryBuilder.h(), com.google.common.collect.i1_2.p(arrayList), new com.google.common.collect.v2_2(rowMapper)).a(context);
    }
}
