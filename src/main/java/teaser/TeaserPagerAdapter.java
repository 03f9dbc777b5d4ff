package teaser;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.communication.IntegrationDiscoverySlideFragment;

import java.io.Serializable;
import java.util.List;

public final class TeaserPagerAdapter extends FragmentPagerAdapter {

    public final List<Page> pages;

    public TeaserPagerAdapter(FragmentManager fragmentManager, List<Page> pages) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        final Bundle arguments = new Bundle();
        arguments.putSerializable("arg_slide", pages.get(position));
        final IntegrationDiscoverySlideFragment fragment = new IntegrationDiscoverySlideFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    public static final class Page implements Serializable {
        public final int iconResId;
        public final int titleResId;
        public final int messageResId;

        public Page(int iconResId, int titleResId, int messageResId) {
            this.iconResId = iconResId;
            this.titleResId = titleResId;
            this.messageResId = messageResId;
        }
    }
}
