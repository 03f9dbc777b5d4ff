/*
 * Empty marker interface that declares no methods.
 */
package com.selratia.base.ui.products;

public interface ProductTemplateMarker {
}
