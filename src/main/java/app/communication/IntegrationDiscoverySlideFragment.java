/*
 * Renders one onboarding slide, filling the layout's icon, title and message from a
 * PagerAdapter.Page passed in the fragment arguments.
 */
package app.communication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.pager.PagerAdapter;
import com.selratia.base.R;
import com.selratia.base.util.IntentFragment;

public class IntegrationDiscoverySlideFragment extends IntentFragment
{
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_integration_discovery_slide, viewGroup, false);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The arguments must hold a Page under arg_slide, otherwise a NullPointerException
        // follows; start feeds setImageResource, end sets the title and count sets the message.
        final PagerAdapter.Page page = (PagerAdapter.Page)this.getArguments().getSerializable("arg_slide");
        ((ImageView)view.findViewById(R.id.eid_slide_icon)).setImageResource(page.start);
        ((TextView)view.findViewById(R.id.eid_slide_title)).setText(page.end);
        ((TextView)view.findViewById(R.id.eid_slide_message)).setText(page.count);
    }
}
