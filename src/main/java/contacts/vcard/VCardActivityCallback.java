package contacts.vcard;

import com.selratia.base.contacts.vcards.BaseVCardActivity;

/**
 * Implemented by parts that need a reference to the vCard activity once it is attached.
 */
public interface VCardActivityCallback {
    void attach(BaseVCardActivity baseVCardActivity);
}
