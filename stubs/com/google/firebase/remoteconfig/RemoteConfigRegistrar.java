// Stand-in for Remote Config's component registrar: hands FirebaseApp one stand-in RemoteConfigComponent.
package com.google.firebase.remoteconfig;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class RemoteConfigRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.of(new RemoteConfigComponent(), RemoteConfigComponent.class));
    }
}
