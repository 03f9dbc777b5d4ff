package touchupdates;

import android.content.ContentResolver;

import com.selratia.base.provider.handlers.ChainableResolverBuilder;

/**
 * Stands in for ResourceTouchUpdater when the entity has neither stored smart attributes nor a
 * default row: it takes the same calls and writes nothing.
 */
public final class NoTouchUpdate implements ChainableResolverBuilder {

    @Override
    public ChainableResolverBuilder withFilter(String filterName) {
        return this;
    }

    @Override
    public ChainableResolverBuilder withSortOrder(String sortOrder) {
        return this;
    }

    @Override
    public ChainableResolverBuilder withDistinct() {
        return this;
    }

    @Override
    public void bindResolver(ContentResolver contentResolver) {
    }
}
