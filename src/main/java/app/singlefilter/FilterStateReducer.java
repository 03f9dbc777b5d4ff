/*
 * Produces an updated filter spec by folding a view state into an existing one.
 */
package app.singlefilter;

import app.almetec.QuadeNex;

public interface FilterStateReducer<ViewState> {
    QuadeNex reduce(QuadeNex quadeNex, ViewState state);
}
