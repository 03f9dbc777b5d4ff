package com.selratia.base.ui.files;

/**
 * Callback for a started document pull.
 */
public interface DocumentPullListener {

    /**
     * @param activity a document pull activity
     */
    void onPullDocument(BasePullDocument activity);
}
