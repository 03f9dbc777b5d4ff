/*
 * Receives a resolved NoteContent and writes its text and mentions into one row's content view.
 * The adapter drops this subscription when that row is rebound or recycled.
 */
package com.selratia.base.adapter;

import rx.functions.Action1;

import mentions.NoteContent;

public final class MentionsTextSetter implements Action1 {
    public final NoteRecyclerListAdapter.ListItemHolder holder;

    public MentionsTextSetter(NoteRecyclerListAdapter.ListItemHolder listItemHolder) {
        this.holder = listItemHolder;
    }

    @Override // functions.Consumer
    public final void call(Object obj) {
        NoteContent noteContent = (NoteContent) obj;
        this.holder.contentTextView.setTextWithMentions(noteContent.note, noteContent.mentions);
    }
}
