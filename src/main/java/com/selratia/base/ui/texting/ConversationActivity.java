/*
 * Single-pane conversation screen that shows a MessagesFragment for the intent's URI, with an
 * ActionBarEntityFragment with no view given the same URI. When launched with the "tablet_aspect"
 * extra, it reports results to the caller. Finishing normally returns code 2. Being recreated
 * returns code 1 with the URI and closes the activity at the next resume.
 */
package com.selratia.base.ui.texting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import conversation.InjectableSinglePaneActivity;

import app.agenda.Builders;

public class ConversationActivity extends InjectableSinglePaneActivity {
    /**
     * Set only when the activity is recreated with tablet_aspect, and read in onResume.
     */
    public boolean finishOnResume;

    public ConversationActivity() {
        this.finishOnResume = false;
    }

    @Override // android.app.Activity
    public final void finish() {
        // Code 2 is set only with the tablet_aspect extra; otherwise finishing leaves the result
        // as it was.
        if (getIntent().getBooleanExtra("tablet_aspect", false)) {
            setResult(2);
        }
        super.finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Added only on first creation, because the fragment manager restores it afterwards; it is
        // added by tag "f" with no container.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = Builders.newTransaction(supportFragmentManager, supportFragmentManager);
            Uri data = getIntent().getData();
            Bundle bundle2 = new Bundle();
            // ActionBarEntityFragment reads the URI under "arg_uri", while MessagesFragment in
            // createFragment gets it under "_uri".
            bundle2.putParcelable("arg_uri", data);
            ActionBarEntityFragment actionBarEntityFragment = new ActionBarEntityFragment();
            actionBarEntityFragment.setArguments(bundle2);
            transaction.add(actionBarEntityFragment, "f");
            transaction.commit();
        }
        if (bundle != null && getIntent().getBooleanExtra("tablet_aspect", false)) {
            this.finishOnResume = true;
        }
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        if (this.finishOnResume) {
            Intent intent = new Intent();
            intent.setData(getIntent().getData());
            setResult(1, intent);
            // Calls super.finish() to bypass this class's finish, which would replace result 1
            // with 2.
            super.finish();
        }
    }

    @Override
    public final Fragment createFragment() {
        Uri data = getIntent().getData();
        MessagesFragment messagesFragment = new MessagesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("_uri", data);
        messagesFragment.setArguments(bundle);
        return messagesFragment;
    }
}
