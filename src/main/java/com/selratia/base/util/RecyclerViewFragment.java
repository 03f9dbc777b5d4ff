/*
 * Base fragment that shows its content in a vertical RecyclerView. onCreate unpacks the fragment
 * arguments into intent and its data uri for subclasses, and onCreateView inflates
 * recycler_view_layout. onViewCreated then finds the android.R.id.list view and sets it up.
 */
package com.selratia.base.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.ui.BaseActivity;

public class RecyclerViewFragment extends Fragment {
    public Intent intent;
    public RecyclerView recyclerView;
    public Uri uri;

    /**
     * The early return keeps the first RecyclerView found; when getView() is null or the list view
     * is not a RecyclerView, the field stays null and a later call tries again.
     */
    public final void setupRecyclerView() {
        View findViewById;
        if (this.recyclerView != null) {
            return;
        }
        if (getView() != null) {
            findViewById = getView().findViewById(android.R.id.list);
        } else {
            findViewById = null;
        }
        if (findViewById != null && (findViewById instanceof RecyclerView)) {
            RecyclerView recyclerView = (RecyclerView) findViewById;
            this.recyclerView = recyclerView;
            // Fixed size tells the RecyclerView that item changes do not change its own size, and
            // the manager lays rows out top to bottom, not reversed.
            recyclerView.setHasFixedSize(true);
            getActivity();
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent argumentsIntent = BaseActivity.argumentsToIntent(getArguments());
        this.intent = argumentsIntent;
        this.uri = argumentsIntent.getData();
        this.intent.getAction();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.recycler_view_layout, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Called here because getView() is only non-null once onCreateView has returned the
        // inflated layout.
        setupRecyclerView();
    }
}
