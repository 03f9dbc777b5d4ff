/*
 * Declares a single hook that hands an ImportDocumentFragment to whoever implements it.
 */
package com.selratia.base.ui.files;

public interface ImportDocumentCallback {

    void onImportFragmentReady(ImportDocumentFragment fragment);
}
