/*
 * After an EmailContent is read, each attachment is linked to its parent by copying the content's
 * server id and email id onto it, then hasAttachments is set from whether the attachment list is
 * non-empty.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.EmailAttachment;
import com.selratia.base.api.model.EmailContent;
import com.google.gson.JsonElement;

import kotlin.jvm.internal.Intrinsics;

public final class EmailContentAdapter implements SmartTypeAdapterFactory.ReadHandler<EmailContent> {
    @Override // com.selratia.base.util.gson.SmartTypeAdapterFactory.ReadHandler
    public final void read(JsonElement element, EmailContent obj) {
        EmailContent emailContent = obj;
        Intrinsics.checkNotNullParameter(emailContent, "emailContent");
        for (EmailAttachment emailAttachment : emailContent.getAttachments()) {
            Number number = emailContent.serverId;
            // serverId is checked inside the loop, so a null id only fails when there is at least
            // one attachment; with an empty list the loop never runs.
            Intrinsics.checkNotNullExpressionValue(number, "id");
            emailAttachment.setEmailContentId(number.longValue());
            emailAttachment.setEmailId(emailContent.getEmailId());
        }
        emailContent.setHasAttachments(!emailContent.getAttachments().isEmpty());
    }
}
