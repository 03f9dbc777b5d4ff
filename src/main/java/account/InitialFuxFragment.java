/*
 * Shows the opening page with a fixed title and subtitle taken from string resources, not from
 * arguments.
 */
package account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.util.IntentFragment;

public class InitialFuxFragment extends IntentFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_initial_fux, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TextView titleView = (TextView) view.findViewById(R.id.title);
        final TextView subTitleView = (TextView) view.findViewById(R.id.subtitle);

        titleView.setText(R.string.fux_step_logo_title);
        subTitleView.setText(R.string.fux_step_logo_swipe_to_learn_more);
        // Made visible explicitly, so the subtitle shows whatever visibility the layout declares.
        subTitleView.setVisibility(View.VISIBLE);
    }
}
