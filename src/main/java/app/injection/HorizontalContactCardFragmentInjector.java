/*
 * Declares a Dagger AndroidInjector.Factory that builds member injectors for
 * HorizontalContactCardFragment instances.
 */
package app.injection;

import com.selratia.base.ui.contacts.smartlist.HorizontalContactCardFragment;

public interface HorizontalContactCardFragmentInjector extends dagger.android.AndroidInjector.Factory<HorizontalContactCardFragment> {}
