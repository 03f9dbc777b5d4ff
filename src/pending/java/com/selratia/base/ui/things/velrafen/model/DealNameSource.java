package com.selratia.base.ui.things.velrafen.model;

public interface DealNameSource {
    /**
     * Emits the name of the deal with this local id.
     */
    bx.m_2<String> loadName(long dealLocalId);
}
