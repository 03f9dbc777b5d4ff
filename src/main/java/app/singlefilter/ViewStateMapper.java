/*
 * Maps a filter spec into the view-state type that a filter screen renders.
 */
package app.singlefilter;

import app.almetec.QuadeNex;

public interface ViewStateMapper<ViewState> {
    public ViewState toViewState(QuadeNex quadeNex);
}
