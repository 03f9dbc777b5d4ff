/*
 * Describes the user actions the smart link list emits: a tap carries the link's remote id, URL
 * and open method, and a long press carries only the URL. SmartLinksEpoxyController pushes these
 * into its subjects, and SmartLinksActivity filters the merged stream by kind before handing each
 * action to the presenter.
 */
package com.selratia.base.smartlinks.ui;

import hashing.HashCodes;

import java.util.Objects;

import app.agenda.Builders;

public abstract class SmartLinkViewAction {

    /**
     * A value type: equality and hash cover the id, URL and open method, so two taps on the same
     * link produce equal actions.
     */
    public static final class ClickAction extends SmartLinkViewAction {
        public final long smartLinkRemoteId;
        public final String url;
        public final SmartLinkOpenMethod openMethod;

        public ClickAction(long smartLinkRemoteId, String url, SmartLinkOpenMethod openMethod) {
            this.smartLinkRemoteId = smartLinkRemoteId;
            this.url = url;
            this.openMethod = openMethod;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ClickAction)) {
                return false;
            }
            ClickAction clickAction = (ClickAction) obj;
            if (this.smartLinkRemoteId != clickAction.smartLinkRemoteId || !Objects.equals(this.url, clickAction.url) || this.openMethod != clickAction.openMethod) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Long.hashCode(smartLinkRemoteId) * 31 is combined with url via HashCodes.hashWith,
            // and then openMethod's hash is added.
            int iM = HashCodes.hashWith(Long.hashCode(this.smartLinkRemoteId) * 31, 31, this.url);
            return this.openMethod.hashCode() + iM;
        }

        @Override
        public final String toString() {
            return "Click(smartLinkRemoteId=" + this.smartLinkRemoteId + ", url=" + this.url + ", openMethod=" + this.openMethod + ")";
        }
    }

    /**
     * Equality and hash depend on the URL alone, so long presses on two different links with the
     * same URL produce equal actions.
     */
    public static final class LongClickAction extends SmartLinkViewAction {
        public final String url;

        public LongClickAction(String url) {
            this.url = url;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LongClickAction)) {
                return false;
            }
            LongClickAction longClickAction = (LongClickAction) obj;
            if (!Objects.equals(this.url, longClickAction.url)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.url.hashCode();
        }

        @Override
        public final String toString() {
            // Renders as LongClick(url=...), with Builders.appendClosing adding the URL and the
            // closing parenthesis.
            return Builders.appendClosing(new StringBuilder("LongClick(url="), this.url, ')');
        }
    }
}
