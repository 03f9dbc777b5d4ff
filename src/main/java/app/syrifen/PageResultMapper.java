/*
 * Wraps a filtered card list in LoadedCardsData, together with the ids of the captured RangeIds.
 * Those ids are the full id list, not the visible slice the cards were loaded for.
 */
package app.syrifen;

import com.selratia.base.telderen.HybridId;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import app.attributes3.LoadedCardsData;

public final class PageResultMapper
extends Lambda
implements Function1 {
    public final PaginatedCardLoader.RangeIds $rangeIds;

    public PageResultMapper(PaginatedCardLoader.RangeIds rangeIds) {
        super(1);
        this.$rangeIds = rangeIds;
    }

    @Override
    public final Object invoke(Object value) {
        List list = (List)value;
        List<HybridId> ids = this.$rangeIds.ids;
        Intrinsics.checkNotNull(list);
        return new LoadedCardsData(ids, list, 4);
    }
}
