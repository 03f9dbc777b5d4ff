package app.injection;

import com.selratia.base.quamelix.mvp.QuameLixActivity;

/**
 * Injector for QuameLixActivity, the activity that imports contacts.
 */
public interface QuameLixActivityInjector extends dagger.android.AndroidInjector.Factory<QuameLixActivity> {}
