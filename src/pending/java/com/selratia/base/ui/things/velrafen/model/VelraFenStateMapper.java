package com.selratia.base.ui.things.velrafen.model;

import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.FormSection;

import java.util.List;

/**
 * Builds owner field extras from the owner name and a (flag, sections) pair shaped as
 * FlagListPairer produces it.
 */
public final class VelraFenStateMapper extends fv.l_2 implements ev.p_2 {
    public static final VelraFenStateMapper INSTANCE = new VelraFenStateMapper(2);

    public VelraFenStateMapper(int i) {
        super(i);
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        String str = (String) obj;
        ru.g_2 pair = (ru.g_2) obj2;
        Boolean bool = (Boolean) pair.m;
        List list = (List) pair.n;
        // The name, flag and list must all be non-null.
        fv.k_2.c(str);
        fv.k_2.c(bool);
        boolean booleanValue = bool.booleanValue();
        fv.k_2.c(list);
        FormSection.Sections sections = new FormSection.Sections(list);
        return new CustomFieldExtras.OwnerFieldExtras(str, booleanValue, sections);
    }
}
