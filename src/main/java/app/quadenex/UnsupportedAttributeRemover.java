/*
 * Removes from a QuadeNex projection every attribute that also appears in
 * DataSetSpecs.defaultAttributes; it is the last step that QuadeNexPipeline runs.
 */
package app.quadenex;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.almetec.QuadeNex;
import app.almetec.DataSetSpecs;


public final class UnsupportedAttributeRemover implements QuadeNexTransform {
    public static final UnsupportedAttributeRemover instance;

    static {
        UnsupportedAttributeRemover unsupportedAttributeRemover = new UnsupportedAttributeRemover();
        instance = unsupportedAttributeRemover;
    }

    @Override // Function1
    public final QuadeNex invoke(QuadeNex quadeNex) {
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        List list = quadeNex.projection;
        // Kotlin's minus drops every occurrence of any element of the second collection and keeps
        // the rest in order; for example, [A, B, A, C] minus [A] gives [B, C].
        List remaining = CollectionsKt.minus(list, DataSetSpecs.defaultAttributes);
        // Returns the input object itself when nothing was removed, and a copy with the shorter
        // list otherwise.
        return !remaining.equals(list) ? QuadeNex.copy(quadeNex, remaining, null, null, null, false, 125) : quadeNex;
    }
}
