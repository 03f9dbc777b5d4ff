package com.selratia.base.provider.handlers;

/**
 * Fluent configuration for a resolver. Each call returns a builder for chaining.
 */
public interface ChainableResolverBuilder extends ContentResolverConsumer{
    ChainableResolverBuilder withFilter(String filterName);

    ChainableResolverBuilder withSortOrder(String sortOrder);

    ChainableResolverBuilder withDistinct();
}
