/*
 * Operations the incoming-call handlers drive on the screen: closing it, wiring the two buttons,
 * and showing caller and deal details.
 */
package app.voice.incoming;

import com.selratia.base.voice2.Callable;

public interface IncomingCallView {

    void finish();

    void setIgnoreClickListener(IncomingCallButtonListener buttonListener);

    void setAcceptClickListener(IncomingCallButtonListener buttonListener);

    void showCallerDealInfo(Callable callable);

    void showCallerInfo(Callable callable);
}
