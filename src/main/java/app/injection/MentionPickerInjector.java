/*
 * Declares a Dagger AndroidInjector.Factory that builds injectors for MentionsPickerFragment
 * instances.
 */
package app.injection;

import com.selratia.base.ui.mentions.picker.MentionsPickerFragment;

public interface MentionPickerInjector extends dagger.android.AndroidInjector.Factory<MentionsPickerFragment> {}
