/*
 * Entry point that supplies a CollaboratorsFragment's dependencies from the component.
 */
package app.participation;

import com.selratia.base.ui.collaboration.CollaboratorsFragment;

public interface CollaborationInjector {
    void inject(CollaboratorsFragment fragment);
}
