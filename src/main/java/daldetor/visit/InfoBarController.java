/*
 * Holds the info bar view whose subtitle the visit presenter sets on each render.
 */
package daldetor.visit;

import com.selratia.base.widget.InfoBarView;

public final class InfoBarController {
    public final InfoBarView infoBarView;

    public InfoBarController(InfoBarView infoBarView) {
        this.infoBarView = infoBarView;
    }
}
