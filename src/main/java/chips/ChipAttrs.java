package chips;

/**
 * Attribute resource ids of the chips view, in styleable order.
 */
public final class ChipAttrs {
    /**
     * Order must match the styleable indexes read against this array; reordering or inserting
     * shifts every attribute lookup.
     */
    public final static int[] chipAttrs  = {
            2130968656,
            2130968785,
            2130968788,
            2130968790,
            2130968792,
            2130968794,
            2130968796,
            2130968804,
            2130969013,
            2130969254,
            2130969274,
            2130969764,
            2130969765,
            2130970078,
            2130970079 };
}
