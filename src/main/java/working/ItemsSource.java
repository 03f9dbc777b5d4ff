package working;

import app.working.WorkingListAction;

import rx.subjects.PublishSubject;

/**
 * The actions taken on the shown working list from the screen's prompts (save, undo, restore or
 * dismiss a draft, open the editor, show the map), which the presenter runs.
 */
public final class ItemsSource {
    public final PublishSubject<WorkingListAction> items = PublishSubject.create();
}
