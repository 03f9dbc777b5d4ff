/*
 * Maps an EmailContent to its attachments. EmailContentSync hands INSTANCE to an IdListChildWriter
 * together with the email attachments URI and the email_content_id column.
 */
package app.sync3;

import com.selratia.base.api.model.EmailContent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmailContentItems extends Lambda<Iterable<?>> implements Function1<EmailContent, Iterable<?>> {

    public static final EmailContentItems INSTANCE = new EmailContentItems(1);

    public EmailContentItems(int arity) {
        super(arity);
    }

    @Override
    public final Iterable<?> invoke(EmailContent emailContent) {
        EmailContent emailContent2 = emailContent;
        // A null emailContent throws here with an exception naming the parameter, before
        // getAttachments is reached.
        Intrinsics.checkNotNullParameter(emailContent2, "emailContent");
        return emailContent2.getAttachments();
    }
}
