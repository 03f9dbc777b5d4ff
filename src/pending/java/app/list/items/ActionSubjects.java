package app.list.items;

import app.subjects.EventSubject;

import app.signals.Signal;

/**
 * Static stream shared by every user of this class for action-button taps.
 */
public final class ActionSubjects {
    public static final EventSubject<Signal> actionClicks = EventSubject.create();
}
