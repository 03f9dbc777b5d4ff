/*
 * Shows a vertical list of the call participant's active deals. onCreateView builds a
 * LinearListLayout backed by a new DealsAdapter. onViewCreated restarts dealsLoader when the
 * callable has a participant URI, passing that URI in the loader args. createLoader queries the
 * contact's "active" sub-URI and maps each row to a DealEntity. onLoadFinished hands the resulting
 * list to the adapter, which redraws. The adapter is created in onCreateView, so it exists before
 * any load can finish.
 */
package com.selratia.base.ui.voice;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;

import com.google.common.collect.ImmutableList;
import com.selratia.base.R;
import com.selratia.base.loaders.ResettingLoader;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.RowListFunction;
import com.selratia.base.voice2.Callable;
import com.selratia.base.widget.LinearListLayout;

import java.util.ArrayList;
import java.util.List;

import account.QueryParams;
import loaders.QueryLoader;
import mapping.CursorMapper;
import query.ProjectionBuilder;
import query.SelectionBuilder;

/**
 * The caller's active deals on the incoming call screen: one row per deal of the contact on the
 * call. The callable is set by the screen before the fragment is added.
 */
public class CallerDealsFragment extends Fragment {

    /**
     * If this is null or has no participant URI, no query runs and the list stays empty.
     */
    public Callable callable;

    public DealsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearListLayout dealsList = new LinearListLayout(requireContext(), null);
        dealsList.setOrientation(LinearListLayout.VERTICAL);
        // A new adapter is created for each view, so a recreated view starts empty until the
        // loader delivers.
        adapter = new DealsAdapter(getActivity());
        dealsList.setAdapter(adapter);
        return dealsList;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (callable != null && callable.getParticipantUri() != null) {
            Bundle args = new Bundle();
            args.putParcelable("PARTICIPANT_URI", callable.getParticipantUri());
            // The participant URI goes through args under "PARTICIPANT_URI"; createLoader reads it
            // back under the same key.
            dealsLoader.restartLoader(this, args, dealsLoader);
        }
    }

    // The participant's active deals, as the call actions screen loads them.
    private final ResettingLoader<List<DealEntity>> dealsLoader = new ResettingLoader<List<DealEntity>>(0) {
        @Override
        public Loader<List<DealEntity>> createLoader(Context context, Bundle args) {
            // For example, the participant's contact URI with an "active" path segment appended.
            Uri activeDeals = Uri.withAppendedPath(ProviderContract.ContactUris.contactUri((Uri) args.getParcelable("PARTICIPANT_URI")), "active");
            // The selection and projection builders are built with nothing added, so no filter
            // clause is supplied here.
            SelectionBuilder selection = new SelectionBuilder();
            ProjectionBuilder projection = new ProjectionBuilder();
            QueryParams params = new QueryParams(activeDeals, projection.build(), selection.selection(), selection.selectionArgs(), null, 9);
            // Each cursor row is mapped to a DealEntity through the registry's adapters, and
            // RowListFunction collects the rows into a list.
            return new QueryLoader<>(params, ImmutableList.copyOf(new ArrayList<>()),
                    new RowListFunction<>(new CursorMapper<>(ModelRegistry.adapters, DealEntity.class))).toLoader(context);
        }

        @Override
        public void onLoadFinished(Loader<List<DealEntity>> loader, List<DealEntity> data) {
            // A null result becomes an empty list, so getCount never reads a null list.
            adapter.setItems(data != null ? data : new ArrayList<>());
        }
    };

    /**
     * Rows of deals: the holder from onCreateViewHolder shows the deal's name, its stage and a
     * deal icon.
     */
    public static class DealsAdapter extends BaseAdapter {
        public final LayoutInflater mInflater;
        private List<DealEntity> items = new ArrayList<>();

        public DealsAdapter(FragmentActivity activity) {
            this.mInflater = LayoutInflater.from(activity);
        }

        public void setItems(List<DealEntity> items) {
            // The given list is kept as it is, without a copy, and notifyDataSetChanged makes the
            // host layout redraw from it.
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public DealEntity getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids change when setItems reorders the rows.
            return position;
        }

        /**
         * Not an override of BaseAdapter; getView calls it only when there is no row to reuse.
         */
        public DealViewHolder onCreateViewHolder(ViewGroup parent) {
            DealViewHolder holder = new DealViewHolder();
            holder.itemView = mInflater.inflate(R.layout.call_related_deal_item, parent, false);
            holder.nameView = holder.itemView.findViewById(R.id.deal_name);
            holder.subtitleView = holder.itemView.findViewById(R.id.deal_subtitle);
            holder.indicatorView = holder.itemView.findViewById(R.id.type_indicator);
            return holder;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DealViewHolder holder;
            if (convertView == null) {
                holder = onCreateViewHolder(parent);
                // Storing the holder as the row's tag lets a recycled convertView return it
                // without new findViewById calls.
                holder.itemView.setTag(holder);
            } else {
                holder = (DealViewHolder) convertView.getTag();
            }
            DealEntity deal = getItem(position);
            holder.nameView.setText(deal.getDealName());
            holder.subtitleView.setText(deal.getStageName());
            // Every row gets the same deal icon, whatever the deal's stage.
            holder.indicatorView.setImageResource(R.drawable.ic_material_deals);
            return holder.itemView;
        }
    }

    public static class DealViewHolder {
        public View itemView;
        public TextView nameView;
        public TextView subtitleView;
        public ImageView indicatorView;
    }
}
