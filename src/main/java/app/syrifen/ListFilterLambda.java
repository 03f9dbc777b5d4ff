/*
 * The filter step of a page load: applies the owning PaginatedCardLoader's CardFilter to a loaded
 * card list, using the captured QuadeNex. A null list fails checkNotNull before the filter runs.
 */
package app.syrifen;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import app.almetec.QuadeNex;

public final class ListFilterLambda
extends Lambda
implements Function1 {
    public final PaginatedCardLoader this$0;
    public final QuadeNex $quadeNex;

    public ListFilterLambda(PaginatedCardLoader paginatedCardLoader, QuadeNex quadeNex) {
        super(1);
        this.this$0 = paginatedCardLoader;
        this.$quadeNex = quadeNex;
    }

    @Override
    public final Object invoke(Object value) {
        List list = (List)value;
        CardFilter cardFilter = this.this$0.cardFilter;
        Intrinsics.checkNotNull(list);
        return cardFilter.filterCards(this.$quadeNex, list);
    }
}
