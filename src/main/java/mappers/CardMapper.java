package mappers;

import io.reactivex.functions.Function;

import kotlin.Unit;

/**
 * Maps each event of a view stream (clicks, card translation ticks) to Unit: the event carries
 * no data, subscribers only learn that it happened.
 */
public final class CardMapper implements Function<Object, Unit> {

    public static final CardMapper INSTANCE = new CardMapper();

    /**
     * The same mapper under the name one caller uses.
     */
    public static final CardMapper TO_UNIT = INSTANCE;

    private CardMapper() {
    }

    @Override
    public Unit apply(Object obj) {
        return Unit.INSTANCE;
    }
}
