package app.visits.geo2;

import com.selratia.base.ui.mentions.RichTextEditorToolbar;
import com.selratia.base.ui.visits.geo.view.MilaTroViewImpl;

import kotlin.Unit;

/**
 * Forwards the toolbar's add-mention click to the view's menuActions stream as the Unit.INSTANCE value; it
 * emits nothing else.
 */
public final class ToolbarSubmitListener implements RichTextEditorToolbar.AddMentionClickListener {

    public final MilaTroViewImpl view;

    public ToolbarSubmitListener(MilaTroViewImpl view) {
        super();
        this.view = view;
    }

    @Override  // com.selratia.base.ui.mentions.RichTextEditorToolbar$AddMentionClickListener
    public final void onAddMentionClick() {
        // Emits on the caller's thread; subscribers on menuActions get the event at once.
        this.view.menuActions.onNext(Unit.INSTANCE);
    }
}
