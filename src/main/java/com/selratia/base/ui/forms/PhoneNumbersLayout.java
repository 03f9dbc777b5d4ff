/*
 * Builds a vertical form section by inflating the phone layout into itself, labelling its switch
 * from a styled attribute and passing the switch, its divider and the phone and mobile fields to a
 * VisibilityWatcher. Both constructors run the same init, so each instance inflates its children
 * exactly once.
 */
package com.selratia.base.ui.forms;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.selratia.base.R;
import com.selratia.base.StyleableAttributes;
import com.selratia.base.util.VisibilityWatcher;
import com.google.common.collect.Lists;

public class PhoneNumbersLayout extends LinearLayout {
    public PhoneNumbersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PhoneNumbersLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public final void init(AttributeSet attrs) {
        setOrientation(VERTICAL);
        // Inflation attaches the children to this layout, so the findViewById calls below only
        // work after this line.
        inflate(getContext(), R.layout.edit_section_phones, this);

        TypedArray switcherRes = getContext().obtainStyledAttributes(attrs, StyleableAttributes.ratingStyleable);
        // Index 0 is the first attribute in the ratingStyleable array; if the attribute is not
        // set, the switch gets null text.
        CharSequence switcherText = switcherRes.getText(0);

        final SwitchCompat switchView = (SwitchCompat) findViewById(R.id.sw_disable_log);
        switchView.setText(switcherText);
        // The TypedArray is recycled only after its text has been read.
        switcherRes.recycle();

        EditText[] phoneFields = {(EditText) findViewById(R.id.et_phone), (EditText) findViewById(R.id.et_mobile)};
        View[] switcherViews = {switchView, findViewById(R.id.switcher_divider)};
        // No reference to the watcher is kept here; it receives the switch and divider as one list
        // and the two phone fields as the other.
        new VisibilityWatcher(Lists.newArrayList(switcherViews), Lists.newArrayList(phoneFields));
    }
}
