/*
 * Turns a click into one of four note-details actions, chosen by the index fixed at construction,
 * so one listener class can serve several buttons. Indices 1, 2 and any other value each push a
 * shared singleton action onto the activity's subject. Index 0 instead opens the tag picker
 * screen.
 */
package com.selratia.base.ui.notes.details;

import kotlin.collections.CollectionsKt;
import android.content.Intent;
import android.view.View;

import com.selratia.base.api.model.Tag;
import com.selratia.base.ui.TagsListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    // 0: open the tag picker, 1: toggle restriction, 2: save, otherwise edit
    public final int index;
    public final NoteDetailsActivity activity;
    
    public ActionClickListener(NoteDetailsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
    	switch(this.index) {
    	case 0:
    		int i = NoteDetailsActivity.R;
    		Intrinsics.checkNotNullParameter(activity, "this$0");
    		// The picker gets the activities tag app id and a new HashSet holding the note's
    		// current tags. Its result comes back to the activity's onActivityResult under request
    		// code 101.
    		Intent intent = new Intent(activity, TagsListActivity.class);
    		intent.putExtra("tags_app_id", Tag.TagAppId.ACTIVITIES.getAppId());
    		intent.putExtra("tags_current", CollectionsKt.toHashSet((Iterable)activity.taggingSetup.tags));
    		activity.startActivityForResult(intent, 101);
    		break;
    	case 1:
    		i = NoteDetailsActivity.R;
    		Intrinsics.checkNotNullParameter(activity, "this$0");
    		activity.subject.onNext(NoteDetailsAction.RestrictToggled.INSTANCE);
    		break;
    	case 2:
    		i = NoteDetailsActivity.R;
    		Intrinsics.checkNotNullParameter(activity, "this$0");
    		activity.subject.onNext(NoteDetailsAction.SaveRequested.INSTANCE);
    		break;
    	default:
    		i = NoteDetailsActivity.R;
    		Intrinsics.checkNotNullParameter(activity, "this$0");
    		activity.subject.onNext(NoteDetailsAction.EditRequested.INSTANCE);
    	}
    }
}
