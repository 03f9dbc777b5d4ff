package com.selratia.base.ui.things.velrafen.model;

import com.selratia.base.ui.things.edit.model.UsersSection2;

import java.util.Collection;
import java.util.List;

/**
 * Builds one list with the users section first, followed by the given sections in their order.
 */
public final class VelraFenCombiner extends fv.l_2 implements ev.p_2 {
    public static final VelraFenCombiner INSTANCE = new VelraFenCombiner(2);

    public VelraFenCombiner(int i) {
        super(i);
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        UsersSection2 usersSection2 = (UsersSection2) obj;
        List list = (List) obj2;
        Collection collection = (Collection) su.i_2.h(usersSection2);
        fv.k_2.c(list);
        return su.q_2.R(collection, (Iterable) list);
    }
}
