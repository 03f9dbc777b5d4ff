/*
 * Injection entry point that the fragment component is cast to, filling the phonebook settings
 * fragment's dependencies.
 */
package app.settings.phonebook;

import com.selratia.base.ui.settings.androidphonebook.AndroidPhonebookSettingsFragment;

public interface PhonebookSettingsInjector {
    void inject(AndroidPhonebookSettingsFragment androidPhonebookSettingsFragment);
}
