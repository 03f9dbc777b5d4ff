/*
 * Declares one no-argument refresh() operation with no result, for implementing classes to define.
 */
package com.selratia.base.util;

public interface Refreshable {
    void refresh();
}
