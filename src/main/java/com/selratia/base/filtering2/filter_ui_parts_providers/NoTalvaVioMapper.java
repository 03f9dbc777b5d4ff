/*
 * Turns loaded visit outcome labels into colored filter items and always puts a fixed no-visit
 * item first. The result is that item followed by one item per label, in input order, so two
 * labels yield three items.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import android.content.Context;
import android.graphics.Color;

import com.selratia.base.R;
import com.selratia.base.api.model.Label;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.core.content.ContextCompat;
import app.filter3.FilterItem;
import kotlin.collections.CollectionsKt;
import filtering.TalvaVio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class NoTalvaVioMapper extends Lambda implements Function1 {
    public final TalvaVioUiPartsProvider source;
    public final Context context;

    public NoTalvaVioMapper(TalvaVioUiPartsProvider source, Context context) {
        super(1);
        this.source = source;
        this.context = context;
    }

    @Override
    public final Object invoke(Object o) {
        List labels = (List) o;
        // Fails with NullPointerException if the source provider is null, before anything is
        // built.
        source.getClass();
        // The no-visit item takes its id from TalvaVio, its title from a string resource and its
        // color from a color resource, so it never depends on loaded data.
        String noVisitId = TalvaVio.NO_VISIT_OUTCOME_ITEM.getValue();
        Context context = this.context;
        String string = context.getString(R.string.no_visit_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        int noVisitColor = ContextCompat.getColor(context, R.color.no_visit_marker_color);
        Collection noVisitItems = (Collection) CollectionsKt.listOf(
                new FilterItem.ColorItem<>(noVisitId, string, noVisitColor));
        Intrinsics.checkNotNull(labels);
        Iterable iterable = (Iterable) labels;
        int size = CollectionsKt.collectionSizeOrDefault(iterable, 10);
        ArrayList items = new ArrayList<>(size);
        for (Label label : (Iterable<Label>) iterable) {
            // Label ids are turned into strings because the no-visit id is also a string.
            // label.color must be a color string that Color.parseColor accepts, or it throws
            // IllegalArgumentException.
            String id = String.valueOf(label.getId());
            String name = label.name;
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            int parseColor = Color.parseColor(label.color);
            items.add(new FilterItem.ColorItem(id, name, parseColor));
        }
        return CollectionsKt.plus(noVisitItems, items);
    }
}
