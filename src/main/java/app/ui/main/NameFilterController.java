/*
 * Manages a name-filter text field with a clear button and exposes its text three ways: a
 * normalized getter, an Rx observable backed by a BehaviorSubject, and an optional Refreshable
 * callback. createView inflates the layout and sets the view fields, so it must run before any
 * method that reads them. On each text change the watcher records a filter analytics event if an
 * origin is set, refreshes the callback, pushes the raw text to the subject and shows or hides the
 * clear button. saveState and createView carry the text through the saved-state Bundle.
 */
package app.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.analytics.GatheringReports;
import app.analytics.events.FilterEvent;
import app.list.items.ViewClickListener;
import app.text.FuxListener;

import com.selratia.base.R;
import com.selratia.base.util.Refreshable;
import com.selratia.base.util.SimpleTextWatcher;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class NameFilterController implements ContentVisibility {
    public final Activity activity;
    public final int layoutId;
    public EditText filterEditText;
    public View filterView;
    public View clearButton;
    public SimpleTextWatcher textWatcher;
    /**
     * When set, each text change records a FilterEvent with this origin; when null, nothing is
     * reported.
     */
    public FilterEvent.Origin listener;
    /**
     * Refreshed after every text change while it is non-null.
     */
    public Refreshable filterCallback;
    /**
     * Starts with the empty string, so each new subscriber gets the current raw text at once.
     */
    public final BehaviorSubject<String> textSubject  = BehaviorSubject.create("");

    public NameFilterController(Activity activity, int layoutId) {
        this.activity = activity;
        this.layoutId = layoutId;
    }

    public NameFilterController(FragmentActivity activity) {
        this(activity, R.layout.name_filter);
    }

    @Override
    public final boolean hasContent() {
        return !TextUtils.isEmpty(filterEditText.getText());
    }

    /**
     * Normalized text, used for saved state and analytics; the subject receives the raw text
     * instead.
     */
    public final String getFilterText() {
        return FuxListener.normalizeFilter(filterEditText.getText().toString());
    }

    public final Observable<String> observeText() {
        // Wraps the subject so callers can subscribe but cannot push values into it.
        rx.internal.operators.OperatorAsObservable<String> operator = rx.internal.operators.OperatorAsObservable.instance();
        return textSubject.lift(operator);
    }

    public final View createView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        filterView = inflater.inflate(layoutId, container, false);
        filterEditText = (EditText) filterView.findViewById(R.id.filter_by_name);
        filterEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        clearButton = filterView.findViewById(R.id.clear);
        // The watcher is added only after any saved text is restored, so the restore fires neither
        // analytics nor the callback.
        textWatcher = new SimpleTextWatcher(0) {
            @Override
            public final void afterTextChanged(final Editable s) {
                if (listener != null) {
                    final FilterEvent filterEvent = new FilterEvent(FuxListener.toFilter(getFilterText()), listener);
                    GatheringReports.describeActivity(activity, filterEvent);
                }
                if (filterCallback != null) {
                    filterCallback.refresh();
                }
                textSubject.onNext(s.toString());
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        };
        clearButton.setOnClickListener(new ViewClickListener(20, this));
        // On restore, the clear button and the subject are updated by hand because the watcher is
        // not attached yet; a missing key gives null, which the subject then emits.
        if (savedInstanceState != null) {
            final String filterValue = savedInstanceState.getString("name_filter_value");
            filterEditText.setText(filterValue);
            if (filterValue != null && filterValue.length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }
            textSubject.onNext(filterValue);
        }
        filterEditText.addTextChangedListener(textWatcher);
        return filterView;
    }

    /**
     * Stops later text changes from reaching analytics, the callback and the subject.
     */
    public final void unregisterWatcher() {
        filterEditText.removeTextChangedListener(textWatcher);
    }

    public final void saveState(Bundle outState) {
        String value = getFilterText();
        outState.putString("name_filter_value", value);
    }

    @Override
    public final View getContentView() {
        return filterView;
    }
}
