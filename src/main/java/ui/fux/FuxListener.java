/*
 * Callbacks for a FUX view being shown, hidden or dismissed, each given that view.
 */
package ui.fux;

import com.getbase.fuxview.FUXView;

public interface FuxListener {
    public void onShow(FUXView fuxView);

    public void onHide(FUXView fuxView);

    public void onDismiss(FUXView fuxView);
}
