/*
 * Declares an empty marker interface; implementing it adds no methods.
 */
package com.selratia.base.ui.files;

public interface FilesInjectionTarget {
}
