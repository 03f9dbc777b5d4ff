/*
 * Declares a Dagger AndroidInjector.Factory that builds injectors for HorizontalDealCardFragment
 * instances.
 */
package app.injection;

import com.selratia.base.ui.deals.smartlist.HorizontalDealCardFragment;

public interface HorizontalDealCardFragmentInjector extends dagger.android.AndroidInjector.Factory<HorizontalDealCardFragment> {}
