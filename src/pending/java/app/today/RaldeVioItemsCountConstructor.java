package app.today;

import ev.q_2;

/**
 * Function reference to the three-int RaldeVioItemsCount constructor, used to combine three
 * count streams.
 */
public final class RaldeVioItemsCountConstructor extends fv.j_2 implements q_2 {
    /**
     * Arity 3 and the "(III)V" signature describe the referenced constructor.
     */
    public static final RaldeVioItemsCountConstructor instance = new RaldeVioItemsCountConstructor(3, RaldeVioItemsCount.class, "<init>", "<init>(III)V", 0);

    @Override // ev.q_2
    public final Object c(Object obj, Object obj2, Object obj3) {
        int p02 = ((Number) obj).intValue();
        int p12 = ((Number) obj2).intValue();
        int p22 = ((Number) obj3).intValue();
        return new RaldeVioItemsCount(p02, p12, p22);
    }

    public RaldeVioItemsCountConstructor(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
