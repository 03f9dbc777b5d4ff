package com.selratia.base.util;

import java.util.List;

public final class IdsArray {
    private final List<Long> ids;

    public IdsArray(List<Long> ids) {
        this.ids = ids;
    }

    public final List<Long> getIds() {
        return this.ids;
    }

    public final Iterable<Long> asIterable() {
        return this.ids;
    }

    /**
     * The ids in the encoded user-set form that PermissionMasks reads: a list of id lists whose
     * flattened positions are the ids' positions, here one id per inner list.
     */
    public final List<List<Integer>> values() {
        List<List<Integer>> values = new java.util.ArrayList<>(this.ids.size());
        for (Long id : this.ids) {
            values.add(java.util.Collections.singletonList(id.intValue()));
        }
        return values;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdsArray)) {
            return false;
        }
        return this.ids.equals(((IdsArray) obj).ids);
    }

    @Override
    public final int hashCode() {
        return this.ids.hashCode();
    }

    @Override
    public final String toString() {
        return "IdsArray(ids=" + this.ids + ')';
    }
}
