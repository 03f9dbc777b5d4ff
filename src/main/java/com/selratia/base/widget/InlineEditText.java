/*
 * A form field that shows either a read-only label row or an editing row with a MaterialEditText,
 * switching by hiding one container and showing the other. setText writes the same text to both
 * views, while getText reads from whichever one the editing flag selects. The constructor inflates
 * the children and copies the styling attributes onto both the label and the editor so the two
 * rows look alike. Children do not save their own state; onSaveInstanceState gathers the label,
 * the editor, the editing flag and the start-icon presence into one SavedState, which
 * onRestoreInstanceState uses to rebuild the visible row.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.StyleableAttributes;
import com.rengwuxian.materialedittext.MaterialEditText;

import com.google.common.base.Objects;


import com.google.common.base.MoreObjects;

public class InlineEditText extends RelativeLayout {
    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        boolean editing;
        boolean hasIcon;
        Parcelable labelState;
        Parcelable editorState;

        public SavedState(Parcelable state) {
            super(state);
        }

        /**
         * Fields are read in the exact order writeToParcel writes them: label state, editor state,
         * editing, hasIcon; changing one side without the other breaks restoring.
         */
        private SavedState(Parcel in) {
            super(in);
            labelState = in.readParcelable(TextView.class.getClassLoader());
            editorState = in.readParcelable(EditText.class.getClassLoader());
            this.editing = in.readInt() != 0;
            this.hasIcon = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(labelState, 0);
            dest.writeParcelable(editorState, 0);
            // Booleans are stored as ints 1 or 0 and read back as non-zero.
            dest.writeInt(this.editing ? 1 : 0);
            dest.writeInt(this.hasIcon ? 1 : 0);
        }
    }

    public interface Validator {
    }

    public final TextView label;
    public final MaterialEditText editor;
    public final ImageView iconEditor;
    public final ImageView iconLabel;

    public final View labelContainer;
    public final View editorContainer;

    /**
     * False by default, so the label row is shown; decides both which container is visible and
     * where getText reads.
     */
    public boolean editing;

    public Animation inAnimation;
    public Animation outAnimation;

    public InlineEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InlineEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a;
        // Lets children draw outside this view's padding and bounds.
        setClipToPadding(false);
        setClipChildren(false);
        // Attaches the inflated children to this view; the findViewById calls below depend on the
        // layout's ids.
        LayoutInflater.from(getContext()).inflate(R.layout.inline_editor_icon, this, true);

        label = (TextView) findViewById(R.id.inline_edit_body);
        editor = (MaterialEditText) findViewById(R.id.inline_edit_editor);
        iconEditor = (ImageView) findViewById(R.id.inline_edit_icon_editor);
        iconLabel = (ImageView) findViewById(R.id.inline_edit_icon_label);
        labelContainer = findViewById(R.id.label_container);
        editorContainer = findViewById(R.id.editor_container);


        if (attrs != null) {
            // Without attrs none of this styling runs and the children keep the layout's own
            // settings.
            a = context.obtainStyledAttributes(attrs, StyleableAttributes.inputStyleable, defStyle, 0);
            if (a.hasValue(1)) {
                editor.setInputType(a.getInt(1, InputType.TYPE_NULL));
            }
            if (a.hasValue(0)) {
                label.setAutoLinkMask(a.getInt(0, 0));
            }
            if (a.hasValue(9)) {
                ColorStateList textColor = a.getColorStateList(9);
                label.setTextColor(textColor);
                editor.setTextColor(textColor);
            }
            // The appearance is applied before the explicit size from attribute 10, so an explicit
            // size overrides the appearance's size.
            if (a.hasValue(8)) {
                int textAppearanceId = a.getResourceId(8, -1);
                label.setTextAppearance(context, textAppearanceId);
                editor.setTextAppearance(context, textAppearanceId);
            }
            if (a.hasValue(10)) {
                int dimensionPixelSize = a.getDimensionPixelSize(10, -1);
                // getDimensionPixelSize already converts to pixels, so the size is applied in px
                // units to avoid scaling it a second time.
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionPixelSize);
                editor.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionPixelSize);
            }

            String hint = a.getString(3);
            // This local String shadows the label field, which is why the code below uses
            // this.label for the TextView.
            String label = a.getString(4);
            editor.setHint(hint);
            // The floating label is set only when it differs from the hint; equal values,
            // including both null, leave the editor's default.
            if (!Objects.equal(hint, label)) {
                editor.setFloatingLabelText(label);
            }
            TextView topLabel = (TextView) findViewById(R.id.inline_edit_label_label);
            // Attribute 6 defaults to true; then at least one of label or hint must be present and
            // the label wins, so hint "Email" with label "Work email" shows "Work email". When
            // false the top label is INVISIBLE and still takes its space.
            if (a.getBoolean(6, true)) {
                checks.Preconditions.checkArgument("Either label or hint has to be set in InlineEditText, unless showLabelHint is set to false", label != null || hint != null);
                topLabel.setVisibility(VISIBLE);
                topLabel.setText(MoreObjects.firstNonNull(label, hint));
            } else {
                topLabel.setVisibility(INVISIBLE);
            }
            // Attribute 7 set to true gives allowWrap false, which makes both views single-line
            // and ellipsizes the label at the end; the default false lets them wrap.
            boolean allowWrap = !a.getBoolean(7, false);
            this.label.setSingleLine(!allowWrap);
            editor.setSingleLine(!allowWrap);
            if (!allowWrap) {
                this.label.setEllipsize(TextUtils.TruncateAt.END);
            }
            // The start drawable goes on the editor-side icon, which is hidden when no drawable is
            // given.
            Drawable drawableStart = a.getDrawable(2);
            if (drawableStart != null) {
                this.iconEditor.setImageDrawable(drawableStart);
                this.iconEditor.setVisibility(VISIBLE);
            } else {
                this.iconEditor.setVisibility(GONE);
            }
            // Visibility of the end icon depends on drawableEnd.
            Drawable drawableEnd = a.getDrawable(5);
            if (drawableEnd != null) {
                this.iconLabel.setImageDrawable(drawableEnd);
                this.iconLabel.setVisibility(VISIBLE);
            } else {
                this.iconLabel.setVisibility(GONE);
            }
            this.label.setSingleLine(!allowWrap);
            editor.setSingleLine(!allowWrap);
            if (!allowWrap) {
                this.label.setEllipsize(TextUtils.TruncateAt.END);
            }
            a.recycle();
        }
        // Runs with or without attrs, so every instance starts in label mode, matching editing
        // being false.
        this.editorContainer.setVisibility(GONE);
    }

    /**
     * The two views can differ after typing, so the editor's text counts only while editing.
     */
    public String getText() {
        return editing ? editor.getText().toString() : label.getText().toString();
    }

    /**
     * Writes both views so switching rows shows the same value.
     */
    public void setText(String text) {
        label.setText(text);
        editor.setText(text);
    }

    public EditText getEditor() {
        return editor;
    }

    public TextView getLabel() {
        return label;
    }

    /**
     * Stores the animation; passing null also clears a finished animation still attached to the
     * container shown now, which the editing flag selects.
     */
    public void setInAnimation(Animation animation) {
        this.inAnimation = animation;
        View showingView = editing ? editorContainer : labelContainer;
        if (animation == null) {
            Animation disappearingAnim = showingView.getAnimation();
            if (disappearingAnim != null && disappearingAnim.hasEnded()) {
                showingView.clearAnimation();
            }
        }
    }

    /**
     * Same as setInAnimation, applied to the container that is currently hidden.
     */
    public void setOutAnimation(Animation animation) {
        this.outAnimation = animation;
        View hiddenView = editing ? labelContainer : editorContainer;
        if (animation == null) {
            Animation disappearingAnim = hiddenView.getAnimation();
            if (disappearingAnim != null && disappearingAnim.hasEnded()) {
                hiddenView.clearAnimation();
            }
        }
    }

    @Override
    public final void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        super.dispatchFreezeSelfOnly(container);
    }

    @Override
    public final void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        super.dispatchThawSelfOnly(container);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.labelState = this.label.onSaveInstanceState();
        ss.editorState = this.editor.onSaveInstanceState();
        ss.editing = this.editing;
        // Records whether the editor icon has a drawable so its visibility can be restored.
        ss.hasIcon = this.iconEditor.getDrawable() != null;
        return ss;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Expects the state produced by onSaveInstanceState; any other Parcelable throws
        // ClassCastException.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        this.label.onRestoreInstanceState(ss.labelState);
        this.editor.onRestoreInstanceState(ss.editorState);
        this.editing = ss.editing;
        // Rebuilds container visibility from the saved flag, since the containers themselves were
        // not saved.
        if (this.editing) {
            this.labelContainer.setVisibility(GONE);
            this.editorContainer.setVisibility(VISIBLE);
        } else {
            this.labelContainer.setVisibility(VISIBLE);
            this.editorContainer.setVisibility(GONE);
        }
        // The end icon's drawable comes from the constructor's attributes, so its visibility
        // follows the drawable, while the start icon uses the saved hasIcon.
        this.iconLabel.setVisibility(this.iconLabel.getDrawable() != null ? VISIBLE : GONE);
        this.iconEditor.setVisibility(ss.hasIcon ? VISIBLE : GONE);
    }

    public void setValidator(Validator validator) {
    }
}
