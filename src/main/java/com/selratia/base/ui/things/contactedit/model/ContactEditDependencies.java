package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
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
     * an Lambda, or the cast in the constructor throws.
     */
    public static final class FunctionWrapper implements io.reactivex.functions.Function {
        public final Lambda function;

        public FunctionWrapper(Function1 function) {
            this.function = (Lambda) function;
        }

        @Override
        public final Object apply(Object obj) {
            return ((Function1) this.function).invoke(obj);
        }
    }
}
