/*
 * Declares one abstract method from a MentionPickerInjector to an AndroidInjector.Factory, paired
 * by name with userDialogPicker; the private constructor blocks instantiation.
 */
package com.selratia.base.dagger;

import app.injection.MentionPickerInjector;
import dagger.android.AndroidInjector;

public abstract class ActivityBindingsModule_UserDialogPicker {
  private ActivityBindingsModule_UserDialogPicker() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MentionPickerInjector builder);
}
