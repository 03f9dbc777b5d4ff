/*
 * The screen the smart-links presenter drives: it shows a list of links, confirms a copy, and
 * exposes the stream of click and long-click actions.
 */
package app.entity.counts;

import com.selratia.base.smartlinks.ui.SmartLink;
import com.selratia.base.smartlinks.ui.SmartLinkViewAction;

import java.util.List;

import io.reactivex.Flowable;

public interface SmartLinksView {
    void showSmartLinks(List<? extends SmartLink> list);
    void onLinkCopied();
    Flowable<SmartLinkViewAction> events();
}
