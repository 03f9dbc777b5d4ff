/*
 * Builds the owner field extras from an owner name and a (Boolean, List) pair, the same shape
 * FlagListPairer produces. The flag becomes the can-edit value, and the list is wrapped as form
 * sections. For example, (name, (true, [s])) yields OwnerFieldExtras(name, true, Sections([s])).
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.FormSection;

import java.util.List;

public final class VelraFenStateMapper extends Lambda implements Function2 {
    public static final VelraFenStateMapper INSTANCE = new VelraFenStateMapper(2);

    public VelraFenStateMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String ownerName = (String) obj;
        Pair pair = (Pair) obj2;
        Boolean canEditOwner = (Boolean) pair.getFirst();
        List usersData = (List) pair.getSecond();
        // The name, the flag and the list are each required; a null in any of them throws.
        Intrinsics.checkNotNull(ownerName);
        Intrinsics.checkNotNull(canEditOwner);
        boolean booleanValue = canEditOwner.booleanValue();
        Intrinsics.checkNotNull(usersData);
        FormSection.Sections sections = new FormSection.Sections(usersData);
        return new CustomFieldExtras.OwnerFieldExtras(ownerName, booleanValue, sections);
    }
}
