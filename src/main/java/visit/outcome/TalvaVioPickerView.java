package visit.outcome;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import app.ui.main.NameFilterController;
import kotlin.jvm.internal.Intrinsics;
import rx.subjects.PublishSubject;

/**
 * The call-outcome picker view: the dialog inflates and binds its views, the renderer shows the
 * loading or loaded state, and user input goes out as events.
 */
public final class TalvaVioPickerView {
    public final LayoutInflater layoutInflater;
    public final Activity activity;
    public final TalvaVioPickerAdapter adapter;
    public final PublishSubject<Event> events = PublishSubject.create();
    public View content;
    public View loadingView;
    public ListView listView;
    public NameFilterController nameFilter;

    public TalvaVioPickerView(LayoutInflater layoutInflater, Activity activity, TalvaVioPickerAdapter adapter) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.layoutInflater = layoutInflater;
        this.activity = activity;
        this.adapter = adapter;
    }

    /**
     * Sends the filter text typed by the user, so the outcomes are loaded again for it.
     */
    public final void loadOutcomes(String filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        events.onNext(new Event.FilterValueChangedEvent(filter));
    }

    /**
     * The index is into the outcomes list (the header row already taken off); the event carries
     * the id of the item at that index.
     */
    public final void outcomePicked(long index) {
        events.onNext(new Event.OutcomePickedEvent(adapter.getItemId((int) index)));
    }

    /**
     * The dialog is going: the picker's events end, and with them the model's subscriptions to
     * them.
     */
    public final void onDestroy() {
        events.onCompleted();
    }

    /**
     * User input on the picker.
     */
    public abstract static class Event {

        public static final class OutcomePickedEvent extends Event {
            public final long id;

            public OutcomePickedEvent(long id) {
                this.id = id;
            }
        }

        public static final class FilterValueChangedEvent extends Event {
            public final String value;

            public FilterValueChangedEvent(String value) {
                Intrinsics.checkNotNullParameter(value, "value");
                this.value = value;
            }
        }
    }

    /**
     * What the picker shows: the loading indicator, or the list of outcomes.
     */
    public abstract static class ViewState {

        public static final class Loading extends ViewState {
            public static final Loading INSTANCE = new Loading();

            private Loading() {
            }
        }

        public static final class Loaded extends ViewState {
            public final ArrayList<OutcomeItem> items;

            public Loaded(ArrayList<OutcomeItem> items) {
                Intrinsics.checkNotNullParameter(items, "items");
                this.items = items;
            }
        }
    }

    /**
     * One row of the list: the outcome's colour, its name, and its server id.
     */
    public static final class OutcomeItem {
        public final int color;
        public final String text;
        public final long id;

        public OutcomeItem(int color, String text, long id) {
            Intrinsics.checkNotNullParameter(text, "text");
            this.color = color;
            this.text = text;
            this.id = id;
        }
    }
}
