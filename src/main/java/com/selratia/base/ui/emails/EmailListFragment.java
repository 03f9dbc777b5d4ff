package com.selratia.base.ui.emails;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.selratia.base.R;
import com.selratia.base.widget.CabListView;

import app.cards.DispatchingClickListener;

/**
 * The list of emails of one folder (the folder uri comes in the fragment arguments); the hosting
 * activity opens the email that is picked.
 */
public final class EmailListFragment extends Hilt_EmailListFragment implements CabListView.OnCheckedItemCountChangeListener, EmailStatsFuxController.FuxDismissListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Implemented by the hosting activity.
     */
    public interface Listener {
        void onEmailSelected(long emailId);
    }

    public interface OnEmailSelectedListener {
        void onSelected(long id);
    }

    /**
     * The list is shrinked while the email details are shown beside it.
     */
    public enum ListWidth {
        STANDARD,
        SHRINKED
    }

    public enum Mode {
        MULTIPICK
    }

    public EmailCursorAdapter adapter;
    public CabListView listView;
    public Mode mode;
    public ListWidth listWidth = ListWidth.STANDARD;
    /**
     * Set when the selected email should be scrolled to once the adapter holds it.
     */
    public boolean scrollPending;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email_list, container, false);
        // The compose button starts a new email to no one yet.
        view.findViewById(R.id.compose_email).setOnClickListener(new DispatchingClickListener(10, this));
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ensureList();
        this.listView = (CabListView) super.listView;
        this.listView.setOnCheckedItemCountChangeListener(this);
        this.adapter = new EmailCursorAdapter(requireActivity());
        setListAdapter(this.adapter);
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The folder's emails, newest first.
        return new CursorLoader(requireContext(), this.uri, null, null, null, "date DESC");
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        this.adapter.swapCursor(cursor);
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        this.adapter.swapCursor(null);
    }

    @Override
    public final void onListItemClick(ListView listView, View view, int position, long id) {
        ((Listener) requireActivity()).onEmailSelected(id);
    }

    public final void setListWidth(ListWidth listWidth) {
        this.listWidth = listWidth;
    }

    /**
     * Stops a running fling so the smooth scroll that follows starts from the current position.
     */
    public final void prepareSmoothScroll() {
        this.listView.smoothScrollBy(0, 0);
    }

    public final void onCheckedItemCountChanged() {
    }

    @Override // com.selratia.base.ui.emails.EmailStatsFuxController.FuxDismissListener
    public final void onDismissed() {
    }
}
