package app.confirmation;

import bx.m_2;

/**
 * Source of the user's confirm or dismiss actions.
 */
public interface ConfirmationPresenter {
    m_2<ConfirmationAction> actions();
}
