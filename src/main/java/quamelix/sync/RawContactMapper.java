/*
 * Maps a RawAndroidContact to an AndroidContact. When the contact has no display name, it first
 * reports an INVALID_ANDROID_CONTACT error through the context's reporter and then returns null.
 * Because QuameLixCallable applies it with mapNotNull, such contacts are dropped instead of
 * failing the whole list.
 */
package quamelix.sync;

import kotlin.jvm.functions.Function1;
import app.quamelix.state.AndroidContact;
import app.analytics.events.ErrorReport;

import com.selratia.base.quamelix.androidcontacts.ContactsSource;

import kotlin.jvm.internal.Lambda;

public final class RawContactMapper extends Lambda implements Function1 {
    public final QuameLixContext context;

    public RawContactMapper(final QuameLixContext context) {
        super(1);
        this.context = context;
    }

    @Override
    public final Object invoke(final Object o) {
        final ContactsSource.RawAndroidContact rawAndroidContact = (ContactsSource.RawAndroidContact) o;
        if (rawAndroidContact.getDisplayName() == null) {
            this.context.interactions.buildIssueReport(
                    new ErrorReport(ErrorReport.EventType.INVALID_ANDROID_CONTACT, null, null));
            return null;
        }
        final long n = rawAndroidContact.getRawContactId();
        final String s = rawAndroidContact.getDisplayName();
        if (s != null) {
            // Copies the id, name, thumbnail uri and structured-name flag, in that order.
            return new AndroidContact(n, s, rawAndroidContact.getPhotoThumbnailUri(), rawAndroidContact.isStructuredName());
        }
        throw new IllegalArgumentException("Required value was null.".toString());
    }
}
