/*
 * Turns a model class into a provider URI by building it from the loader's autoUri registry; the
 * loader collects these URIs for observing.
 */
package mergetags2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


public final class ModelTableReader extends Lambda implements Function1 {
    public final EntityMergeTagsLoader loader;

    public ModelTableReader(EntityMergeTagsLoader entityMergeTagsLoader) {
        super(1);
        this.loader = entityMergeTagsLoader;
    }

    @Override
    public final Object invoke(Object obj) {
        Class cls = (Class) obj;
        return this.loader.autoUri.builderFor(cls).build();
    }
}
