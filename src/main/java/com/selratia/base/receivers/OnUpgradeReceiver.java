package com.selratia.base.receivers;

/**
 * The upgrade receiver that app.upgrade.UpgradeCallback is handed; no line reads a member of it.
 */
public final class OnUpgradeReceiver {
}
