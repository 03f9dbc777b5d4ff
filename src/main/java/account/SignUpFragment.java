/*
 * Shows a swipeable intro pager with a circle page indicator and a sign-in button. The pager is
 * filled by FuxPagerAdapter with seven pages. The injected FuxPageListener receives the pager
 * reference and its page-change events. Clicking sign-in posts a LoginClicked event on
 * SharedInstances.instance.
 */
package account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.menu.SystemBarStyler;

import com.selratia.base.R;
import com.viewpagerindicator.CirclePageIndicator;

import brirotec.SharedInstances;

public class SignUpFragment extends HiltFragment implements View.OnClickListener {
    /**
     * Must be injected before onViewCreated, because getClass() there throws NullPointerException
     * on a null presenter.
     */
    public FuxPageListener presenter;

    public static final class FuxPagerAdapter extends FragmentPagerAdapter {

        /**
         * TITLES and DRAWABLES are parallel arrays indexed by step. Both must keep five entries to
         * match the step bound in getItem.
         */
        public static final int[] TITLES = {R.string.fux_step_smart_lists, R.string.fux_step_geolocation, R.string.fux_step_email_templates, R.string.fux_step_appointments, R.string.fux_step_reports};

        public static final int[] DRAWABLES = {R.drawable.fux_step_smart_lists, R.drawable.fux_step_geolocation, R.drawable.fux_step_email_templates, R.drawable.fux_step_appointments, R.drawable.fux_step_reports};

        public FuxPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // First page is the intro, then one page per feature step, then the final page.
        @Override // androidx.fragment.app.FragmentPagerAdapter
        public final Fragment getItem(int position) {
            if (position == 0) {
                return new InitialFuxFragment();
            }
            // Example: position 3 gives step 2, the email templates title and drawable. Position 6
            // gives step 5, so NoOpHelper is returned.
            int step = position - 1;
            if (step >= 5) {
                return new NoOpHelper();
            }
            int title = TITLES[step];
            int drawable = DRAWABLES[step];
            Bundle bundle = new Bundle();
            bundle.putInt("title", title);
            bundle.putInt("drawable_id", drawable);
            FuxItemFragment fuxItemFragment = new FuxItemFragment();
            fuxItemFragment.setArguments(bundle);
            return fuxItemFragment;
        }

        @Override // androidx.fragment.app.FragmentPagerAdapter
        public final int getCount() {
            // Seven pages are the intro, five steps and the final page. Changing the arrays
            // requires updating this count and the step >= 5 bound.
            return 7;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view.getId() == R.id.auth_button_sign_in) {
            // Sign-in is signalled by posting a LoginClicked to the shared instance, not handled
            // here.
            SharedInstances.instance.post(new LoginClicked());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fux, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.fux_pager);
        viewPager.setAdapter(new FuxPagerAdapter(getChildFragmentManager()));
        // Keeps two pages on each side of the current page alive.
        viewPager.setOffscreenPageLimit(2);
        ((CirclePageIndicator) view.findViewById(R.id.fux_pager_indicator)).setViewPager(viewPager);
        FuxPageListener fuxPageListener = this.presenter;
        fuxPageListener.getClass();
        // The listener gets the pager reference before it is registered for page changes.
        fuxPageListener.viewPager = viewPager;
        viewPager.addOnPageChangeListener(fuxPageListener);
        SystemBarStyler.apply(getActivity(), SystemBarStyler.Mode.LIGHT);
        // The fragment is its own click listener, and onClick reacts only to this button's id.
        view.findViewById(R.id.auth_button_sign_in).setOnClickListener(this);
    }
}
