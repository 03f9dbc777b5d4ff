/*
 * Dagger Android factory whose inherited create method returns the injector for a
 * HorizontalLeadCardFragment.
 */
package app.injection;

import com.selratia.base.ui.leads.smartlist.HorizontalLeadCardFragment;

import dagger.android.AndroidInjector;

public interface HorizontalLeadCardFragmentSubcomponentBuilder extends AndroidInjector.Factory<HorizontalLeadCardFragment> {
}
