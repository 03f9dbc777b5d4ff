package com.selratia.base.ui.notes;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.ui.navigation.BaseEditActivity;

import kotlin.collections.CollectionsKt;

/**
 * The note form's screen: an INSERT intent on a record's notes (the notes tab's button) writes a
 * new note under that record, an EDIT intent on a note (the note details' edit button) changes it.
 */
public class NoteEditActivity extends BaseEditActivity {
    @Override
    public final Fragment createFragment() {
        NoteEditFragment fragment = new NoteEditFragment();
        Uri uri = getIntent().getData();
        if ("android.intent.action.INSERT".equals(getIntent().getAction())) {
            // The record is the uri's first route, as the form's association loader reads it.
            fragment.target = new NoteTarget.InsertTarget(uri,
                    CollectionsKt.first(ProviderTables.uriParser.lookup(uri).routes()).request.modelClass());
        } else {
            fragment.target = new NoteTarget.EditTarget(ProviderContract.NoteColumns.getId(uri), uri);
        }
        return fragment;
    }
}
