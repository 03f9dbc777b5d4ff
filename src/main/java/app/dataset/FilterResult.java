/*
 * Holds a filter state together with the cards it produced and a count; only the state is
 * null-checked, so cards may be null.
 */
package app.dataset;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.telderen.CardData;
import app.filter3.IntentFilterPresenter.FilterState;

import java.util.List;

public final class FilterResult {


    public final FilterState state;

    public final Object cards;

    public final int count;

    public FilterResult(FilterState filterState, List<CardData> cards, int count) {
        Intrinsics.checkNotNullParameter(filterState, "state");
        this.state = filterState;
        this.cards = cards;
        this.count = count;
    }
}
