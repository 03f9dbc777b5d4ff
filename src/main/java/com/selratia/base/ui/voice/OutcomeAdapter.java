package com.selratia.base.ui.voice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selratia.base.R;
import com.google.common.collect.ImmutableList;

import callsummary.CallOutcomeData;

import java.util.List;

/**
 * Rows of the call outcome dialog: one selectable row per loaded outcome, showing its name; a
 * tap hands the outcome back to the dialog like the "no outcome" row does with null.
 */
public final class OutcomeAdapter extends BaseAdapter {
    public final Context context;
    public final CallOutcomeDialogFragment fragment;
    /**
     * Replaced by the dialog with each loaded, filtered and sorted list.
     */
    public List<CallOutcomeData> items = ImmutableList.of();

    public OutcomeAdapter(final Context context, final CallOutcomeDialogFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CallOutcomeData getItem(final int position) {
        return items.get(position);
    }

    /**
     * The outcome's local id, so the dialog can find the row of the selected outcome.
     */
    @Override
    public long getItemId(final int position) {
        return getItem(position).getLocalId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.selectable_dialog_list_item, parent, false);
        CallOutcomeData outcome = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(outcome.getName());
        view.setOnClickListener(new VoiceOutcomeClickListener(fragment, outcome, 1));
        return view;
    }
}
