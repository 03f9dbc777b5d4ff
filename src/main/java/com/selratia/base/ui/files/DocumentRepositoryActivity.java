/*
 * Single-pane screen titled as the document repository that hosts a DocumentPickerFragment; a
 * static helper builds the intent that opens it for a given attachable.
 */
package com.selratia.base.ui.files;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;
import com.selratia.base.files.Attachable;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

public class DocumentRepositoryActivity extends BaseSinglePaneActivity {
    public static final int REQUEST_CODE = 0;

    /**
     * The intent uses the custom PICK_MULTIPLE action, with the files content uri plus a
     * "documents" segment as its data and the attachable in "extra_attachable".
     */
    public static Intent createPickIntent(Attachable attachable) {
        return new Intent("intent.action.PICK_MULTIPLE").setData(com.selratia.base.provider.ProviderContract.Files.CONTENT_URI.buildUpon()
                .appendPath("documents")
                .build()).putExtra("extra_attachable", attachable);
    }

    @Override
    public final Fragment createFragment() {
        return new DocumentPickerFragment();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setTitle(R.string.title_document_repository);
    }

}
