/*
 * Callback that binds contact details into a ContactDetailsActivity.
 */
package app.contacts.details;

import com.selratia.base.ui.contacts.ContactDetailsActivity;

public interface ContactDetailsCallback {

    void bindContactDetails(ContactDetailsActivity contactDetailsActivity);

}
