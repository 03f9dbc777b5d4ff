/*
 * Writes the date passed to onWeekChanged into the header title using the header's shared
 * formatter; selecting a day leaves the title unchanged.
 */
package agenda;

import com.selratia.base.widget.WeekView;

import org.joda.time.DateTime;

public final class TitleDateListener implements WeekView.Listener {

    public final AgendaHeader header;

    public TitleDateListener(AgendaHeader agendaHeader) {
        this.header = agendaHeader;
    }

    @Override
    public void onWeekChanged(DateTime dateTime) {
        header.titleView.setText(header.dateFormatter.formatDate(dateTime.toDate()));
    }

    @Override
    public void onDaySelected(DateTime dateTime) {

    }
}
