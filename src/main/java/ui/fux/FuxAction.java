/*
 * Single callback a FUX view runs to respond to an event on itself.
 */
package ui.fux;

import com.getbase.fuxview.FUXView;

public interface FuxAction {
    public void perform(FUXView view);
}
