/*
 * Screen for the phone integration importer: it titles itself on creation and returns a new
 * PhoneIntegrationImporterFragment from each createFragment call.
 */
package com.selratia.base.ui.communication.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.communication.PhoneIntegrationImporterFragment;
import app.injection2.SinglePaneActivityBase;

import com.selratia.base.R;

public class PhoneIntegrationImporterActivity extends SinglePaneActivityBase {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs before the title is set.
        super.onCreate(savedInstanceState);
        setTitle(R.string.gsm_importer);
    }

    @Override
    public final Fragment createFragment() {
        return new PhoneIntegrationImporterFragment();
    }
}
