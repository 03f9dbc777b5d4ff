package app.filters4;

import app.attributes2.AttributeSupport;

import bx.m_2;

import java.util.List;

public interface AttributeFilter {
    /**
     * Emits the subset of the given attributes that the current settings allow.
     */
    m_2<List<AttributeSupport>> filter(List<? extends AttributeSupport> list);
}
