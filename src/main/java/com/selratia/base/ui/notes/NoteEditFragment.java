/*
 * Hosts the note form and wires the host-supplied target to a NoteEditPresenter and to the button
 * listeners once the view exists. The mode follows from the target's type. An edit target
 * subscribes to the stored note so that reloads reach the presenter. An insert target takes the
 * notable class, starts unrestricted and runs the association loader. The star and tag buttons
 * read the immutable taggingSetup, and the restrict button reads restrictedSetup. When one is
 * replaced, the matching update method must run to refresh its button. onDestroyView clears the
 * presenter's subscriptions and unbinds the views.
 */
package com.selratia.base.ui.notes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

import app.notes.loader.NotableNotesLoader;
import app.notes.mentions.MentionsFuxCallbacks;
import app.reactive.DataSourceProvider;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import common.BaseFragment;
import kotlin.jvm.internal.Intrinsics;
import mentions.MentionData;
import noteedit.ContentResolverDeps;
import noteedit.MentionToolbarAction;
import noteedit.NoteEditClickListener;
import noteedit.NoteFeaturesHolder;
import noteedit.NoteStateHandler;

import com.selratia.base.R;
import com.selratia.base.ui.mentions.MentionsEditText;
import com.selratia.base.ui.mentions.RichTextEditorToolbar;
import com.selratia.base.ui.notes.details.ActivitiesRepository;
import com.selratia.base.ui.notes.details.NoteDetailsLoader;
import com.selratia.base.ui.notes.edit.RestrictedNotesSetup;
import com.selratia.base.ui.notes.edit.TaggingSetup;

/**
 * Note editor: writes a new note under a notable object (insert mode) or changes an existing one
 * (edit mode). Its state lives in the presenter; the buttons toggle the star, tags and restriction.
 */
public final class NoteEditFragment extends BaseFragment {

    /** Matched by position in NoteModeHandler: 0 is edit, 1 is insert. */
    public enum Mode {
        EDIT_MODE,
        INSERT_MODE
    }

    // Request code of the tag picker started by NoteEditClickListener.
    public static final int REQUEST_TAGS = 103;
    /**
     * Request code of the mention picker; its result carries the chosen user's email and name.
     */
    public static final int REQUEST_MENTION = 102;

    /**
     * Id of the association loader, started only in insert mode and unique within this fragment's
     * loader manager.
     */
    public static final int ASSOCIATION_LOADER_ID = 0;

    /**
     * Collaborators assigned from outside. Those passed to the presenter in onViewCreated must be
     * set before that call runs.
     */
    public ContentResolverDeps contentResolverDeps;
    public NoteDetailsLoader noteDetailsLoader;
    public ActivitiesRepository activitiesRepository;
    public NoteFeaturesHolder noteFeaturesHolder;
    public NoteEventTracker noteEventTracker;
    public MentionsFuxCallbacks mentionsFuxController;
    public DataSourceProvider rx2Schedulers;

    public NestedScrollView noteScrollView;
    public RichTextEditorToolbar editorToolbar;
    public MentionsEditText noteContent;
    public TextView noteContentError;
    public CheckBox associationOption;
    public View associationOptionContainer;
    public ImageView starButton;
    public ImageView tagButton;
    public ImageView restrictButton;
    public View actionsSeparator;

    /** Set by the host before the fragment is added: the note to change or the parent of a new note. */
    public NoteTarget target;
    /**
     * Only set for insert targets; it stays null in edit mode.
     */
    public Class<?> notableModelClass;
    public NoteEditPresenter contentController;
    /**
     * Starts with no tags and not important, with the cards feature unavailable, so the tag button
     * is hidden until a new setup says otherwise.
     */
    public TaggingSetup taggingSetup = new TaggingSetup();
    /**
     * Restriction stays null unless onViewCreated replaces it. updateRestricted treats null like
     * false and leaves the button unselected.
     */
    public RestrictedNotesSetup restrictedSetup = new RestrictedNotesSetup(null);
    public Unbinder unbinder;

    public NoteEventTracker getEventTracker() {
        return noteEventTracker;
    }

    public final Mode getMode() {
        // Any target that isn't an edit target, null included, counts as insert mode.
        return target instanceof NoteTarget.EditTarget ? Mode.EDIT_MODE : Mode.INSERT_MODE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is never called and the save item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_edit, menu);
    }

    /** Save stores the note as the form's mode says (NoteModeHandler). */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other menu items fall through to the default handling.
        if (item.getItemId() != R.id.menu_save) {
            return super.onOptionsItemSelected(item);
        }
        // A new handler is built on each tap and given the mode derived from the current target.
        new NoteModeHandler(this).invoke(getMode());
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_note_edit, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (target instanceof NoteTarget.InsertTarget) {
            notableModelClass = ((NoteTarget.InsertTarget) target).notableClass;
            // A new note is saved only with an explicit restricted choice; it starts unrestricted.
            restrictedSetup = new RestrictedNotesSetup(Boolean.FALSE);
        }
        // The presenter is created on every view creation and receives the saved state bundle.
        // target and the injected collaborators must already be set.
        contentController = new NoteEditPresenter(noteEventTracker, target, savedInstanceState, this, noteDetailsLoader,
                activitiesRepository, noteFeaturesHolder, contentResolverDeps, rx2Schedulers);
        editorToolbar.setOnAddMentionClickListener(new MentionToolbarAction(this));
        // Each button gets its own listener kind: 0 for restrict, 1 for tags, 2 for the star.
        restrictButton.setOnClickListener(new NoteEditClickListener(this, 0));
        tagButton.setOnClickListener(new NoteEditClickListener(this, 1));
        starButton.setOnClickListener(new NoteEditClickListener(this, 2));
        // Brings the three buttons in line with the initial setups before any input.
        updateImportant();
        updateTagging();
        updateRestricted();
        if (target instanceof NoteTarget.EditTarget) {
            // The note is kept up to date while the screen is open; NoteStateHandler decides
            // whether a reloaded note replaces the form or is offered as an external change.
            NoteStateHandler stateHandler = new NoteStateHandler(contentController);
            // The subscription goes into the presenter's set so that onDestroyView disposes it
            // together with the rest.
            contentController.subscriptions.add(noteDetailsLoader.observeNote(((NoteTarget.EditTarget) target).noteId)
                    .subscribe(stateHandler::invoke));
            // An existing note doesn't show the association option.
            setAssociationOptionVisible(false);
        } else {
            // initLoader reuses a loader that already exists with this id, for example after a
            // configuration change, and reports its data again instead of starting over.
            getLoaderManager().initLoader(ASSOCIATION_LOADER_ID, null,
                    new NotableNotesLoader.AssociationLoaderCallbacks(getContext(), target.getUri(), this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A tag result replaces only the tag list; the copy keeps the important flag and both
        // availability flags. A missing extra leaves the tags unchanged.
        if (requestCode == REQUEST_TAGS && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> tags = data.getStringArrayListExtra("tags_result");
            if (tags != null) {
                taggingSetup = taggingSetup.copy(tags, taggingSetup.isImportant(), taggingSetup.getTaggingEnabled(),
                        taggingSetup.getCardsFeatureAvailable());
                updateTagging();
            }
            // Only a successful tag result returns here. A cancelled one falls through to the
            // mention check and then to super.
            return;
        }
        if (requestCode == REQUEST_MENTION && resultCode == Activity.RESULT_OK && data != null) {
            String email = data.getStringExtra("extra_user_email");
            String name = data.getStringExtra("extra_user_name");
            if (email != null && name != null) {
                // Both email and name are required. The current-user flag defaults to false when
                // the extra is absent.
                getContentInput().insertMention(new MentionData(email, name, data.getBooleanExtra("extra_is_current_user", false)));
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before onViewCreated created the presenter.
        if (contentController != null) {
            // Clearing both containers stops the note observer and pending work before the views
            // go away.
            contentController.subscriptions.clear();
            contentController.disposables.clear();
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so that a second onDestroyView doesn't unbind twice.
            unbinder = null;
        }
        super.onDestroyView();
    }

    public final MentionsEditText getContentInput() {
        MentionsEditText input = noteContent;
        if (input == null) {
            // This call always throws, naming noteContent, when the view isn't bound. The throw
            // null only closes the branch for Java.
            Intrinsics.throwUninitializedPropertyAccessException("noteContent");
            throw null;
        }
        return input;
    }

    public final String getNoteContent() {
        // Returns the editor text as a plain string, so spans such as mention markup are dropped.
        return getContentInput().getText().toString();
    }

    public final void setAssociationOptionVisible(boolean visible) {
        associationOptionContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** While a save or load runs the text can't be changed. */
    public final void setProgressVisible(boolean visible) {
        // Showing progress disables the text input, and hiding it enables the input again.
        getContentInput().setEnabled(!visible);
    }

    public final void notifySaveFinished() {
        setProgressVisible(false);
    }

    public final void showValidationError(Integer error) {
        // The Integer is unboxed and used as a string resource id for the error label.
        noteContentError.setText(error);
        noteContentError.setVisibility(View.VISIBLE);
    }

    public final void updateImportant() {
        starButton.setSelected(taggingSetup.isImportant());
    }

    public final void updateTagging() {
        // The tag button is shown only when the cards feature is available. It reads as selected
        // once at least one tag is chosen.
        tagButton.setVisibility(taggingSetup.getCardsFeatureAvailable() ? View.VISIBLE : View.GONE);
        tagButton.setSelected(!taggingSetup.getTags().isEmpty());
    }

    public final void updateRestricted() {
        // Null and false both leave the button unselected.
        restrictButton.setSelected(Boolean.TRUE.equals(restrictedSetup.getRestricted()));
    }
}
