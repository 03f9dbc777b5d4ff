package app.visits.geo2;

import com.selratia.base.ui.mentions.RichTextEditorToolbar;
import com.selratia.base.ui.visits.geo.view.MilaTroViewImpl;

import ru.n_2;

/**
 * Forwards the toolbar's add-mention click to the view's menuActions stream as the n_2.a value; it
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
        this.view.menuActions.onNext(n_2.a);
    }
}
