/*
 * Builds cache keys for Epoxy models from the model's class, its view type and a span size, using
 * the adapter given at construction. The span size depends on the adapter's span count: with more
 * than one span the model is asked for its span size, and otherwise the span size is 1. CacheKey
 * compares and hashes the class, span size and view type together.
 */
package app.modelcache;

import kotlin.jvm.internal.Intrinsics;
import com.airbnb.epoxy.BaseEpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import text.StringBuilderHelper;
import app.agenda.Builders;

import java.util.LinkedHashMap;

public final class ModelCache {
    public final BaseEpoxyAdapter adapter;
    public final LinkedHashMap cache = new LinkedHashMap();

    public ModelCache(BaseEpoxyAdapter adapter) {
        // A null adapter throws at construction, because buildCacheKey reads the span and item
        // counts from it on every call.
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.adapter = adapter;
    }

    public final <T extends EpoxyModel<?>> CacheKey buildCacheKey(ModelBinder<T, ?, ?> adapter, T model, int index) {
        BaseEpoxyAdapter adapter2 = this.adapter;
        int i = adapter2.getSpanCount();
        // A span count of 1 or less gives every model a span size of 1. With 3 spans, the key uses
        // model.spanSize(3, index, itemCount).
        if (i > 1) {
            index = model.spanSize(i, index, adapter2.getItemCount());
        } else {
            index = 1;
        }
        // The model's class becomes part of the key, so two model classes never share a key even
        // when their view type and span size match.
        return new CacheKey(index, model.g(), model.getClass());
    }

    public static final class CacheKey {
        public final Class<? extends EpoxyModel<?>> epoxyModelClass;
        public final int spanSize;
        public final int viewType;

        public CacheKey(int spanSize, int viewType, Class epoxyModelClass) {
            this.epoxyModelClass = epoxyModelClass;
            this.spanSize = spanSize;
            this.viewType = viewType;
        }

        /**
         * Two keys are equal only when class, span size and view type all match.
         */
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CacheKey)) {
                return false;
            }
            CacheKey cacheKey = (CacheKey) other;
            if (!this.epoxyModelClass.equals(cacheKey.epoxyModelClass) || this.spanSize != cacheKey.spanSize || this.viewType != cacheKey.viewType || !Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Folds the class hash, span size and view type together with multiplier 31 through
            // Builders.hashObject, so keys that are equal hash alike.
            return Builders.hashObject(this.viewType, Builders.hashObject(this.spanSize, this.epoxyModelClass.hashCode() * 31, 31), 31) + 0;
        }

        public final String toString() {
            StringBuilder sb2 = new StringBuilder("CacheKey(epoxyModelClass=");
            sb2.append(this.epoxyModelClass);
            sb2.append(", spanSize=");
            sb2.append(this.spanSize);
            sb2.append(", viewType=");
            // The text always ends with a fixed ", signature=null)" suffix.
            return StringBuilderHelper.appendIntAndString(sb2, this.viewType, ", signature=null)");
        }
    }
}
