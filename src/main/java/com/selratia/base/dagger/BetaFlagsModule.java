/*
 * Both methods null-check a concrete listener and return that same object as a
 * BetaFlagChangeListener. Either an EmailExperienceFeatureListener or a CustomLanguageListener can
 * therefore stand in as that type.
 */
package com.selratia.base.dagger;

import kotlin.jvm.internal.Intrinsics;

import app.features.BetaFlagChangeListener;
import app.features.EmailExperienceFeatureListener;

import translations.CustomLanguageListener;

public final class BetaFlagsModule {

	public final BetaFlagChangeListener provideEmailExperienceBetaFlagChangeListener(EmailExperienceFeatureListener emailExperienceBetaFlagListener) {
		// Fails at once with an exception carrying the message listener when given null, so a null
		// never leaves this method.
		Intrinsics.checkNotNull(emailExperienceBetaFlagListener, "listener");
		return emailExperienceBetaFlagListener;
	}

	public final BetaFlagChangeListener providesSbgCustomLanguageChangeListener(CustomLanguageListener customLanguageListener) {
		Intrinsics.checkNotNull(customLanguageListener, "listener");
		return customLanguageListener;
	}

}
