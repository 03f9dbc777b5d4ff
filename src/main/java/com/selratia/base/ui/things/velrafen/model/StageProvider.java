/*
 * Contract for a stream of UsersSection lists keyed by an id and a parent id.
 */
package com.selratia.base.ui.things.velrafen.model;

import java.util.List;

import com.selratia.base.ui.things.edit.model.UsersSection;
import rx.Observable;

public interface StageProvider {
    Observable<List<UsersSection>> loadStages(long id, long parentId);
}
