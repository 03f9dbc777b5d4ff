/*
 * Contract for a chainable filter: copy it, reset it, or narrow it by id or by type and name.
 */
package com.selratia.base.provider.handlers;

public interface FilterBuilder extends ContentResolverConsumer {
    FilterBuilder copy();

    FilterBuilder reset();

    FilterBuilder withId(Long id);

    FilterBuilder withTypeAndName(Long typeId, String name);
}
