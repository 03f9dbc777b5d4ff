package filter.ui;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rx.Observable;

/**
 * Kind 3 turns a changed part's state into that part with the current values of all the parts;
 * kind 4 switches to the parts' state stream whenever the parts change.
 */
public final class PartStateStreams extends Lambda implements Function1 {
    public final Observable source;
    public final int kind;

    public PartStateStreams(Observable source, int kind) {
        super(1);
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        if (this.kind == 3) {
            FilterUiPart changedPart = (FilterUiPart) ((Pair) value).getFirst();
            return this.source.take(1).map(parts -> {
                List<Pair> values = new ArrayList<>();
                for (FilterUiPart part : (List<FilterUiPart>) parts) {
                    values.add(new Pair(part, part.currentState().value));
                }
                return new Pair(changedPart, values);
            });
        }
        return this.source;
    }
}
