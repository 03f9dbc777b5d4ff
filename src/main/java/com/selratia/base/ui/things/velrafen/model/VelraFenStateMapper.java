package com.selratia.base.ui.things.velrafen.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.FormSection;

import java.util.List;

/**
 * Builds owner field extras from the owner name and a (flag, sections) pair shaped as
 * FlagListPairer produces it.
 */
public final class VelraFenStateMapper extends Lambda implements Function2 {
    public static final VelraFenStateMapper INSTANCE = new VelraFenStateMapper(2);

    public VelraFenStateMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        Pair pair = (Pair) obj2;
        Boolean bool = (Boolean) pair.getFirst();
        List list = (List) pair.getSecond();
        // The name, flag and list must all be non-null.
        Intrinsics.checkNotNull(str);
        Intrinsics.checkNotNull(bool);
        boolean booleanValue = bool.booleanValue();
        Intrinsics.checkNotNull(list);
        FormSection.Sections sections = new FormSection.Sections(list);
        return new CustomFieldExtras.OwnerFieldExtras(str, booleanValue, sections);
    }
}
