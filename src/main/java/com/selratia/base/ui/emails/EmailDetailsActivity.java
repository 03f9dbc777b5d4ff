/*
 * Shows one email in a fragment and, when opened with the tablet_aspect flag, reports to the
 * caller through result codes: 2 on a normal finish, and 1 with the email uri when recreated from
 * saved state, closing at once.
 */
package com.selratia.base.ui.emails;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class EmailDetailsActivity extends EmailDetailsActivityBase {
    @Override
    public final void finish() {
        if (getIntent().getBooleanExtra("tablet_aspect", false)) {
            setResult(2);
        }
        super.finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null && getIntent().getBooleanExtra("tablet_aspect", false)) {
            Intent intent = new Intent();
            intent.setData(getIntent().getData());
            setResult(1, intent);
            super.finish();
        }
    }

    @Override
    public final Fragment createFragment() {
        return new EmailDetailsFragment();
    }
}
