/*
 * Stores and looks up a name string for a long id.
 */
package com.selratia.base.ui.things.utils;

public interface NameCache {

    void putName(long id, String str);

    String getName(long id);
}
