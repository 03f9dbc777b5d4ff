/*
 * Looks up the note row's MentionsEditText into the holder's content field on construction and
 * nulls it on unbind, which may run only once.
 */
package com.selratia.base.ui.visits.geo.view;

import android.view.View;

import butterknife.Unbinder;

import com.selratia.base.R;
import com.selratia.base.ui.mentions.MentionsEditText;

import butterknife.internal.Utils;

/**
 * Generated binder that looks up the note row's text field and assigns them to the holder.
 */
public final class MilaTroNoteEpoxyModel$MilaTroNoteHolder_ViewBinding implements Unbinder {
    public MilaTroNoteEpoxyModel.MilaTroNoteHolder target;

    public MilaTroNoteEpoxyModel$MilaTroNoteHolder_ViewBinding(MilaTroNoteEpoxyModel.MilaTroNoteHolder holder, View view) {
        this.target = holder;
        // Fails with an error naming field 'content' if note_content is not in the row.
        holder.content = Utils.findRequiredViewAsType(view, R.id.note_content, "field 'content'", MentionsEditText.class);
    }

    @Override
    public final void unbind() {
        MilaTroNoteEpoxyModel.MilaTroNoteHolder holder = this.target;
        if (holder != null) {
            this.target = null;
            holder.content = null;
            return;
        }
        // A repeated unbind lands here because target was nulled the first time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
