/*
 * Callback that receives the provider the user picked in the provider picker.
 */
package com.selratia.base.ui.products;

import com.selratia.base.api.model.NamedResource;

public interface ProviderListener {
    void onProviderSelected(NamedResource provider);
}
