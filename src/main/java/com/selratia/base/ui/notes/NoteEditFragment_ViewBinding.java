/*
 * Butter Knife binding for NoteEditFragment. The constructor looks up ten required views in the
 * given root by id, casts each one to its field type and stores it on the fragment. unbind sets
 * those same ten fields to null, so the fragment stops holding the views. Each binding supports
 * one unbind; a second call throws.
 */
package com.selratia.base.ui.notes;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.selratia.base.R;
import com.selratia.base.ui.mentions.MentionsEditText;
import com.selratia.base.ui.mentions.RichTextEditorToolbar;

import butterknife.internal.Utils;

public final class NoteEditFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null marks a binding that has already been released.
     */
    public NoteEditFragment target;

    public NoteEditFragment_ViewBinding(NoteEditFragment target, View source) {
        this.target = target;
        // The findRequired calls throw when an id is not in the inflated layout, so every view
        // listed here must exist; the quoted field names appear in that error message.
        target.noteScrollView = Utils.findRequiredViewAsType(source, R.id.note_scroll_view, "field 'noteScrollView'", NestedScrollView.class);
        target.editorToolbar = Utils.castView(Utils.findRequiredView(source, R.id.editor_toolbar, "field 'editorToolbar'"), R.id.editor_toolbar, "field 'editorToolbar'", RichTextEditorToolbar.class);
        target.noteContent = Utils.castView(Utils.findRequiredView(source, R.id.note_content, "field 'noteContent'"), R.id.note_content, "field 'noteContent'", MentionsEditText.class);
        target.noteContentError = Utils.castView(Utils.findRequiredView(source, R.id.note_content_error, "field 'noteContentError'"), R.id.note_content_error, "field 'noteContentError'", TextView.class);
        target.associationOption = Utils.castView(Utils.findRequiredView(source, R.id.association_option, "field 'associationOption'"), R.id.association_option, "field 'associationOption'", CheckBox.class);
        // Kept as a plain View with no cast, like actionsSeparator below.
        target.associationOptionContainer = Utils.findRequiredView(source, R.id.association_option_container, "field 'associationOptionContainer'");
        target.starButton = Utils.castView(Utils.findRequiredView(source, R.id.star_button, "field 'starButton'"), R.id.star_button, "field 'starButton'", ImageView.class);
        target.tagButton = Utils.castView(Utils.findRequiredView(source, R.id.tag_button, "field 'tagButton'"), R.id.tag_button, "field 'tagButton'", ImageView.class);
        target.restrictButton = Utils.castView(Utils.findRequiredView(source, R.id.restrict_button, "field 'restrictButton'"), R.id.restrict_button, "field 'restrictButton'", ImageView.class);
        target.actionsSeparator = Utils.findRequiredView(source, R.id.note_actions_separator, "field 'actionsSeparator'");
    }

    @Override
    public final void unbind() {
        NoteEditFragment target = this.target;
        // A second unbind finds null here and throws rather than clearing again.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding no longer refers to the fragment.
        this.target = null;
        NoteEditFragment noteEditFragment = target;
        noteEditFragment.noteScrollView = null;
        noteEditFragment.editorToolbar = null;
        noteEditFragment.noteContent = null;
        noteEditFragment.noteContentError = null;
        noteEditFragment.associationOption = null;
        noteEditFragment.associationOptionContainer = null;
        noteEditFragment.starButton = null;
        noteEditFragment.tagButton = null;
        noteEditFragment.restrictButton = null;
        noteEditFragment.actionsSeparator = null;
    }
}
