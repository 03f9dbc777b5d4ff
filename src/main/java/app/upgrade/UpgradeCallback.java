/*
 * Callback interface that receives an OnUpgradeReceiver.
 */
package app.upgrade;

import com.selratia.base.receivers.OnUpgradeReceiver;

public interface UpgradeCallback {

    void onUpgradeReceiver(OnUpgradeReceiver callback);
}
