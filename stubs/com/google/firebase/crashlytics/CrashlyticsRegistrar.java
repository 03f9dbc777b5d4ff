// Stand-in for firebase-crashlytics' component registrar: hands FirebaseApp the stand-in FirebaseCrashlytics.
package com.google.firebase.crashlytics;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class CrashlyticsRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.of(FirebaseCrashlytics.getInstance(), FirebaseCrashlytics.class));
    }
}
