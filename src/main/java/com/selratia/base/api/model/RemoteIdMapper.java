/*
 * Turns a remote id into a local id for a model, using a table keyed by model name and id text.
 */
package com.selratia.base.api.model;

public final class RemoteIdMapper {

    public final com.google.common.collect.ImmutableTable mapping;

    public RemoteIdMapper(com.google.common.collect.ImmutableTable mapping) {
        this.mapping = mapping;
    }

    public final Long toLocalId(Object remoteId, String modelName) {
        // Negative numeric ids are mapped by flipping their sign
        if (remoteId instanceof Long) {
            final long value = ((Number) remoteId).longValue();
            if (value < 0L) {
                return -value;
            }
        }
        // Other ids are looked up as text: Long 42 becomes "42" and Integer -5 becomes "-5". A
        // missing entry gives null.
        return (Long) mapping.get(modelName, remoteId.toString());
    }

}
