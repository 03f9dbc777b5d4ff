/*
 * Looks up the model class for a table name in the loader's tableToModelMap; a name the map lacks
 * gives null, which is why the loader filters the tables first.
 */
package mergetags2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ModelClassLookup extends Lambda implements Function1 {
    public final EntityMergeTagsLoader loader;

    public ModelClassLookup(EntityMergeTagsLoader entityMergeTagsLoader) {
        super(1);
        this.loader = entityMergeTagsLoader;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        return (Class) this.loader.tableToModelMap.get(str);
    }
}
