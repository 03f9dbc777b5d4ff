/*
 * Empty marker interface with no methods, so it only tags the types that implement it.
 */
package com.selratia.base.sync;

public interface SyncMarker {
}
