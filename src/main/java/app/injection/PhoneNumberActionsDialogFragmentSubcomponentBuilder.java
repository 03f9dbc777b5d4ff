/*
 * Dagger Android factory: its inherited create method returns an injector for
 * PhoneNumberActionsDialogFragment.
 */
package app.injection;

import com.selratia.base.ui.dialogs.PhoneNumberActionsDialogFragment;

import dagger.android.AndroidInjector;

public interface PhoneNumberActionsDialogFragmentSubcomponentBuilder extends AndroidInjector.Factory<PhoneNumberActionsDialogFragment> {
}
