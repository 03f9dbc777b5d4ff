/*
 * Converts one EmailAssociation into an EmailWithRecipients.Recipient, acting as a one-argument
 * Kotlin function. A single shared instance is exposed.
 */
package app.email;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selratia.base.api.model.EmailAssociation;
import com.selratia.base.ui.emails.EmailWithRecipients;

import kotlin.jvm.functions.Function1;

public final class ComposedEmailMapper extends Lambda implements Function1 {
    /**
     * Arity 1 is passed to Lambda, which matches the one argument of Function1.
     */
    public static final ComposedEmailMapper instance = new ComposedEmailMapper(1);

    public ComposedEmailMapper(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj) {
        // A null association, address or kind throws from checkNotNull. A kind that fromValue does
        // not know throws IllegalArgumentException. For example, kind "bcc" becomes
        // RecipientType.BCC.
        EmailAssociation association = (EmailAssociation) obj;
        Intrinsics.checkNotNull(association);
        String address = association.getEmailAddress();
        Intrinsics.checkNotNull(address);
        RecipientType.Companion companion = RecipientType.Companion;
        String kind = association.getKind();
        Intrinsics.checkNotNull(kind);
        companion.getClass();
        RecipientType type = RecipientType.Companion.fromValue(kind);
        // Display name, resource type and resource id are not checked, so nulls pass through
        // unchanged.
        String displayName = association.getDisplayName();
        String resourceType = association.getResourceType();
        Long resourceId = association.getResourceId();
        return new EmailWithRecipients.Recipient(address, type, displayName, resourceType, resourceId, null, null, 224);
    }
}
