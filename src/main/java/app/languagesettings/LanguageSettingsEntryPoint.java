/*
 * Declares the injection hook through which the generated component fills a
 * LanguageSettingsFragment.
 */
package app.languagesettings;

import com.selratia.base.ui.settings.language.LanguageSettingsFragment;

public interface LanguageSettingsEntryPoint {
    void inject(LanguageSettingsFragment languageSettingsFragment);
}
