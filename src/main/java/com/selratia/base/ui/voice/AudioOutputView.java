/*
 * Custom view that shows the icon of the current audio output and backs a popup list of the
 * available outputs (phone, loudspeaker and Bluetooth SCO audio). The available list lives in an
 * ObservableMenuProperty whose change callback, AvailableOutputChanged, tells the adapter to
 * refresh. The adapter reads that list live to draw each row with an icon and label, and
 * AudioOutputPopup measures rows from the same adapter to size itself before it shows.
 * onFinishInflate must run before setCurrentAudioOutput, since it sets the icon view that method
 * writes to. getAudioOutputSelection exposes a BehaviorSubject, which replays its latest value to
 * new subscribers.
 */
package com.selratia.base.ui.voice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import audio.AudioOutput;

import kotlin.collections.EmptyList;

import com.selratia.base.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.NoWhenBranchMatchedException;

import daldetor.visit.ObservableMenuProperty;

import rx.Observable;

import kotlin.reflect.KProperty;

import rx.subjects.BehaviorSubject;

public final class AudioOutputView extends FrameLayout {
    /**
     * Holds the KProperty for availableOutput, built in the static block and passed to the
     * delegate's getValue and setValue.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    public final BaseAdapter adapter;
    public final LayoutInflater inflater;
    public ImageView imageView;
    /**
     * The list starts empty, and the delegate is built with AvailableOutputChanged as its change
     * callback.
     */
    public final ObservableMenuProperty availableOutputState = new ObservableMenuProperty(EmptyList.INSTANCE, new AvailableOutputChanged());
    public final BehaviorSubject<AudioOutput> audioOutputSelection = BehaviorSubject.create();

    // Refreshes the popup list whenever the available outputs change.
    final class AvailableOutputChanged extends Lambda implements Function0 {
        AvailableOutputChanged() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Makes the popup query getCount and getView again so it shows the new list.
            AudioOutputView.this.adapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        }
    }

    public AudioOutputView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AudioOutputView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(...)");
        this.inflater = from;
        this.adapter = new BaseAdapter() {
            @Override // android.widget.Adapter
            public int getCount() {
                // Every adapter method reads the property on each call, so the rows always follow
                // the latest list set.
                return AudioOutputView.this.getAvailableOutput().size();
            }

            @Override // android.widget.Adapter
            public Object getItem(int position) {
                return AudioOutputView.this.getAvailableOutput().get(position);
            }

            @Override // android.widget.Adapter
            public long getItemId(int position) {
                // The enum ordinal serves as id, so each output keeps the same id wherever it sits
                // in the list.
                return AudioOutputView.this.getAvailableOutput().get(position).ordinal();
            }

            @Override // android.widget.Adapter
            public View getView(int position, View view, ViewGroup parent) {
                // Inflates only when no view is given for reuse; the measuring loop in
                // AudioOutputPopup relies on this by passing back the previous row.
                if (view == null) {
                    view = AudioOutputView.this.inflater.inflate(R.layout.item_audio_output_popup, parent, false);
                }
                AudioOutput item = AudioOutputView.this.getAvailableOutput().get(position);
                ((ImageView) view.findViewById(R.id.audio_output_icon)).setImageResource(AudioOutputView.getIconResource(item));
                int textRes;
                // Any output other than the three listed throws NoWhenBranchMatchedException.
                switch (item) {
                    case PHONE:
                        textRes = R.string.phone;
                        break;
                    case LOUDSPEAKER:
                        textRes = R.string.speaker;
                        break;
                    case SCO_AUDIO:
                        textRes = R.string.bluetooth;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                ((TextView) view.findViewById(R.id.audio_output_text)).setText(textRes);
                return view;
            }
        };
    }

    public final List<AudioOutput> getAvailableOutput() {
        // Index 0 of $$delegatedProperties is the availableOutput property.
        return (List) this.availableOutputState.getValue(this, $$delegatedProperties[0]);
    }

    public final void setAvailableOutput(List<? extends AudioOutput> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        // Goes through the delegate, which holds AvailableOutputChanged, so the adapter is told
        // about the new list.
        this.availableOutputState.setValue(this, $$delegatedProperties[0], list);
    }

    /**
     * Shared by the list rows and the current-output icon, so both show the same drawable for an
     * output.
     */
    public static int getIconResource(AudioOutput audioOutput) {
        int i;
        switch (audioOutput) {
            case PHONE:
                i = R.drawable.ic_material_native_phone;
                break;
            case LOUDSPEAKER:
                i = R.drawable.ic_material_speaker;
                break;
            case SCO_AUDIO:
                i = R.drawable.ic_material_bluetooth_audio;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return i;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // With attachToRoot true, inflate returns this view itself, so findViewById searches the
        // children just inflated.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_audio_output, this, true)
                .findViewById(R.id.current_audio_output_icon);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.imageView = (ImageView) view;
        // A tap anywhere on this view goes to a VoiceCallClickListener built with 0 and this view.
        setOnClickListener(new VoiceCallClickListener(0, this));
    }

    public final class AudioOutputPopup extends ListPopupWindow {
        public AudioOutputPopup(Context context) {
            // Styled by the theme's actionOverflowMenuStyle attribute.
            super(context, null, R.attr.actionOverflowMenuStyle, 0);
        }

        @Override // androidx.appcompat.widget.ListPopupWindow
        public final void show() {
            BaseAdapter audioOutputAdapter = AudioOutputView.this.adapter;
            AudioOutputView parent = AudioOutputView.this;
            // UNSPECIFIED lets each row measure to its natural size, with the parent's measured
            // size passed only as a hint.
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.UNSPECIFIED);
            int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);
            // Measures a window of up to four rows around the selection to size the popup to its widest row.
            int max = Math.max(0, getSelectedItemPosition());
            int min = Math.min(audioOutputAdapter.getCount(), max + 4);
            // Example: with 6 rows and getSelectedItemPosition() at 5, min is 6 and the start is 2, so rows 2 to 5 are
            // measured. With 3 rows and getSelectedItemPosition() at most 0, rows 0 to 2 are measured.
            int i = Math.max(0, max - (4 - (min - max)));
            int maxWidth = 0;
            View view = null;
            while (i < min) {
                // Passing the previous row back makes the adapter reuse one view for all measured
                // rows.
                view = audioOutputAdapter.getView(i, view, parent);
                view.measure(makeMeasureSpec, makeMeasureSpec2);
                maxWidth = Math.max(maxWidth, view.getMeasuredWidth());
                i++;
            }
            // With an empty adapter the loop does not run and the content width is 0.
            setContentWidth(maxWidth);
            super.show();
        }
    }

    public final Observable<AudioOutput> getAudioOutputSelection() {
        return this.audioOutputSelection;
    }

    static {
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(AudioOutputView.class, "availableOutput", "getAvailableOutput()Ljava/util/List;", 0);
        // Registers the reference with Kotlin's reflection support before it is stored in
        // $$delegatedProperties.
        Reflection.mutableProperty1(reference);
        $$delegatedProperties = new KProperty[]{reference};
    }

    public final void setCurrentAudioOutput(AudioOutput audioOutput) {
        Intrinsics.checkNotNullParameter(audioOutput, "current");
        // imageView is set only in onFinishInflate, so calling this before inflation throws.
        ImageView imageView = this.imageView;
        if (imageView != null) {
            imageView.setImageResource(getIconResource(audioOutput));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("imageView");
            throw null;
        }
    }
}
