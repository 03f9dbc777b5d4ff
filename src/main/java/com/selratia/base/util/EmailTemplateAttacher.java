/*
 * A Guava Function that takes a list of notes and loads, in one provider query, every email
 * template attachment whose email_template_id is among the notes' ids. It then appends the
 * matching attachments to each note's attachments list, looked up by the note's serverId. The same
 * list is returned, mutated in place.
 */
package com.selratia.base.util;

import android.content.ContentResolver;
import android.net.Uri;

import com.selratia.base.api.model.EmailTemplateAttachment;
import com.selratia.base.api.model.Note;
import com.selratia.base.provider.ProviderContract;
import com.google.common.base.Function;

import java.util.AbstractList;
import java.util.List;

import query.QueryBuilder;
import app.onboarding.MultiCallback;
import org.chalup.microorm.MicroOrm;
import cursors.SortOrder;

public final class EmailTemplateAttacher implements Function {
    public final ContentResolver contentResolver;

    public EmailTemplateAttacher(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object o) {
        List list2 = (List) o;
        // Maps each element through SelectorFunction(0) to get the template id used in the IN clause.
        List templateIds = com.google.common.collect.Lists.transform(list2, new SelectorFunction(0));
        Uri uri = ProviderContract.EmailTemplateAttachments.CONTENT_URI;
        QueryBuilder queryBuilder = new QueryBuilder(uri);
        queryBuilder.whereIn("email_template_id", templateIds);
        MicroOrm microOrm = ModelRegistry.adapters;
        // Restricts the query to the columns that MicroOrm maps for EmailTemplateAttachment.
        queryBuilder.projection(microOrm.getProjection(EmailTemplateAttachment.class));
        com.google.common.collect.ListMultimap attachmentsByTemplate = queryBuilder.query(this.contentResolver).toMultimap(new SortOrder("email_template_id", 2), new MultiCallback(microOrm, EmailTemplateAttachment.class));
        for (Note note : (List<Note>) list2) {
            // A note with no match gets nothing added, since ListMultimap.get returns an empty
            // list; existing attachments are kept, so applying twice adds them twice.
            note.attachments.addAll(attachmentsByTemplate.get(note.serverId));
        }
        return list2;
    }
}
