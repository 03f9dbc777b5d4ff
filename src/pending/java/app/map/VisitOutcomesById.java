package app.map;

import com.selratia.base.api.model.Label;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Indexes labels by serverId, keeping list order.
 */
public final class VisitOutcomesById extends fv.l_2 implements ev.l_2 {
    public static final VisitOutcomesById INSTANCE = new VisitOutcomesById(1);

    public VisitOutcomesById(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        List<Label> list = (List) obj;
        fv.k_2.c(list);
        // Capacity is derived from list size with a floor of 16, so small lists still get the
        // default table size.
        int capacity = su.y_2.j(su.m_2.p(list, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        for (Label label : list) {
            // Duplicate serverIds keep the later label at the first one's position.
            linkedHashMap.put(label.serverId, label);
        }
        return linkedHashMap;
    }
}
