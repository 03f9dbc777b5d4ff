/*
 * A Fragment subclass that overrides nothing, so it behaves as a plain Fragment.
 */
package account;

import androidx.fragment.app.Fragment;

public final class NoOpHelper extends Fragment {
}
