package app.participation;

import com.selratia.base.ui.collaboration.CollaborationRootFragment;

/**
 * Injection entry point used by CollaborationHiltFragment for the collaboration root fragment.
 */
public interface CollaborationInjector {
    void inject(CollaborationRootFragment fragment);
}
