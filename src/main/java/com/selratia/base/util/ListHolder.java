/*
 * A mutable holder whose only state is a public, untyped list of entries.
 */
package com.selratia.base.util;

import java.util.ArrayList;

public final class ListHolder<K, V> {
    public ArrayList entries;
}
