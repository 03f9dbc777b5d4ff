/*
 * Pager adapter that serves two kinds of pager from one class, chosen by the constructor and
 * stored in kind: onboarding slides built from a list of SlideIdentifier plus a launching Intent,
 * or tabs described by a TabRegistry. source and payload hold the objects for that kind, and each
 * override casts them back according to kind, so kind alone decides how they are read.
 */
package app.onboarding;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selratia.base.ui.onboarding.SlideIdentifier;

import java.util.ArrayList;
import java.util.List;

import app.tabs.TabRegistry;
import kotlin.jvm.internal.Intrinsics;

public class OnboardingPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    /**
     * Set only to 0 (slides) or 1 (tabs) by the constructors; getCount and getItem treat any value
     * other than 0 as tabs.
     */
    public final int kind;
    public final Object source;
    public final Object payload;

    public OnboardingPagerAdapter(FragmentManager fragmentManager, ArrayList slideIdentifiers, Intent intent) {
        super(fragmentManager);
        kind = 0;
        this.source = slideIdentifiers;
        this.payload = intent;
    }

    public OnboardingPagerAdapter(FragmentActivity fragmentActivity, TabRegistry tabRegistry) {
        super(fragmentActivity.getSupportFragmentManager());
        kind = 1;
        this.source = fragmentActivity;
        this.payload = tabRegistry;
    }

    @Override
    public final int getCount() {
        switch (kind) {
            case 0:
                return ((ArrayList) source).size();
            default:
                return ((TabRegistry) payload).tabs.size();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (kind) {
            case 1:
                return ((TabRegistry) payload).tabs.get(position).title;
            default:
                // Slide pages have no title, so the base adapter's default, null, is returned.
                return super.getPageTitle(position);
        }
    }

    @Override
    public final Fragment getItem(int position) {
        switch (kind) {
            case 0: {
                SlideIdentifier slideIdentifier = (SlideIdentifier) ((ArrayList) source).get(position);
                Intent intent = (Intent) payload;
                // The launching intent must carry extras, and the check throws otherwise; each
                // slide fragment receives the intent's extras.
                Bundle extras = intent.getExtras();
                Intrinsics.checkNotNull(extras);
                Intrinsics.checkNotNullParameter(slideIdentifier, "slideIdentifier");
                OnboardingFragment onboardingFragment = new OnboardingFragment();
                Bundle bundle = new Bundle();
                // The slide and extras travel in the fragment's arguments Bundle, so the fragment
                // can be re-created from them when the system restores it.
                bundle.putParcelable("slide_identifier", slideIdentifier);
                bundle.putBundle("extras", extras);
                onboardingFragment.setArguments(bundle);
                return onboardingFragment;
            }
            default: {
                List<TabRegistry.TabInfo> tabInfoList = ((TabRegistry) payload).tabs;
                String qualifiedClassName = tabInfoList.get(position).fragmentClass.getName();
                Bundle arguments = tabInfoList.get(position).arguments;
                // Creates the tab fragment by class name with the tab's arguments, using the
                // activity stored in source as the context.
                return Fragment.instantiate((FragmentActivity) source, qualifiedClassName, arguments);
            }
        }
    }
}
