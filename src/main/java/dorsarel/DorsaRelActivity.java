/*
 * Hosts a map screen inside a fragment: on first creation it adds a map fragment and a map list
 * fragment as children, both given the same arguments built from the intent, and it inflates the
 * root layout that holds their container. The children are created in onCreate but placed into the
 * container view that onCreateView inflates, so that layout must contain the container id.
 */
package dorsarel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.geo.map.MapFragment;
import mapsettings.MapListFragment;

import com.selratia.base.R;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.util.IntentFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DorsaRelActivity extends IntentFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the child fragment manager restores both children itself, so adding them
        // again here would stack duplicates.
        if (savedInstanceState == null) {
            final FragmentManager fm = getChildFragmentManager();
            Intrinsics.checkNotNull(fm);
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();

            final MapFragment mapFragment = new MapFragment();
            mapFragment.setArguments(BaseActivity.intentToFragmentArguments(intent));
            // Both fragments share one container; the list is added second, so it comes after the
            // map among the container's children.
            ft.add(R.id.map_container, mapFragment, null);

            final MapListFragment mapListFragment = new MapListFragment();
            mapListFragment.setArguments(BaseActivity.intentToFragmentArguments(intent));
            ft.add(R.id.map_container, mapListFragment, null);

            ft.commit();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.working_fragment_map_root, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }
}
