/*
 * Holds the resources for call-overlay content, and a table mapping each EntityType ordinal to a
 * switch case number: lead to 1, contact to 2.
 */
package com.selratia.base.voice.call_overlay;

import android.content.res.Resources;

import com.selratia.base.api.model.EntityType;

public final class OverlayAdapter {
    public final Resources resources;

    public OverlayAdapter(Resources resources) {
        this.resources = resources;
    }

    public static final class WhenMappings {
        public static final int[] $SwitchMap$com$selratia$base$api$model$EntityType;

        static {
            int[] caseIndices = new int[EntityType.values().length];
            // Each entry is guarded, so an enum constant missing at run time leaves its slot at 0,
            // which matches no case, instead of failing class setup.
            try {
                caseIndices[EntityType.LEAD.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                caseIndices[EntityType.CONTACT.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            $SwitchMap$com$selratia$base$api$model$EntityType = caseIndices;
        }
    }
}
