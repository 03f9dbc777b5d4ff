/*
 * Base fragment that rebuilds its launch intent from the fragment arguments. It exposes that
 * intent, together with its data URI and action, to subclasses.
 */
package com.selratia.base.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selratia.base.ui.BaseActivity;

public class IntentFragment extends Fragment {
    public Intent intent;
    public Uri data;
    public String action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The intent is loaded before super.onCreate, so the fields are already set when the base
        // Fragment's creation work runs.
        loadIntent(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    public void loadIntent(Bundle savedInstanceState) {
        intent = BaseActivity.argumentsToIntent(getArguments());
        data = intent.getData();
        action = intent.getAction();
    }

}
