/*
 * Injection entry point that the Hilt base fragment casts its generated component to.
 */
package app.documentsettings;

import com.selratia.base.ui.settings.documents.DocumentsSettingsFragment;

public interface DocumentsSettingsInjector {
    void injectFragment(DocumentsSettingsFragment fragment);
}
