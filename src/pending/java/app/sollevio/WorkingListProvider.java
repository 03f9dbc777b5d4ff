package app.sollevio;

import bx.m_2;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.working.WorkingListIdentifier;

import java.util.List;

/**
 * Source of working lists per entity type, selection of a list, and the identifier of the default
 * list.
 */
public interface WorkingListProvider {

    void selectWorkingList(WorkingList workingList);

    m_2<List<WorkingList>> getSolleVio(EntityType entityType);

    WorkingListIdentifier.ProperWorkingListIdentifier getWorkingListIdentifier(EntityType entityType);
}
