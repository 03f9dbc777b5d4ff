/*
 * Turns one parsed OnlineSearchResult into an OnlineSeekResult by choosing the icon, title and
 * subtitle for each result kind. Contact and lead rows take all their text from the parsed result.
 * Note, deal and task rows take the title from the result and the subtitle from the server
 * SearchMetadata. Attachment rows take both from SearchMetadata.
 */
package com.selratia.base.seeker;

import com.selratia.base.R;
import com.selratia.base.util.gson.SearchMetadata;

public final class OnlineSeekResultFactory {

    /**
     * onlineSearchMetadata must be non-null, because the OnlineSeekResult constructor reads it.
     * serverSearchResult is only read for notes, deals, tasks and attachments, so it may be null
     * for contacts and leads.
     */
    public static OnlineSeekResult fromSearchResult(OnlineSearchResult searchResult, SearchMetadata serverSearchResult, OnlineSearchMetadata onlineSearchMetadata) {
        OnlineSeekResult result = new OnlineSeekResult(onlineSearchMetadata);
        // The branches test concrete subclasses; a null or unmatched searchResult falls through
        // and returns a result with null title and subtitle and icon 0.
        if (searchResult instanceof OnlineSearchResult.ContactSearchResult) {
            OnlineSearchResult.ContactSearchResult contactSearchResult = (OnlineSearchResult.ContactSearchResult) searchResult;
            result.title = contactSearchResult.getName();
            result.subtitle = contactSearchResult.getCompanyName();
            result.iconDrawable = R.drawable.ic_material_contacts_inverse;
        } else if (searchResult instanceof OnlineSearchResult.LeadSearchResult) {
            OnlineSearchResult.LeadSearchResult leadSearchResult = (OnlineSearchResult.LeadSearchResult) searchResult;
            result.title = leadSearchResult.getDisplayName();
            result.subtitle = leadSearchResult.getFallbackCompanyName();
            result.iconDrawable = R.drawable.ic_material_leads_inverse;
        } else if (searchResult instanceof OnlineSearchResult.NoteSearchResult) {
            result.iconDrawable = R.drawable.ic_material_notes_inverse;
            OnlineSearchResult.NoteSearchResult noteSearchResult = (OnlineSearchResult.NoteSearchResult) searchResult;
            result.title = noteSearchResult.getContent();
            result.subtitle = serverSearchResult.getSubtitle();
        } else if (searchResult instanceof OnlineSearchResult.DealSearchResult) {
            result.iconDrawable = R.drawable.ic_material_deals_inverse;
            OnlineSearchResult.DealSearchResult dealSearchResult = (OnlineSearchResult.DealSearchResult) searchResult;
            result.title = dealSearchResult.getName();
            result.subtitle = serverSearchResult.getSubtitle();
        } else if (searchResult instanceof OnlineSearchResult.TaskSearchResult) {
            result.iconDrawable = R.drawable.ic_material_tasks_inverse;
            OnlineSearchResult.TaskSearchResult taskSearchResult = (OnlineSearchResult.TaskSearchResult) searchResult;
            result.title = taskSearchResult.getContent();
            result.subtitle = serverSearchResult.getSubtitle();
        } else if (searchResult instanceof OnlineSearchResult.AttachmentSearchResult) {
            result.iconDrawable = R.drawable.ic_material_documents_inverse;
            // AttachmentSearchResult offers no text getter, so the server-supplied title is used.
            result.title = serverSearchResult.getTitle();
            result.subtitle = serverSearchResult.getSubtitle();
        }
        return result;
    }
}
