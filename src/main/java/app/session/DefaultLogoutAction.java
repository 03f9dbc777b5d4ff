/*
 * Logs the user out in a fixed order: it clears PjSyncRunner.lastSyncAttempt, takes the syncGate
 * permit, ends the zendeskAuth session, removes the stored account and then pushes Unit onto the
 * SessionManager's stateSubject, which SessionManager turns into a task on its secondary
 * scheduler. Any throwable from these steps skips the remaining ones and is rethrown unchanged.
 */
package app.session;

import android.accounts.Account;

import java.util.concurrent.Semaphore;

import com.selratia.base.sync.PjSyncRunner;
import com.selratia.base.util.AccountHelper;
import com.zendesk.toolkit.android.signin.ZendeskAuth;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class DefaultLogoutAction implements LogoutAction {

    public final SessionManager overmind;

    public final AccountHelper accountManagerUtils;

    public final Semaphore syncGate;

    public final ZendeskAuth zendeskAuth;

    public DefaultLogoutAction(SessionManager overmind,
                               AccountHelper accountManagerUtils,
                               Semaphore syncGate,
                               ZendeskAuth zendeskAuth) {
        Intrinsics.checkNotNullParameter(overmind, "overmind");
        Intrinsics.checkNotNullParameter(accountManagerUtils, "accountManagerUtils");
        this.overmind = overmind;
        this.accountManagerUtils = accountManagerUtils;
        this.syncGate = syncGate;
        this.zendeskAuth = zendeskAuth;
    }

    @Override
    public final synchronized void perform() {
        try {
            PjSyncRunner.lastSyncAttempt = null;
            // Blocks until a permit is free; with the blocking account removal as well, perform
            // must be called off the main thread.
            syncGate.acquire();
            zendeskAuth.logout();
            final Account account = accountManagerUtils.getAccount();
            if (account != null) {
                // blocks until the account has been removed
                accountManagerUtils.accountManager.removeAccount(account, null, null).getResult();
            }
            // Emitted last, so subscribers to stateSubject only react once the account is gone.
            overmind.stateSubject.onNext(Unit.INSTANCE);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows any throwable unchanged, checked exceptions included.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so the original throwable leaves as is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
