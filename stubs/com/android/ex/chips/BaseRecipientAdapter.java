// Stand-in for the chips library's suggestion adapter: a filterable list of recipient entries shown as text rows.
package com.android.ex.chips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecipientAdapter extends BaseAdapter implements Filterable {
    /** Loads an entry's photo in the background and refreshes the adapter when done. */
    public interface PhotoManager {
        void populatePhotoBytesAsync(Object entry, BaseRecipientAdapter adapter);
    }

    public final Context mContext;
    public PhotoManager mPhotoManager;
    public CharSequence mCurrentConstraint;
    public List<Object> mEntries = new ArrayList<>();

    public BaseRecipientAdapter(Context context) {
        mContext = context;
    }

    /** Looks the given addresses up and reports the matches to the callback. */
    public abstract void getMatchingRecipients(ArrayList<String> addresses, RecipientAlternatesAdapter.RecipientMatchCallback callback);

    @Override
    public abstract Filter getFilter();

    public void updateEntries(List<?> entries) {
        mEntries = new ArrayList<Object>(entries);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mEntries.size();
    }

    @Override
    public Object getItem(int position) {
        return mEntries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(mContext).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        view.setText(String.valueOf(getItem(position)));
        return view;
    }
}
