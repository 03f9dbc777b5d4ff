package com.selratia.base.ui.things.lead.conversion;

import com.selratia.base.ui.things.edit.model.FormSection;
import com.selratia.base.ui.things.edit.model.UsersSection2;
import com.selratia.base.util.Optional;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;

/**
 * Produces sections with the optional owner users section first, followed by the given sections.
 */
public final class SectionMerger extends fv.l_2 implements ev.p_2 {
    public static final SectionMerger instance = new SectionMerger(2);

    @Override
    public final Object h(Object x, Object y) {
        Optional owner = (Optional) x;
        List name = (List) y;
        fv.k_2.c(owner);
        // Absent owner leaves the starting list empty; any Optional other than Absent or Present
        // throws.
        List sections = su.s_2.m;
        if (!(owner instanceof Optional.Absent)) {
            if (!(owner instanceof Optional.Present)) {
                throw new NoWhenBranchMatchedException();
            }
            sections = su.i_2.h(
                    (UsersSection2) ((Optional.Present) owner).value);
        }
        fv.k_2.c(name);

        ArrayList all = su.q_2.R((Collection) sections, (Iterable) name);
        return new FormSection.Sections(all);
    }

    public SectionMerger(int i) {
        super(i);
    }
}
