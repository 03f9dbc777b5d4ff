/*
 * Passes its two strings straight to the parent event constructor and adds nothing else.
 */
package com.selratia.base.ui.things.edit.model;

import app.analytics.events.EmailSentimentEvent;

public class FieldError extends EmailSentimentEvent {
    public FieldError(String forPage, String userFeedback) {
        super(forPage, userFeedback);
    }
}
