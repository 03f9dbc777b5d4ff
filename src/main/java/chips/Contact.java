package chips;

import android.net.Uri;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;

/**
 * A single Contact
 */
public final class Contact {
    /**
     * Display name for this contact
     */
    public final String displayName;
    /**
     * Destination for this contact (email address, phone #)
     */
    public final String address;
    /**
     * Contact's id number in the database
     */
    public final long contactId;
    /**
     * Contact's lookup key.
     */
    public final String lookupKey;
    /**
     * Data item id for this contact.
     */
    public final long dataId;
    /**
     * Whether this is a primary contact.
     */
    public final boolean isPrimary;

    /**
     * Set to -1 for entries built by fromAddress.
     */
    public final int type;

    public final String label;

    /**
     * Photo thumbnail for the contact
     */
    public byte[] photoBytes;

    public final Uri photoUri;

    /**
     * Null for entries built by fromAddress.
     */
    public final Long contactKey;

    /**
     * Whether this contact represents a valid destination.
     */
    public final boolean isValid;

    /**
     * The display name is primaryText only when primaryTextLength exceeds 20, otherwise the
     * address; a length of 20 uses the address, 21 uses primaryText. Entries made here are always
     * primary and valid, and a null photo URI string gives a null photoUri.
     */
    public static Contact create(
            String primaryText,
            int primaryTextLength,
            String address,
            int type,
            String label,
            long contactId,
            Long contactKey,
            long dataId,
            String photoUriString,
            String lookupKey) {
        return new Contact(
                primaryTextLength > 20 ? primaryText : address,
                address,
                type,
                label,
                contactId,
                contactKey,
                dataId,
                photoUriString == null ? null : Uri.parse(photoUriString),
                true,
                true,
                lookupKey);
    }

    /**
     * Whether the id is one of the reserved placeholder ids (-1 or -2).
     */
    public static boolean isSpecialId(long contactId) {
        // fromAddress uses -1 for its contact id, so those entries always count as special.
        return contactId == -1L || contactId == -2L;
    }

    public Contact(String displayName,
                   String address,
                   int type,
                   String label,
                   long contactId,
                   Long contactKey,
                   long dataId,
                   Uri photoUri,
                   boolean isPrimary,
                   boolean isValid,
                   String lookupKey) {
        this.isPrimary = isPrimary;
        this.displayName = displayName;
        this.address = address;
        this.type = type;
        this.label = label;
        this.contactId = contactId;
        this.contactKey = contactKey;
        this.dataId = dataId;
        this.photoUri = photoUri;
        // Photo bytes always start out null, whatever the other arguments are.
        this.photoBytes = null;
        this.isValid = isValid;
        this.lookupKey = lookupKey;
    }

    public static Contact fromAddress(String address, boolean isValid) {
        Rfc822Token[] tokens = Rfc822Tokenizer.tokenize(address);
        return new Contact(
                tokens.length > 0 ? tokens[0].getAddress() : address,
                tokens.length > 0 ? tokens[0].getAddress() : address,
                -1,
                null,
                -1,
                null,
                -1,
                null,
                true,
                isValid,
                null);
    }

    @Override
    public String toString() {
        return displayName + " <" + address + ">" + ", isValid=" + isValid;
    }

    /**
     * Returns the photo thumbnail, or null if none has been set.
     */
    public synchronized byte[] getPhotoBytes() {
        return photoBytes;
    }

}
