/*
 * Lists the stages from cached pipelines in a single-choice list. Each time a new list arrives, it
 * checks and scrolls to the stage id given in the "preselected_stage_id" argument. A tap reports
 * the row's id, which StageAdapter makes the stage id, to the host activity; the host must
 * implement OnStagePickedListener or the cast throws ClassCastException. The subscription to
 * pipelines starts in onCreate and ends in onDestroy.
 */
package com.selratia.base.ui.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import rx.Subscription;

import com.selratia.base.R;
import com.selratia.base.pipelines.PipelineStageInfo;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.util.CachedValues;

import app.reporting.periods.FunctionAdapter;

import app.tabs.ProgressAwareListFragment;

import app.helpers.ArrayUtils;

import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

import rx.internal.util.RxRingBuffer;

public class PipelineStagePickerFragment extends ProgressAwareListFragment {
    public StageAdapter adapter;
    public Subscription subscription;

    public interface OnStagePickedListener {
        void onStagePicked(long stageId);
    }

    @Override
    public final void onListItemClick(ListView listView, View view, int position, long id) {
        ((OnStagePickedListener) getActivity()).onStagePicked(id);
    }

    @Override
    public final void handleResult(Object data) {
        // The incoming list replaces the adapter's contents rather than adding to them, so
        // repeated emissions don't duplicate rows.
        List list = (List) data;
        this.adapter.clear();
        this.adapter.addAll(list);
        // Requires fragment arguments that hold the preselected stage id, looked up against the
        // adapter's items.
        int position = ArrayUtils.findPositionById(adapter, getArguments().getLong("preselected_stage_id"));
        ensureList();
        // ensureList runs before each listView access so the list view is bound before it is touched.
        listView.setItemChecked(position, true);
        ensureList();
        listView.smoothScrollToPosition(position);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = new StageAdapter(getActivity());
        // Emissions are delivered on the main thread, where adapter and list view updates must
        // happen.
        this.subscription = CachedValues.pipelines.observe().observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE).subscribe(new FunctionAdapter(23, this)::callAction);
    }

    @Override
    public final EmptyViewController getProgressController() {
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pipeline_stage_picker_list, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Subscription rxSubscription = this.subscription;
        if (rxSubscription == null || rxSubscription.isUnsubscribed()) {
            return;
        }
        this.subscription.unsubscribe();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ensureList();
        // Single choice mode lets setItemChecked in handleResult mark exactly one stage.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setListAdapter(this.adapter);
    }

    public final class StageAdapter extends ArrayAdapter<PipelineStageInfo> {
        public final LayoutInflater inflater;

        public StageAdapter(FragmentActivity activity) {
            super(activity, 0);
            this.inflater = LayoutInflater.from(activity);
        }

        @Override // android.widget.Adapter
        public final long getItemId(int position) {
            // Using the stage id as the item id lets onListItemClick pass a stage id rather than a
            // row position.
            return getItem(position).id;
        }

        @Override // android.widget.Adapter
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled when possible; the item layout's root must be a TextView, since
            // the view is cast to one.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.item_pipeline_stage, parent, false);
            }
            ((TextView) convertView).setText(getItem(position).name);
            return convertView;
        }
    }
}
