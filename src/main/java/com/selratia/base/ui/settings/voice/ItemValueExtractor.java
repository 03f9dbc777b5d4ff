/*
 * A Kotlin Function1 of arity 1 that takes a VoiceSettingsData and returns its voiceEnabled value.
 * A null argument fails the non-null check. INSTANCE is the one shared copy, and
 * VoiceSettingsFragment uses it in its stream.
 */
package com.selratia.base.ui.settings.voice;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.settings.voice.VoiceSettingsData;

public final class ItemValueExtractor extends Lambda implements Function1 {
    public static final ItemValueExtractor INSTANCE = new ItemValueExtractor(1);

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        VoiceSettingsData voiceSettingsData = (VoiceSettingsData) obj;
        Intrinsics.checkNotNullParameter(voiceSettingsData, "it");
        return voiceSettingsData.voiceEnabled;
    }

    public ItemValueExtractor(int i) {
        super(i);
    }
}
