package com.selratia.base.ui.things.lead.conversion;

import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.FormSection;

/**
 * Builds owner field extras from a name and sections; the boolean is always true here.
 */
public final class ConvertedLeadFactory extends fv.l_2 implements ev.p_2 {
    public static final ConvertedLeadFactory instance = new ConvertedLeadFactory(2);

    @Override
    public final Object h(Object p1, Object p2) {
        String name = (String) p1;
        FormSection.Sections sections = (FormSection.Sections) p2;
        fv.k_2.c(name);
        fv.k_2.c(sections);
        return new CustomFieldExtras.OwnerFieldExtras(name, true, sections);
    }

    public ConvertedLeadFactory(int i) {
        super(i);
    }
}
