package com.selratia.base.ui.voice;

import android.net.Uri;
import android.os.Bundle;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;

/**
 * The calls screen; its injector sets the ui helper. It shows the calls list of its intent's uri
 * (calls/all or calls/unmatched), all calls when opened without one.
 */
public class CallsActivity extends Hilt_CallsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_calls);
        // After recreation the fragment manager restores the list itself.
        if (savedInstanceState == null) {
            Uri callsUri = getIntent().getData() != null ? getIntent().getData()
                    : ProviderContract.Calls.CONTENT_URI.buildUpon().appendPath("all").build();
            Bundle arguments = new Bundle();
            arguments.putParcelable("arg_uri", callsUri);
            CallsListFragment fragment = new CallsListFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
