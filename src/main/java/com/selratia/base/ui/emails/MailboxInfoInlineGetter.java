/*
 * Function returning the inline field of an EmailWithRecipients.MailboxInfo; the shared INSTANCE
 * takes one argument, and any other argument type fails the cast.
 */
package com.selratia.base.ui.emails;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MailboxInfoInlineGetter extends Lambda implements Function1 {
    public static final MailboxInfoInlineGetter INSTANCE = new MailboxInfoInlineGetter(1);

    @Override
    public final Object invoke(Object obj) {
        EmailWithRecipients.MailboxInfo mailboxInfo = (EmailWithRecipients.MailboxInfo) obj;
        return mailboxInfo.inline;
    }

    public MailboxInfoInlineGetter(int arity) {
        super(arity);
    }
}
