/*
 * Contract for objects that expose a long identifier through getId.
 */
package com.selratia.base.util;

public interface HasId {
    long getId();
}
