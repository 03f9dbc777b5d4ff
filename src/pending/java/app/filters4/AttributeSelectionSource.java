package app.filters4;

import app.attributes.AvailableAttribute;

import bx.m_2;

import com.selratia.base.api.model.WorkingList;

import java.util.List;

public interface AttributeSelectionSource {
    /**
     * Emits every attribute the list's entity type offers, each marked with whether it is
     * selected.
     */
    m_2<List<AvailableAttribute>> observeSelections(WorkingList workingList);
}
