package com.selratia.base.customfields;

import java.util.List;

/**
 * A type token for List<String[]> that parseOptionsMultimap uses to deserialize key and value
 * pairs.
 */
class StringArrayListToken extends com.google.common.reflect.TypeToken<List<String[]>> {
    public StringArrayListToken() {
    }
}
