/*
 * One function class with two behaviours chosen by kind. Kind 0 (IS_FILE) reports whether a File
 * is a regular file. Any other kind (FORMAT_SIZE) wraps a Long into an optional.
 */
package app.documentsettings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selratia.base.util.OptionalKt;

import kotlin.jvm.functions.Function1;

import java.io.File;

public final class FileOrSizeFunction extends Lambda implements Function1 {

    public static final FileOrSizeFunction IS_FILE = new FileOrSizeFunction(1, 0);

    public static final FileOrSizeFunction FORMAT_SIZE = new FileOrSizeFunction(1, 1);

    public final int kind;

    public FileOrSizeFunction(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every kind other than 0 takes the Long branch, so only IS_FILE uses the File path. A
        // null argument fails the non-null check in either branch.
        switch (this.kind) {
            case 0:
                File it = (File) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.isFile();
            default:
                Long it2 = (Long) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                return OptionalKt.fromNullable(it2);
        }
    }
}
