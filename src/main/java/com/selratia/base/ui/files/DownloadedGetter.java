/*
 * Stateless one-argument function that tells whether a DocumentRecord's file is cached, and fails
 * on a null record through Kotlin's parameter check.
 */
package com.selratia.base.ui.files;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DownloadedGetter extends Lambda<Boolean> implements Function1<DocumentRecord, Boolean> {

    /**
     * Arity 1 matches the one-parameter invoke; with no state, one shared instance is enough.
     */
    public static final DownloadedGetter INSTANCE = new DownloadedGetter(1);

    public DownloadedGetter(int arity) {
        super(arity);
    }

    public final Boolean invoke(DocumentRecord documentRecord) {
        Intrinsics.checkNotNullParameter(documentRecord, "it");
        return documentRecord.cached;
    }
}
