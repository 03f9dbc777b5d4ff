/*
 * Filter predicate for layer-type radio group ids in MapSettingsView.layerTypeChanges, letting a
 * checked id through to LayerTypeMapper.
 */
package com.selratia.base.ui.map.settings.view;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class ValidTalvaVioFilter extends Lambda implements Function1 {
    public static final ValidTalvaVioFilter INSTANCE = new ValidTalvaVioFilter(1);

    public ValidTalvaVioFilter(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // A null id passes, and LayerTypeMapper then turns it into STANDARD.
        Integer it = (Integer) obj;
        // -1 means no button in the group is checked
        return Boolean.valueOf(it == null || it.intValue() != -1);
    }
}
