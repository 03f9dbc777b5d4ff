// Stand-in for firebase-perf's component registrar: hands FirebaseApp the stand-in FirebasePerformance.
package com.google.firebase.perf;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class FirebasePerfRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.of(FirebasePerformance.getInstance(), FirebasePerformance.class));
    }
}
