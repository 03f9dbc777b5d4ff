package com.selratia.base.ui.notes.details;

import com.selratia.base.ui.BaseActivityWithBottomNavigation;

import rx.subjects.PublishSubject;

/**
 * Shows one note with its tags and associations; the user's actions on the screen go out as
 * NoteDetailsAction values on the subject.
 */
public final class NoteDetailsActivity extends BaseActivityWithBottomNavigation {
    /**
     * Read by the screen's listeners; no caller uses the value.
     */
    public static int R;
    public static int REQUEST_CODE;

    public final PublishSubject<NoteDetailsAction> subject = PublishSubject.create();

    /**
     * The note as last shown; the tag picker is opened with its tags preselected.
     */
    public NoteViewData taggingSetup;
}
