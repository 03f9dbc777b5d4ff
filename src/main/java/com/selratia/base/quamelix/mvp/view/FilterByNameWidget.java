/*
 * A text filter field with a clear button, inflated from a layout into this LinearLayout. The
 * constructor wires the clear button's click handling and a text watcher that hides the button
 * when the field is empty. getFilterChanges then exposes the field's text, mapped through
 * TextTrimmer, as a Flowable of strings.
 */
package com.selratia.base.quamelix.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding2.widget.RxTextView;

import com.selratia.base.R;

import app.adapters.FunctionAdapter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.list.items.ViewClickListener;

import io.reactivex.internal.operators.observable.ObservableMap;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import io.reactivex.Observable;

import textwatchers.TextWatcherAdapter;

public final class FilterByNameWidget extends LinearLayout {
    public static final int STABLE = 0;
    public final ImageView clearButton;
    public final EditText filterEditText;

    public FilterByNameWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // attachToRoot is true, so the layout's views become children of this widget and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.filter_by_name, this, true);
        View findViewById = findViewById(R.id.filter_by_name);
        // Fails at construction if the layout lacks the filter_by_name id, instead of later on
        // first use.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        EditText editText = (EditText) findViewById;
        this.filterEditText = editText;
        View findViewById2 = findViewById(R.id.clear);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        ImageView imageView = (ImageView) findViewById2;
        this.clearButton = imageView;
        // Click handling is left to ViewClickListener, which receives this widget.
        imageView.setOnClickListener(new ViewClickListener(4, this));
        // Shows the clear button only while the filter has text.
        final class ClearButtonVisibility extends Lambda implements Function1 {
            public ClearButtonVisibility() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                String str = (String) o;
                Intrinsics.checkNotNullParameter(str, "it");
                // GONE rather than INVISIBLE, so the hidden button takes no space in the row.
                FilterByNameWidget.this.clearButton.setVisibility(str.length() > 0 ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            }
        }
        editText.addTextChangedListener(new TextWatcherAdapter(2, new ClearButtonVisibility()));
    }

    public final Flowable<String> getFilterChanges() {
        EditText editText = this.filterEditText;
        Intrinsics.checkNotNull(editText);
        // RxBinding emits the current text on subscribe and then each change, and it must be
        // subscribed on the main thread.
        Observable textChanges = RxTextView.textChanges(editText);
        FunctionAdapter trimmer = new FunctionAdapter(9, TextTrimmer.INSTANCE);
        // LATEST keeps only the newest text when the subscriber falls behind.
        return new ObservableMap<>(textChanges, trimmer).toFlowable(BackpressureStrategy.LATEST);
    }

    public final void setHintText(int i10) {
        // Takes a string resource id, not literal text.
        this.filterEditText.setHint(i10);
    }
}
