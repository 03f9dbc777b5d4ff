package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.UriQueryUtils;
import sql.SqlHelpers;

public final class EmailQueryHandler extends ContentHandler<ProviderTables.ProviderTable>.EntityHandler {

    @Override
    public final yk.e_2.q_2 buildQuery(Uri uri) {
        // Returns emails with a negative id, meaning not yet synced, that are not deleted and
        // whose id is in the attachment subquery.
        final yk.e_2.v_2 emailsFrom = yk.e_2.b().g("emails");
        yk.b_2.b_3 localEmail = yk.b_2.c("id");
        localEmail.j("<");
        Integer zero = 0;
        localEmail.a.append(zero.toString());
        final yk.e_2.r_2 query = ((yk.e_2.s_2) emailsFrom).a;
        query.x(localEmail, new Object[0]);
        yk.b_2.b_3 notDeleted = yk.b_2.c("deleted_flag");
        SqlHelpers.equalToInt(0, notDeleted);
        query.x(notDeleted);

        yk.b_2.b_3 emailId = yk.b_2.c("id");
        yk.e_2.v_2 attachmentsFrom = EngageValueFunction.buildMessage("email_id", "email_attachments");
        yk.b_2.b_3 localUpload = EngageValueFunction.buildTemplate("upload_id", "<");
        yk.e_2.r_2 attachmentsQuery = ((yk.e_2.s_2) attachmentsFrom).a;
        // The bound 0 restricts the subquery to attachments whose upload_id is below zero.
        attachmentsQuery.x(localUpload, new Integer[]{0});
        emailId.z(attachmentsQuery);
        // The limit parameter's value is read without a presence check before it is passed as the
        // row limit.
        return query.x(emailId).q((Integer) UriQueryUtils.getLimitParameter(uri).c());
    }

    public EmailQueryHandler(ContentHandler contentHandler) {
        contentHandler.super();
    }
}
