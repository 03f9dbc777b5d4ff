/*
 * Callback contract for acting on a phone number: picking a contact, or requesting a call, email,
 * SMS or message. The call, SMS and message requests also receive contact info.
 */
package communication.empty;

import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.telephony.ContactInfo;

public interface CommunicationActionListener  {

    void onContactSelected(GsmPhoneNumber number);

    void onCallRequested(GsmPhoneNumber gsmPhoneNumber, ContactInfo contactInfo);

    void onEmailRequested(GsmPhoneNumber gsmPhoneNumber);

    void onSmsRequested(GsmPhoneNumber gsmPhoneNumber, ContactInfo contactInfo);

    void onMessageRequested(GsmPhoneNumber gsmPhoneNumber, ContactInfo contactInfo);
}
