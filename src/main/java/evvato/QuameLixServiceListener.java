package evvato;

import com.selratia.base.quamelix.importhandlers.QuameLixService;

/**
 * Callback that receives the QuameLixService instance to inject.
 */
public interface QuameLixServiceListener {
    void inject(QuameLixService quameLixService);
}
