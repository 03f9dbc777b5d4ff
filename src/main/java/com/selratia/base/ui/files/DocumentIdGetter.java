/*
 * Stateless one-argument function that maps a DocumentRecord to its id, and fails on a null record
 * through Kotlin's parameter check.
 */
package com.selratia.base.ui.files;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DocumentIdGetter extends Lambda<Long> implements Function1<DocumentRecord, Long> {

    /**
     * Arity 1 matches the one-parameter invoke; with no state, one shared instance is enough.
     */
    public static final DocumentIdGetter INSTANCE = new DocumentIdGetter(1);

    public DocumentIdGetter(int arity) {
        super(arity);
    }

    public final Long invoke(DocumentRecord documentRecord) {
        Intrinsics.checkNotNullParameter(documentRecord, "it");
        return documentRecord.id;
    }
}
