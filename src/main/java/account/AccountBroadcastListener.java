/*
 * Callback interface that receives an AccountBroadcastReceiver through its single method.
 */
package account;

import com.selratia.base.auth.AccountBroadcastReceiver;

public interface AccountBroadcastListener {
    void onAccountBroadcast(AccountBroadcastReceiver accountBroadcastReceiver);
}
