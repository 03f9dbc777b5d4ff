/*
 * Lets the dependency component fill the injected fields of a CustomFieldsFragment.
 */
package com.selratia.base.ui.details.fragments;

public interface CustomFieldsFragmentInjector {
    void inject(CustomFieldsFragment customFieldsFragment);
}
