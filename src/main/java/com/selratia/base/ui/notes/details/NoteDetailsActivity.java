/*
 * Shows one note and turns its button taps and tag-picker results into NoteDetailsAction events,
 * which observeEvents exposes. onCreate builds the presenter through the activity and details
 * components and wires the four buttons to ActionClickListener kinds 0 to 3. The presenter runs
 * only between onStart and onStop. render fills the views from a UiData state and shows a toast
 * for the dismissed and error states.
 */
package com.selratia.base.ui.notes.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.NoteDetailsComponent;
import com.selratia.base.ui.BaseActivityWithBottomNavigation;

import filtering.header.ClickDispatcher;
import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Shows one note with its tags and associations; the user's actions on the screen go out as
 * NoteDetailsAction values on the subject.
 */
public final class NoteDetailsActivity extends BaseActivityWithBottomNavigation implements NoteDetailsView {
    /**
     * Read by the screen's listeners; no caller uses the value.
     */
    public static int R;
    public static int REQUEST_CODE;

    /**
     * A PublishSubject delivers only to subscribers present at the time of emission, so actions
     * sent before anyone subscribes are lost.
     */
    public final PublishSubject<NoteDetailsAction> subject = PublishSubject.create();

    /**
     * The note as last shown; the tag picker is opened with its tags preselected.
     */
    public NoteViewData taggingSetup;

    /** The presenter that NoteDetailsComponent builds over this screen; it runs while the screen is started. */
    public Lifecycle presenter;

    @Override
    public int getLayoutResId() {
        return com.selratia.base.R.layout.note_details_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityComponentImpl activityComponent = BaseApplication.activityComponent(this);
        // The component is built on each onCreate, so a recreated activity gets a new presenter.
        // The module receives this activity both as the host activity and as the view.
        presenter = new NoteDetailsComponent(activityComponent.appComponent, activityComponent, new NoteDetailsModule(this, this)).presenterProvider.get();
        // Listener kinds: 0 for the tag button, 1 for restrict, 2 for star, 3 for the edit button.
        findViewById(com.selratia.base.R.id.tag_button).setOnClickListener(new ActionClickListener(this, 0));
        findViewById(com.selratia.base.R.id.restrict_button).setOnClickListener(new ActionClickListener(this, 1));
        findViewById(com.selratia.base.R.id.star_button).setOnClickListener(new ActionClickListener(this, 2));
        findViewById(com.selratia.base.R.id.edit_fab).setOnClickListener(new ActionClickListener(this, 3));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter starts after super.onStart.
        presenter.start();
    }

    @Override
    protected void onStop() {
        // The presenter stops before super.onStop, the reverse of the start order.
        presenter.stop();
        super.onStop();
    }

    /** The tag picker's answer (request 101, see ActionClickListener) goes out as the note's new tags. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is matched as the literal 101. A result without the tags extra is sent
        // on as a null list.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            subject.onNext(new NoteDetailsAction.TagsChanged(data.getStringArrayListExtra("tags_result")));
        }
    }

    @Override
    public Observable<NoteDetailsAction> observeEvents() {
        return subject;
    }

    @Override
    public void render(NoteDetailsState state) {
        if (state instanceof NoteDetailsState.UiData) {
            NoteDetailsState.UiData data = (NoteDetailsState.UiData) state;
            // Each UiData render replaces the stored note.
            taggingSetup = data.note;
            ((TextView) findViewById(com.selratia.base.R.id.tv_content)).setText(data.note.content);
            ((TextView) findViewById(com.selratia.base.R.id.tv_info)).setText(data.note.username + " · " + data.note.createdAt);
            TextView association = findViewById(com.selratia.base.R.id.tv_notable_name);
            association.setText(data.associationViewData.title);
            // Draws the association icon to the left of its name; the zeros mean no other
            // drawables.
            association.setCompoundDrawablesWithIntrinsicBounds(data.associationViewData.icon, 0, 0, 0);
            // A new dispatcher on each render carries this render's association data, so a tap
            // acts on what is shown.
            association.setOnClickListener(new ClickDispatcher(6, this, data.associationViewData));
            findViewById(com.selratia.base.R.id.star_button).setSelected(data.note.isImportant);
            // A null restricted value shows as unrestricted.
            findViewById(com.selratia.base.R.id.restrict_button).setSelected(Boolean.TRUE.equals(data.note.restricted));
            findViewById(com.selratia.base.R.id.edit_fab).setVisibility(data.actionsVisibility.showEdit ? View.VISIBLE : View.GONE);
            findViewById(com.selratia.base.R.id.tag_button).setVisibility(data.actionsVisibility.showActivityTagging ? View.VISIBLE : View.GONE);
            findViewById(com.selratia.base.R.id.restrict_button).setVisibility(data.actionsVisibility.showRestrict ? View.VISIBLE : View.GONE);
        } else if (state == NoteDetailsState.DismissedState.INSTANCE) {
            Toast.makeText(this, com.selratia.base.R.string.toast_note_updated, Toast.LENGTH_SHORT).show();
        } else if (state == NoteDetailsState.ErrorState.INSTANCE) {
            Toast.makeText(this, com.selratia.base.R.string.toast_note_update_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
