/*
 * Creates the members injector for a MentionsPickerFragment as a new SwitchMembersInjector on the
 * application component with the fixed index 4.
 */
package com.selratia.base;

import com.selratia.base.ui.mentions.picker.MentionsPickerFragment;

import dagger.android.AndroidInjector;
import app.injection.MentionPickerInjector;

public final class MentionsPickerInjectorFactory implements MentionPickerInjector {
    public final ApplicationComponentImpl appComponent;

    public MentionsPickerInjectorFactory(ApplicationComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(MentionsPickerFragment obj) {
        // getClass throws NullPointerException on a null fragment; nothing else reads it.
        obj.getClass();
        return new SwitchMembersInjector(appComponent, 4);
    }
}
