/*
 * Declares three abstract methods that take no arguments, each naming a class as its result. A
 * same-named ActivityBindingsModule_ class sits beside each.
 */
package com.selratia.base.dagger;

import com.selratia.base.quamelix.mvp.QuameLixActivity;
import com.selratia.base.ui.mentions.picker.MentionsPickerFragment;
import com.selratia.base.ui.working.view.WorkingActivity;

public abstract class ActivityBindingsModule {
    public abstract MentionsPickerFragment userDialogPicker();

    public abstract WorkingActivity workingActivity();

    public abstract QuameLixActivity quameLixActivity();
}
