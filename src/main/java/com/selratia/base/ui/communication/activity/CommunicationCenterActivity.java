/*
 * Hosts the communication center screen: it sets its title when created and returns a new
 * CommunicationCenterFragment from each createFragment call.
 */
package com.selratia.base.ui.communication.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.communication.CommunicationCenterFragment;
import app.injection2.CommunicationCenterActivityBase;

import com.selratia.base.R;

public class CommunicationCenterActivity extends CommunicationCenterActivityBase {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base onCreate must finish before the title is applied.
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_communication);
    }

    @Override
    public final Fragment createFragment() {
        return new CommunicationCenterFragment();
    }

}
