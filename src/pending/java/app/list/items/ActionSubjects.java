package app.list.items;

import rx.subjects.PublishSubject;

import app.signals.Signal;

/**
 * Static stream shared by every user of this class for action-button taps.
 */
public final class ActionSubjects {
    public static final PublishSubject<Signal> actionClicks = PublishSubject.create();
}
