/*
 * Builds the application-wide Hilt component and injects the application into it once, during
 * onCreate. The componentManager's supplier creates one instance of each of nine modules and
 * passes them to ApplicationComponentImpl. Both generatedComponent() and onCreate read the
 * component from that manager. onCreate casts the component to BaseApplicationInjector and injects
 * this object as a BaseApplication, so every concrete subclass has to be a BaseApplication or the
 * cast fails. The dagger.android injector that DaggerApplication uses is fetched separately, as an
 * AppComponent, through EntryPointLookup.
 */
package com.selratia.base;

import entrypoint.EntryPointLookup;
import app.injection.AppComponent;
import dagger.android.AndroidInjector;
import com.selratia.base.dagger.BetaFlagsModule;
import com.selratia.base.dagger.PermissionsModule;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.fcm.FcmModule;
import com.selratia.base.seeker.SeekerModule;
import com.selratia.base.sync.SyncModule;
import com.selratia.base.ui.hybridcenters.HybridCentersModule;
import com.selratia.base.voice2.Voice2Module;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.android.support.DaggerApplication;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class AbstractBaseApplication extends DaggerApplication implements GeneratedComponentManager {
  /**
   * Set before the injection runs, so a repeated onCreate on the same object skips the Hilt
   * injection.
   */
  public boolean injected = false;
  /**
   * The manager calls this supplier to build the component; the application context module wraps
   * this very instance.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public final ApplicationComponentImpl get() {
      ApplicationContextModule applicationContextModule = new ApplicationContextModule(AbstractBaseApplication.this);
      BetaFlagsModule betaFlagsModule = new BetaFlagsModule();
      FcmModule fcmModule = new FcmModule();
      HybridCentersModule hybridCentersModule = new HybridCentersModule();
      PermissionsModule permissionsModule = new PermissionsModule();
      SeekerModule seekerModule = new SeekerModule();
      SingletonModule singletonModule = new SingletonModule();
      SyncModule syncModule = new SyncModule();
      Voice2Module voice2Module = new Voice2Module();
      // Arguments are positional and must follow the order of the ApplicationComponentImpl
      // constructor.
      return new ApplicationComponentImpl(applicationContextModule, betaFlagsModule, fcmModule, hybridCentersModule, permissionsModule, seekerModule, singletonModule, syncModule, voice2Module);
    }
  });

  @Override // dagger.android.support.DaggerApplication, android.app.Application
  public void onCreate() {
    // FirebaseInitProvider, which the manifest declares, starts FirebaseApp before this on a phone; a host that
    // installs no providers first (Robolectric) starts it here. Once started, the same app is returned.
    com.google.firebase.FirebaseApp.initializeApp(this);
    if (!this.injected) {
      this.injected = true;
      ((BaseApplicationInjector) this.componentManager.generatedComponent()).injectApplication((BaseApplication) this);
    }
    // Runs after the Hilt injection so that DaggerApplication's own onCreate, which injects
    // through applicationInjector(), sees a fully injected application.
    super.onCreate();
  }

  @Override // components.ComponentOwner
  public final Object generatedComponent() {
    return this.componentManager.generatedComponent();
  }

  @Override // dagger.android.support.DaggerApplication
  protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
    // The AppComponent found for this application serves as the dagger.android injector for the
    // application itself.
    return EntryPointLookup.get(AppComponent.class, this);
  }

  /** The application-wide component, as the start and the non-Hilt screens reach it. */
  public abstract AppComponent getAppComponent();
}
