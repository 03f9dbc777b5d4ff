package com.selratia.base.provider.handlers;

import android.content.ContentResolver;

/**
 * Fluent configuration for a resolver. Each call returns a builder for chaining.
 */
public interface ChainableResolverBuilder extends ContentResolverConsumer{
    ChainableResolverBuilder withFilter(String filterName);

    ChainableResolverBuilder withSortOrder(String sortOrder);

    ChainableResolverBuilder withDistinct();

    /**
     * The touch handlers' name for withFilter: flags the given touch column.
     */
    default ChainableResolverBuilder touch(String column) {
        return withFilter(column);
    }

    /**
     * The email associations handler's name for withFilter.
     */
    default ChainableResolverBuilder withColumn(String column) {
        return withFilter(column);
    }

    /**
     * The touch handlers' name for withDistinct.
     */
    default ChainableResolverBuilder next() {
        return withDistinct();
    }

    /**
     * The email associations handler's name for withDistinct.
     */
    default ChainableResolverBuilder withTouch() {
        return withDistinct();
    }

    /**
     * The touch handlers' name for withSortOrder.
     */
    default ChainableResolverBuilder clear(String column) {
        return withSortOrder(column);
    }

    /**
     * The email associations handler's name for withSortOrder.
     */
    default ChainableResolverBuilder withFirstColumn(String column) {
        return withSortOrder(column);
    }

    /**
     * The touch handlers' name for bindResolver.
     */
    default void applyTo(ContentResolver contentResolver) {
        bindResolver(contentResolver);
    }
}
