/*
 * Two one-argument predicates chosen by kind: kind 0 negates a Boolean, and any other kind tests
 * whether a Throwable is a FileNotFoundException.
 */
package app.upload;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import java.io.FileNotFoundException;

public final class UploadPredicates extends Lambda implements Function1 {
    public static final UploadPredicates NOT_NULL_CHECK = new UploadPredicates(1, 0);
    public static final UploadPredicates FILE_NOT_FOUND_CHECK = new UploadPredicates(1, 1);
    public final int kind;

    public UploadPredicates(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                {
                    // Unboxing means a null argument throws NullPointerException here.
                    Boolean value = (Boolean) o;
                    return !value;
                }
            // Every kind other than 0 takes this branch, including FILE_NOT_FOUND_CHECK.
            default:
                {
                    Throwable error = (Throwable) o;
                    return error instanceof FileNotFoundException;
                }
        }
    }
}
