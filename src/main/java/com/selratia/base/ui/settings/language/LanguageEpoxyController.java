/*
 * Builds an Epoxy list of languages with one selectable row. buildModels makes one
 * LanguageChoiceModel per language and marks the row whose language is the same instance as
 * selectedLanguage. A click on a row reaches buildModels$lambda$2$lambda$1, which stores the new
 * selection, tells the listener and rebuilds the models so the check mark moves.
 */
package com.selratia.base.ui.settings.language;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import translations.Language;
import app.languagesettings.LanguageChoiceModel;
import app.chat.DispatchingClickListener;

public final class LanguageEpoxyController extends EpoxyController {
    private final List<Language> languages;
    private final Function1<Language, Unit> languageSelectedListener;
    /**
     * The only state that changes after construction: it is replaced on each click and read on the
     * next build.
     */
    private Language selectedLanguage;

    public LanguageEpoxyController(List<? extends Language> list, Language language, Function1<? super Language, Unit> function1) {
        Intrinsics.checkNotNullParameter(list, "languages");
        Intrinsics.checkNotNullParameter(language, "selectedLanguage");
        Intrinsics.checkNotNullParameter(function1, "languageSelectedListener");
        // The list is kept by reference, so its current contents are read again on every build.
        this.languages = (List<Language>) list;
        this.selectedLanguage = language;
        this.languageSelectedListener = (Function1<Language, Unit>) function1;
    }

    public static void onLanguageClicked(LanguageEpoxyController languageEpoxyController, Language language, View view) {
        buildModels$lambda$2$lambda$1(languageEpoxyController, language, view);
    }

    private static final void buildModels$lambda$2$lambda$1(LanguageEpoxyController languageEpoxyController, Language language, View view) {
        Intrinsics.checkNotNullParameter(languageEpoxyController, "this$0");
        Intrinsics.checkNotNullParameter(language, "$language");
        // The selection is stored before the rebuild so that the next buildModels marks this row.
        // Without requestModelBuild the old row would stay checked.
        languageEpoxyController.selectedLanguage = language;
        languageEpoxyController.languageSelectedListener.invoke(language);
        languageEpoxyController.requestModelBuild();
    }

    @Override // com.airbnb.epoxy.EpoxyController
    public void buildModels() {
        for (Language language : this.languages) {
            // The comparison uses ==, so only the same instance counts as selected. An equal but
            // distinct Language object marks no row.
            LanguageChoiceModel languageChoiceModel = new LanguageChoiceModel(language, language == this.selectedLanguage);
            // The listener captures this controller and this row's language, so a click knows
            // which language was chosen.
            languageChoiceModel.clickListener = new DispatchingClickListener(19, this, language);
            add(languageChoiceModel);
        }
    }
}
