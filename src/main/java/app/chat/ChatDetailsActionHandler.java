/*
 * Runs one of two presenter actions, chosen by kind. Kind 0 calls setLoading(false) and
 * setEnabled(true) on the view, and any other kind calls loadChat. The presenter passes kind 0 to
 * doOnNext and kind 1 to the subscriber of its one-shot network listener.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChatDetailsActionHandler extends Lambda implements Function1 {

    public final int kind;

    public final ChatDetailsPresenter presenter;

    public ChatDetailsActionHandler(ChatDetailsPresenter presenter, int kind) {
        super(1);
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                final ChatDetailsPresenter owner = presenter;
                owner.view.setLoading(false);
                owner.view.setEnabled(true);
                return Unit.INSTANCE;
            }
            // Every kind other than 0, such as 1, falls through to the reload.
            default:
                break;
        }
        final ChatDetailsPresenter owner = presenter;
        owner.loadChat();
        return Unit.INSTANCE;
    }
}
