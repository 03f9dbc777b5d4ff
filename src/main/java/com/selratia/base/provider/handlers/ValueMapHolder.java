/*
 * Holds one raw, mutable HashMap in a public final field.
 */
package com.selratia.base.provider.handlers;

import java.util.HashMap;

public final class ValueMapHolder {
    public final HashMap map = new HashMap<>();
}
