/*
 * Declares the component method that injects a CommunicationCenterActivity;
 * CommunicationCenterActivityBase casts its generated component to this type.
 */
package app.injection2;

import com.selratia.base.ui.communication.activity.CommunicationCenterActivity;

public interface CommunicationCenterActivityInjector {
    /**
     * Injects CommunicationCenterActivity
     * @param activity CommunicationCenterActivity
     */
    void injectCommunicationCenterActivity(CommunicationCenterActivity activity);
}
