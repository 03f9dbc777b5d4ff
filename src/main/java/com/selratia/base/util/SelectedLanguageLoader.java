/*
 * Reads the "selected_language" entry from the LANGUAGE preference file for
 * CachedValues.selectedLanguage, wrapped in a Guava Optional.
 */
package com.selratia.base.util;

import com.selratia.base.BaseApplication;
import com.google.common.base.Optional;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import translations.Language;
import app.session.PreferenceFile;

public final class SelectedLanguageLoader extends Lambda implements Function0 {
    public static final SelectedLanguageLoader INSTANCE = new SelectedLanguageLoader(0);

    public SelectedLanguageLoader(int arity) {
        super(arity);
    }

    @Override
    public Object invoke() {
        PreferenceFile preferenceFile = PreferenceFile.LANGUAGE;
        BaseApplication application = BaseApplication.instance;
        // When the key is missing, getString returns the code of Language.DEVICE_DEFAULT, so the
        // Optional is present whenever that default code is non-null.
        return Optional.fromNullable(preferenceFile.getPreferences(application)
                .getString("selected_language", Language.DEVICE_DEFAULT.getCode()));
    }
}
