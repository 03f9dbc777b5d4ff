/*
 * Holds the agenda app bar's week view, title and drop-down arrow, found once by id in the
 * constructor, plus a shared date formatter and an expanded flag. AppBarOffsetListener updates the
 * arrow and the flag, and TitleDateListener writes the title.
 */
package agenda;

import android.widget.ImageView;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.util.DateFormatter;
import com.selratia.base.util.DateFormats;
import com.selratia.base.widget.WeekView;
import com.google.android.material.appbar.AppBarLayout;

public final class AgendaHeader {

    public final TextView titleView;
    public final ImageView arrowView;
    public final WeekView weekView;
    public final DateFormatter dateFormatter = DateFormats.getFormatter(DateFormats.DateFormat2.MMMMddEEE);

    /**
     * Starts true until the first offset callback.
     */
    public boolean expanded = true;
    public final AppBarLayout appBar;

    public AgendaHeader(AppBarLayout appBar) {
        this.appBar = appBar;
        weekView = (WeekView) appBar.findViewById(R.id.agenda_week_view);
        titleView = (TextView) appBar.findViewById(R.id.toolbar_title);
        arrowView = (ImageView) appBar.findViewById(R.id.toolbar_drop_down_arrow);
    }

}
