/*
 * Declares an empty interface with no members for implementers to provide.
 */
package com.selratia.base.ui.details;

public interface DetailsActivityInjector {
}
