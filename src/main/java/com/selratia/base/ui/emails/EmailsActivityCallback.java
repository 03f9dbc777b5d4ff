/*
 * Callback type that receives the EmailsActivity it is attached to.
 */
package com.selratia.base.ui.emails;

public interface EmailsActivityCallback {
    void attach(EmailsActivity emailsActivity);
}
