/*
 * Receives a single string and returns nothing.
 */
package com.selratia.base.util;

public interface StringCallback {
    void accept(String str);
}
