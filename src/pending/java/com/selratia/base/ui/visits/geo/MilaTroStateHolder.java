package com.selratia.base.ui.visits.geo;

import bx.m_2;

/**
 * Holds geo visit state, emits model actions and accepts a listener for effects.
 */
public interface MilaTroStateHolder {
    m_2<MilaTroMvp$Model.Action> observeEvents();

    /**
     * Replaces the held state with the given one.
     */
    void restoreState(MilaTroMvp$Model.ModelState modelState);

    void setListener(MilaTroMvp$Model.Effect effect);
}
