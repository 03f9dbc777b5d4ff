/*
 * Keeps a message list scrolled to its end when its height changes, by passing the height change
 * to the scroller of the MessagesFragment behind the registered listener.
 */
package com.selratia.base.ui.texting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import app.ui.bindings.CallbackDispatcher;

/** List view that notifies a listener whenever its height changes. */
public final class MessageListView extends ListView {

    public OnSizeChangedListener sizeListener;

    /**
     * Marker interface with no methods.
     */
    public interface OnSizeChangedListener {}
    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (null != sizeListener) {
            OnSizeChangedListener onSizeChangedListener = sizeListener;
            // Example: shrinking from 1000 to 800 px passes -200 to scrollToEnd.
            int i = h - oldh;
            // The listener must be a CallbackDispatcher whose target is a MessagesFragment; any
            // other listener fails this cast.
            MessagesFragment messagesFragment = (MessagesFragment)((CallbackDispatcher) onSizeChangedListener).target;
            messagesFragment.messageScroller.scrollToEnd(i, false);
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.sizeListener = listener;
    }
}
