/*
 * Runs a fixed list of QuadeNexTransform steps in order and feeds each step's output to the next:
 * first dependency expansion, then removal of the attributes in DataSetSpecs.defaultAttributes.
 */
package app.quadenex;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.almetec.QuadeNex;

import java.util.Iterator;
import java.util.List;


public final class QuadeNexPipeline implements QuadeNexTransform {
    public static final QuadeNexPipeline instance;
    public static final List<QuadeNexTransform> transforms;

    static {
        QuadeNexPipeline quadeNexPipeline = new QuadeNexPipeline();
        instance = quadeNexPipeline;
        // Order matters. Because the remover runs after the resolver, it also strips any listed
        // attribute that the resolver just added; in the other order, such a dependency would
        // stay.
        transforms = CollectionsKt.listOf(new QuadeNexTransform[]{AttributeDependencyResolver.instance, UnsupportedAttributeRemover.instance});
    }

    @Override // Function1
    public final QuadeNex invoke(QuadeNex quadeNex) {
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        Iterator iterator = transforms.iterator();
        while (iterator.hasNext()) {
            // Each step returns its input unchanged when it has nothing to do, so the chain copies
            // a QuadeNex only when a step changes it.
            quadeNex = ((QuadeNexTransform) iterator.next()).invoke(quadeNex);
        }
        return quadeNex;
    }
}
