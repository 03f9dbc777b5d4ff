/*
 * Contract for code that hooks itself onto a given DocumentsFragment.
 */
package com.selratia.base.ui.files;

public interface DocumentFragmentAttacher {
    void attachTo(DocumentsFragment documentFragment);
}
