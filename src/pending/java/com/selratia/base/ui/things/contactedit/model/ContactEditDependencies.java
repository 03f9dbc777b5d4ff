package com.selratia.base.ui.things.contactedit.model;

import android.content.ContentResolver;

import app.contactedit.di.ContactEditParams;
import app.reactive.ContentChangeSource;

/**
 * Holds the content resolver and change source used for contact edit queries.
 */
public final class ContactEditDependencies {
    public final ContactEditParams fieldRegistry;
    public final ContentResolver contentResolver;
    public final ContentChangeSource eventBus;

    public ContactEditDependencies(ContactEditParams contactEditParams, ContentResolver contentResolver, ContentChangeSource contentEventBus) {
        this.fieldRegistry = contactEditParams;
        this.contentResolver = contentResolver;
        this.eventBus = contentEventBus;
    }

    /**
     * Adapts a one-argument function to the Rx function interface. The given function must also be
     * an fv.l_2, or the cast in the constructor throws.
     */
    public static final class FunctionWrapper implements tt.j_2 {
        public final fv.l_2 function;

        public FunctionWrapper(ev.l_2 function) {
            this.function = (fv.l_2) function;
        }

        @Override
        public final Object apply(Object obj) {
            return ((ev.l_2) this.function).invoke(obj);
        }
    }
}
