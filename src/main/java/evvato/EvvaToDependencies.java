/*
 * Groups the contact details resolver, a HasId value and the Android ContentResolver into one
 * object whose final fields are set once by the constructor.
 */
package evvato;

import android.content.ContentResolver;

import com.selratia.base.util.HasId;

public final class EvvaToDependencies {
    public final ContactDetailsResolver resolver;
    public final HasId helper;
    public final ContentResolver contentResolver;

    public EvvaToDependencies(ContactDetailsResolver contactDetailsResolver, HasId hasId, ContentResolver contentResolver) {
        this.resolver = contactDetailsResolver;
        this.helper = hasId;
        this.contentResolver = contentResolver;
    }
}
