/*
 * Picks which greeting to show, and whether the date appears beside it, once the view is laid out
 * and widths can be measured. On the first layout pass where the view is laid out, the listener
 * unregisters itself. It then measures the full and short greetings against the width left after
 * the date, then against the full width, and finally sets both texts and the date's visibility.
 */
package app.greeting;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import app.mirolix.FieldValue;

import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;

public final class GreetingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final GreetingsModel.GreetingsHolder dateGreetingsHolder;
    public final FieldValue.MultiSelectValues textHolder;

    public GreetingLayoutListener(View view, GreetingsModel.GreetingsHolder dateGreetingsHolder, FieldValue.MultiSelectValues textHolder) {
        this.view = view;
        this.dateGreetingsHolder = dateGreetingsHolder;
        this.textHolder = textHolder;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int sdkInt = Build.VERSION.SDK_INT;
        // The view must be laid out before any measuring; when it fails the listener stays
        // registered and runs again on the next layout pass.
        if (ViewCompat.isLaidOut(view)) {
            // Removing the listener first makes the measurement run once, even though setText
            // below can cause further layout passes.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int width = dateGreetingsHolder.view.getWidth();
            // Width left for the greeting when the date is shown on the same line
            int totalWidth = width - ((int) dateGreetingsHolder.dateView.getPaint().measureText(textHolder.dateText) + dateGreetingsHolder.getDateLeftMargin());
            int textViewWidth = (int) dateGreetingsHolder.greetingsView.getPaint().measureText(textHolder.greeting);
            int shortTextViewWidth = (int) dateGreetingsHolder.greetingsView.getPaint().measureText(textHolder.shortGreeting);
            String fallbackGreeting;
            boolean isDateTextVisible;
            // The order of preference is: full greeting beside the date, short greeting beside the
            // date, full greeting alone, short greeting alone, then the fallback. For example, a
            // width of 300 with the date and margin taking 120 leaves 180; with a 200 px greeting
            // and a 150 px short greeting, the short one is chosen and the date is shown.
            if (textViewWidth <= totalWidth) {
                fallbackGreeting = textHolder.greeting;
                isDateTextVisible = true;
            } else if (shortTextViewWidth <= totalWidth) {
                fallbackGreeting = textHolder.shortGreeting;
                isDateTextVisible = true;
            } else if (textViewWidth <= width) {
                fallbackGreeting = textHolder.greeting;
                isDateTextVisible = false;
            } else if (shortTextViewWidth <= width) {
                fallbackGreeting = textHolder.shortGreeting;
                isDateTextVisible = false;
            } else {
                // The fallback keeps the date visible even though neither greeting fit, and its
                // own width is not measured.
                fallbackGreeting = textHolder.fallbackGreeting;
                isDateTextVisible = true;
            }
            dateGreetingsHolder.greetingsView.setText(fallbackGreeting);
            dateGreetingsHolder.dateView.setText(textHolder.dateText);
            dateGreetingsHolder.dateView.setVisibility(isDateTextVisible ? View.VISIBLE : View.GONE);
        }
    }
}
