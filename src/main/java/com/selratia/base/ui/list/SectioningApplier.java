/*
 * Sections the converted card items for one filter state. On every call the spec's sectioning
 * strategy builds a SectionMapper for that state, and the mapper's output, which may include
 * headers, goes on to ListItemsProcessor.
 */
package com.selratia.base.ui.list;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.almetec.QuadeNex;

import java.util.List;

public final class SectioningApplier extends Lambda<List<? extends ListItem>> implements Function1<List<ListItem.CardItem>, List<? extends ListItem>> {

    public final ListSpec listSpec;
    public final QuadeNex quadeNex;

    public SectioningApplier(final ListSpec listSpec, final QuadeNex quadeNex) {
        super(1);
        this.listSpec = listSpec;
        this.quadeNex = quadeNex;
    }

    @Override
    public List<? extends ListItem> invoke(final List<ListItem.CardItem> it) {
        final SectionMapper mapper = listSpec.sectioningStrategy.createListView(quadeNex);
        Intrinsics.checkNotNull(it);
        return mapper.sectionize(it);
    }
}
