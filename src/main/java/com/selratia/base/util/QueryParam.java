/*
 * Value object pairing a name with an optional value. Equality and the hash use both fields.
 */
package com.selratia.base.util;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public final class QueryParam {
    public final String name;
    public final String value;

    public QueryParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QueryParam)) {
            return false;
        }
        QueryParam queryParam = (QueryParam) obj;
        return Intrinsics.areEqual(this.name, queryParam.name) && Intrinsics.areEqual(this.value, queryParam.value);
    }

    @Override
    public final int hashCode() {
        // A null value contributes 0 to the hash. name is dereferenced directly, so a null name
        // throws here.
        int hashCode = this.name.hashCode() * 31;
        String str = this.value;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        // Starts the text as QueryParam(name=…, value=, then passes the value and a closing ')' to
        // Builders.appendClosing.
        return Builders.appendClosing(new StringBuilder("QueryParam(name=").append(this.name).append(", value="), this.value, ')');
    }
}
