/*
 * Function returning the id field of an EmailWithRecipients.MailboxInfo; the shared INSTANCE takes
 * one argument, and any other argument type fails the cast.
 */
package com.selratia.base.ui.emails;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MailboxInfoIdGetter extends Lambda implements Function1 {
    public static final MailboxInfoIdGetter INSTANCE = new MailboxInfoIdGetter(1);

    @Override
    public final Object invoke(Object obj) {
        EmailWithRecipients.MailboxInfo mailboxInfo = (EmailWithRecipients.MailboxInfo) obj;
        return mailboxInfo.id;
    }

    public MailboxInfoIdGetter(int arity) {
        super(arity);
    }
}
