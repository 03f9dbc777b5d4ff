package app.geo.map;

import com.selratia.base.util.IntentFragment;

/**
 * The map screen of a working list. It reads its intent back from the arguments its hosts pass
 * (BaseActivity.intentToFragmentArguments); the map representation module is built around it.
 */
public class MapFragment extends IntentFragment {
}
