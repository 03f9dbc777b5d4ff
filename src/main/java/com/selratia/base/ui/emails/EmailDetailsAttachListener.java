/*
 * Callback for receiving the EmailDetailsActivity once its details are ready.
 */
package com.selratia.base.ui.emails;

public interface EmailDetailsAttachListener {

    void onDetailsReady(EmailDetailsActivity emailDetailsActivity);
}
