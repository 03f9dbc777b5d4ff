/*
 * Holds the activity and the intent arguments needed to route from a note to the entity it belongs
 * to. EntityTypeSwitchMap turns an EntityType into a switch code: LEAD gives 1, CONTACT 2, DEAL 3,
 * and any other type 0.
 */
package com.selratia.base.ui.notes.details;

import android.app.Activity;

import com.selratia.base.api.model.EntityType;

import kotlin.jvm.internal.Intrinsics;

public final class NoteEntityRouter {
    public final Activity activity;
    public final NoteIntentArgs idsProvider;

    public NoteEntityRouter(Activity activity, NoteIntentArgs idsProvider) {
        // Only idsProvider is null-checked; activity is stored as given.
        Intrinsics.checkNotNullParameter(idsProvider, "idsProvider");
        this.activity = activity;
        this.idsProvider = idsProvider;
    }

    /**
     * The array has one slot per EntityType; a NoSuchFieldError leaves that code at 0 when a
     * constant is missing at run time.
     */
    public static final class EntityTypeSwitchMap {
        public static final int[] $SwitchMap$com$selratia$base$api$model$EntityType;

        static {
            int[] iArr = new int[EntityType.values().length];
            try {
                iArr[EntityType.LEAD.ordinal()] = 1;
            } catch (NoSuchFieldError unused) {
            }
            try {
                iArr[EntityType.CONTACT.ordinal()] = 2;
            } catch (NoSuchFieldError unused2) {
            }
            try {
                iArr[EntityType.DEAL.ordinal()] = 3;
            } catch (NoSuchFieldError unused3) {
            }
            $SwitchMap$com$selratia$base$api$model$EntityType = iArr;
        }
    }

}
