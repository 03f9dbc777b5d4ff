/*
 * Binds the views of a note row to the fields of NoteRecyclerListAdapter.ListItemHolder and clears
 * them again; ButterKnife.bind in the holder's constructor finds this class by its name. Every
 * lookup is required, so a layout missing one of the seven ids, or holding a view of the wrong
 * type, fails during binding. The failure message carries the quoted field description.
 */
package com.selratia.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.selratia.base.R;
import com.selratia.base.ui.mentions.MentionsTextView;
import com.selratia.base.widget.chip.TagsGroup;

public class NoteRecyclerListAdapter$ListItemHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public NoteRecyclerListAdapter.ListItemHolder target;

    public NoteRecyclerListAdapter$ListItemHolder_ViewBinding(NoteRecyclerListAdapter.ListItemHolder listItemHolder, View view) {
        this.target = listItemHolder;
        // The holder's fields are written directly, so they must stay non-private and this class
        // must stay in the holder's package.
        listItemHolder.info = Utils.findRequiredViewAsType(view, R.id.tv_info, "field 'info'", TextView.class);
        listItemHolder.contentTextView = Utils.castView(Utils.findRequiredView(view, R.id.tv_content, "field 'contentTextView'"), R.id.tv_content, "field 'contentTextView'", MentionsTextView.class);
        // caretIcon is only looked up, not cast, because the holder declares it as a plain View.
        listItemHolder.caretIcon = Utils.findRequiredView(view, R.id.icon_caret, "field 'caretIcon'");
        listItemHolder.notableName = Utils.castView(Utils.findRequiredView(view, R.id.tv_notable_name, "field 'notableName'"), R.id.tv_notable_name, "field 'notableName'", TextView.class);
        listItemHolder.importantNote = Utils.castView(Utils.findRequiredView(view, R.id.important_note, "field 'importantNote'"), R.id.important_note, "field 'importantNote'", ImageView.class);
        listItemHolder.tagsGroup = Utils.castView(Utils.findRequiredView(view, R.id.tags_group, "field 'tagsGroup'"), R.id.tags_group, "field 'tagsGroup'", TagsGroup.class);
        listItemHolder.restrictedIndicator = Utils.castView(Utils.findRequiredView(view, R.id.restricted_indicator, "field 'restrictedIndicator'"), R.id.restricted_indicator, "field 'restrictedIndicator'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        NoteRecyclerListAdapter.ListItemHolder listItemHolder = this.target;
        if (listItemHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target makes any later unbind throw. The field assignments that follow leave
        // the holder with no references to the row's views.
        this.target = null;
        listItemHolder.info = null;
        listItemHolder.contentTextView = null;
        listItemHolder.caretIcon = null;
        listItemHolder.notableName = null;
        listItemHolder.importantNote = null;
        listItemHolder.tagsGroup = null;
        listItemHolder.restrictedIndicator = null;
    }
}
