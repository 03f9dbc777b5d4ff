/*
 * Discovers startup Initializer classes named in a metadata Bundle and runs each one once, with
 * its dependencies first. discoverAndInitialize collects the matching classes and passes each one
 * to doInitialize. doInitialize recurses depth-first through dependencies(), uses an in-progress
 * set to catch cycles, and caches every created result in the initialized map. Callers share one
 * instance through getInstance, so the discovered and initialized collections persist across
 * calls.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.selratia.base.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
   public static final Object lock = new Object();
   public final Context appContext;
   /**
    * The field is volatile so the unlocked null check sees a fully built instance. The second
    * check inside the lock stops two threads from both creating one.
    */
   public static volatile AppInitializer instance;
   public final HashSet discovered;
   public final HashMap initialized;

   public AppInitializer(Context context) {
      // Only the application context is kept, so the static singleton never holds on to a caller
      // such as an activity.
      this.appContext = context.getApplicationContext();
      this.discovered = new HashSet();
      this.initialized = new HashMap();
   }

   public static AppInitializer getInstance(Context context) {
      if (instance == null) {
         Object monitor = lock;
         synchronized(monitor) {
            if (instance == null) {
               instance = new AppInitializer(context);
            }
         }
      }

      return instance;
   }

   public final void discoverAndInitialize(Bundle metadata) {
      String startup = this.appContext.getString(R.string.androidx_startup);
      if (metadata != null) {
         try {
            HashSet initializing = new HashSet();
            HashSet discovered = this.discovered;
            Iterator keys = metadata.keySet().iterator();

            while(keys.hasNext()) {
               String key = (String)keys.next();
               String value = metadata.getString(key, (String)null);
               // Only keys whose value equals the startup string are treated as class names.
               // Classes that are not Initializers are ignored.
               if (startup.equals(value)) {
                  Class component = Class.forName(key);
                  if (Initializer.class.isAssignableFrom(component)) {
                     discovered.add(component);
                  }
               }
            }

            // This iterates the shared discovered set, so classes found in earlier calls are
            // visited again. They get their cached result back and are not re-created.
            Iterator components = ((Iterable)discovered).iterator();

            while(components.hasNext()) {
               Class component = (Class)components.next();
               this.doInitialize(component, initializing);
            }

         } catch (ClassNotFoundException e) {
            throw new StartupException((Throwable)e);
         }
      }
   }

   public final Object doInitialize(Class component, HashSet initializing) {
      boolean tracingEnabled = androidx.tracing.Trace.isEnabled();

      Object result;
      try {
         if (tracingEnabled) {
            Trace.beginSection(component.getSimpleName());
         }

         // Meeting a class that is still being created means there is a cycle. For example, if A
         // needs B and B needs A, initializing A adds A, and B's dependencies lead back to A, so
         // this check throws. The catch in A's call then wraps the error in a StartupException.
         if (initializing.contains(component)) {
            String name = component.getName();
            String message = "Cannot initialize " + name + ". Cycle detected.";
            throw new IllegalStateException(message);
         }

         HashMap initialized = this.initialized;
         if (!initialized.containsKey(component)) {
            initializing.add(component);

            try {
               Initializer initializer = (Initializer)component.getDeclaredConstructor().newInstance();
               List dependencies = initializer.dependencies();
               if (!dependencies.isEmpty()) {
                  Iterator iterator = dependencies.iterator();

                  while(iterator.hasNext()) {
                     Class dependency = (Class)iterator.next();
                     // Each dependency is created before this initializer's create runs, so create
                     // can rely on it. Dependencies that already exist are skipped.
                     if (!initialized.containsKey(dependency)) {
                        this.doInitialize(dependency, initializing);
                     }
                  }
               }

               result = initializer.create(this.appContext);
               // The class leaves the in-progress set before it is cached, so later requests take
               // the cached branch.
               initializing.remove(component);
               initialized.put(component, result);
            } catch (Throwable throwable) {
               throw new StartupException(throwable);
            }
         } else {
            result = initialized.get(component);
         }
      } finally {
         androidx.tracing.Trace.endSection();
      }

      return result;
   }
}
