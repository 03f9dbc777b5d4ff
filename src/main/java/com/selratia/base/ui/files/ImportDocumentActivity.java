/*
 * Single-pane screen titled for importing a document that hosts a fresh ImportDocumentFragment. It
 * replaces the action bar's up arrow with a close icon.
 */
package com.selratia.base.ui.files;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.selratia.base.R;

public final class ImportDocumentActivity extends Hilt_ImportDocumentActivity {
    public static final int REQUEST_CODE = 0;

    @Override
    public final Fragment createFragment() {
        return new ImportDocumentFragment();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setTitle(R.string.title_import_document);
        ActionBar actionBar = getSupportActionBar();
        // The close icon replaces the default up arrow.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_material_close_inverse);
    }
}
