package com.selratia.base;

import app.settings.voice.VoiceSettingsInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;
import app.leads2.LeadDetailsInjector;
import account.SignUpFragmentListener;

/**
 * Activity-level component contract. It implements the screen injector interfaces that the code
 * declares, so one component instance can inject any of those screens. Adding a screen means adding
 * its injector interface here. It also implements the Hilt view-model factory interface under its name as it
 * stands.
 */
public abstract class BaseActivityComponent implements SignUpFragmentListener, LeadDetailsInjector, VoiceSettingsInjector,
        DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {

    // Entry point that exposes the activity component builder.
    public interface ActivityEntryPoint extends ActivityComponentBuilder {

    }
}
