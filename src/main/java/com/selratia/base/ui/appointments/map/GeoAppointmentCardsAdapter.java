/*
 * Fills a ViewPager with one card per geo appointment, built directly as views. Each card shows
 * the appointment's name, its time range or an all-day label, its address, a 1-based sequence
 * number, an icon chosen by whether it has coordinates and whether it has ended, an optional
 * directions action, and a free-time line. The free-time line compares each entry with the one
 * after it, so list order matters. appointments and activity must be set before the pager asks for
 * pages; cardClickListener may stay null.
 */
package com.selratia.base.ui.appointments.map;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import agenda.map.AppointmentActionListener;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.R;
import com.selratia.base.maps.models.GeoAppointment;
import com.selratia.base.util.DateFormats;
import com.selratia.base.util.CursorReader;
import com.google.android.gms.maps.model.LatLng;

import filtering.header.ClickDispatcher;

import androidx.core.content.ContextCompat;

import pager.BasePagerAdapter;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.google.common.base.Strings;

import org.joda.time.DateTime;
import org.joda.time.DurationFieldType;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.base.BaseSingleFieldPeriod;

public final class GeoAppointmentCardsAdapter extends BasePagerAdapter {
    /**
     * Read as each card is created: if it is null then, that card gets no click handler, and
     * setting it later does not change cards already built.
     */
    public CardClickListener cardClickListener;
    /**
     * Entry i becomes card i, and card i's free time is measured against entry i + 1.
     */
    public List<GeoAppointment> appointments;
    public FragmentActivity activity;

    public interface CardClickListener {
        void onCardClick(int position);
    }

    @Override
    public final int getCount() {
        return this.appointments.size();
    }

    @Override
    public final boolean isViewFromObject(View cardView, Object object) {
        // instantiateItem returns the card view itself as the page key, so an identity check is
        // enough.
        return cardView == object;
    }

    @Override
    public final Object instantiateItem(ViewPager viewPager, int index) {
        // Inflated without attaching; the card is added to the pager explicitly at the end of this
        // method.
        View cardLayout = (ViewGroup) LayoutInflater.from(this.activity).inflate(R.layout.geoappointment_card, viewPager, false);

        if (cardClickListener != null)
            cardLayout.setOnClickListener(new AppointmentActionListener(index, 0, this));

        List<GeoAppointment> appointments = this.appointments;
        GeoAppointment appointment = appointments.get(index);
        int nextIndex = index + 1;

        // Free time between this appointment and the next one on the same day
        CardContext.FreeTime freeTime;
        // All-day appointments get no free time, and the last entry gets LAST_APPOINTMENT_ON_DAY.
        // Otherwise there is a gap only when the next start is strictly after this end. Example:
        // this ends at 10:00 and the next starts at 11:30, so free time starts at 11:30; a next
        // start at 10:00 or earlier gives NO_FREE_TIME.
        if (appointments.get(index).isAllDay()) {
            freeTime = null;
        } else if (index == appointments.size() - 1) {
            CardContext.FreeTime.FreeTimeType freeTimeType = CardContext.FreeTime.FreeTimeType.LAST_APPOINTMENT_ON_DAY;
            freeTime = new CardContext.FreeTime(freeTimeType);
        } else if (appointments.get(nextIndex).getStartAt().getMillis() > appointments.get(index).getEndAt().getMillis()
                && (!appointments.get(index).getEndAt().equals(appointments.get(nextIndex).getEndAt()) || nextIndex != appointments.size() - 1)) {
            DateTime nextStart = appointments.get(nextIndex).getStartAt();
            freeTime = new CardContext.FreeTime(nextStart);
        } else {
            CardContext.FreeTime.FreeTimeType freeTimeType = CardContext.FreeTime.FreeTimeType.NO_FREE_TIME;
            freeTime = new CardContext.FreeTime(freeTimeType);
        }

        // Carries the card's context to the directions click handler built below.
        CardContext cardContext = new CardContext();
        Context context = cardLayout.getContext();
        cardContext.context = context;

        TextView appointmentNameTV = (TextView) cardLayout.findViewById(R.id.appointment_name);
        TextView appointmentTimeTV = (TextView) cardLayout.findViewById(R.id.appointment_time);
        TextView appointmentLocationTV = (TextView) cardLayout.findViewById(R.id.appointment_location);
        TextView nextAppointmentIntervalTV = (TextView) cardLayout.findViewById(R.id.next_appointment_interval);
        View appointmentDirectionsView = cardLayout.findViewById(R.id.directions);
        ImageView geoAppointmentIcon = (ImageView) cardLayout.findViewById(R.id.geoappointment_icon);
        TextView appointmentNumberTV = (TextView) cardLayout.findViewById(R.id.appointment_sequence);

        appointmentNameTV.setText(appointment.getName());

        String appointmentTimeText;
        if (appointment.isAllDay()) {
            appointmentTimeText = context.getString(R.string.all_day_event);
        } else {
            DateFormats.DateFormat2 timeFormat = DateFormats.DateFormat2.HHmm;
            appointmentTimeText = DateFormats.getFormatter(timeFormat).formatMillis(appointment.getStartAt().getMillis()) + " - " + DateFormats.getFormatter(timeFormat).formatMillis(appointment.getEndAt().getMillis());
        }
        appointmentTimeTV.setText(appointmentTimeText);

        // A null or empty address shows a placeholder in its own color; a present address uses the
        // theme's secondary text color.
        if (Strings.isNullOrEmpty(appointment.getLocation())) {
            appointmentLocationTV.setText(context.getString(R.string.appoitnments_on_map_no_address));
            appointmentLocationTV.setTextColor(ContextCompat.getColor(context, R.color.appointment_with_no_location_text_color));
        } else {
            appointmentLocationTV.setText(appointment.getLocation());
            // A TypedArray must be recycled after reading, which is done right after; 0 is the
            // fallback color if the theme lacks the attribute.
            TypedArray secondaryColors = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary});
            int secondaryColor = secondaryColors.getColor(0, 0);
            secondaryColors.recycle();
            appointmentLocationTV.setTextColor(secondaryColor);
        }

        // The number is 1-based: the card at index 0 shows 1.
        appointmentNumberTV.setText(String.valueOf(nextIndex));

        if (appointment.hasLocation()) {
            TypedArray inverseColors = context.getTheme()
                    .obtainStyledAttributes(new int[]{android.R.attr.textColorPrimaryInverse});
            int inverseColor = inverseColors.getColor(0, 0);
            inverseColors.recycle();
            appointmentNumberTV.setTextColor(inverseColor);

            int appointmentIcon = appointment.hasEnded() ? R.drawable.geoappointment_ended_with_location_icon_background
                    : R.drawable.geoappointment_with_location_icon_background;
            geoAppointmentIcon.setImageDrawable(ContextCompat.getDrawable(context, appointmentIcon));

            Object[] geoUriPatternArr = new Object[2];
            LatLng latLng = appointment.getLatLng();
            Intrinsics.checkNotNullParameter(latLng, "coordinates");
            // Locale.US makes the decimal separator a point, so %f gives text like
            // 52.520000,13.405000 and not commas as in German-style locales.
            Locale locale = Locale.US;
            geoUriPatternArr[0] = latLng.latitude;
            geoUriPatternArr[1] = latLng.longitude;
            Uri navigationUri = Uri.parse(String.format(locale, "google.navigation:q=%f,%f", Arrays.copyOf(geoUriPatternArr, 2)));
            Intent googleNavigationIntent = new Intent("android.intent.action.VIEW", navigationUri);
            // The intent is limited to the Google Maps package, and the directions view is shown
            // only when canResolveIntent accepts that intent.
            googleNavigationIntent.setPackage("com.google.android.apps.maps");

            if (CursorReader.canResolveIntent(context, googleNavigationIntent)) {
                appointmentDirectionsView.setVisibility(View.VISIBLE);
                appointmentDirectionsView.setOnClickListener(new ClickDispatcher(1, cardContext, googleNavigationIntent));
            } else {
                appointmentDirectionsView.setVisibility(View.GONE);
            }
        } else {
            if (appointment.hasEnded()) {
                appointmentNumberTV.setTextColor(ContextCompat.getColor(context, R.color.ended_map_appointments));
            } else {
                TypedArray accentColors = context.getTheme().obtainStyledAttributes(new int[]{R.attr.colorAccent});
                int accentColor = accentColors.getColor(0, 0);
                accentColors.recycle();
                appointmentNumberTV.setTextColor(accentColor);
            }

            int appointmentIcon = appointment.hasEnded() ? R.drawable.geoappointment_ended_without_location_icon_background
                    : R.drawable.geoappointment_without_location_icon_background;
            geoAppointmentIcon.setImageDrawable(ContextCompat.getDrawable(context, appointmentIcon));
            appointmentDirectionsView.setVisibility(View.GONE);
        }

        // freeTime is null only for all-day appointments, and they take this branch, so the switch
        // never reads a null.
        if (appointment.isAllDay()) {
            nextAppointmentIntervalTV.setVisibility(View.GONE);
        } else {
            switch (freeTime.freeTimeType) {
                case HAVE_FREE_TIME: {
                    DateTime endAt = appointment.getEndAt();
                    DateTime freeTimeStart = freeTime.start;
                    // Hours are whole hours and minutes are the remainder. Example: 10:00 to 11:30
                    // gives 1 hour and 90 % 60 = 30 minutes, so the double string is used; 10:00
                    // to 12:00 gives 2 and 0, so the single string gets the hours alone.
                    int hoursAvailable = Hours.hoursBetween(endAt, freeTimeStart).getHours();
                    DateTime endAt2 = appointment.getEndAt();
                    int minutesAvailable = Minutes.minutesBetween(endAt2, freeTimeStart).getMinutes() % 60;

                    String hoursString;
                    if (hoursAvailable > 0) {
                        hoursString = context.getResources().getQuantityString(R.plurals.appointments_on_map_free_time_hours,
                                hoursAvailable, Integer.valueOf(hoursAvailable));
                    } else {
                        hoursString = null;
                    }

                    String minutesString;
                    if (minutesAvailable > 0) {
                        minutesString = context.getResources().getQuantityString(R.plurals.appointments_on_map_free_time_minutes,
                                minutesAvailable, Integer.valueOf(minutesAvailable));
                    } else {
                        minutesString = null;
                    }

                    // When only one part is above zero, the single string gets that part; for a
                    // gap under one minute both parts are null, and null is passed as the format
                    // argument.
                    nextAppointmentIntervalTV.setText(hoursAvailable > 0 && minutesAvailable > 0
                            ? context.getString(R.string.appointments_on_map_free_time_double, hoursString, minutesString)
                            : context.getString(R.string.appointments_on_map_free_time_single,
                            hoursString == null ? minutesString : hoursString));
                    break;
                }

                case NO_FREE_TIME:
                    nextAppointmentIntervalTV.setText(R.string.appointments_on_map_no_free_time);
                    break;

                case LAST_APPOINTMENT_ON_DAY:
                    nextAppointmentIntervalTV.setText(R.string.appointments_on_map_last_meeting);
                    break;

                default:
                    throw new IllegalStateException("Can't handle this state");
            }
        }

        viewPager.addView(cardLayout);

        return cardLayout;
    }

    @Override
    public final void destroyItem(ViewPager container, int position, Object object) {
        // Removes the card view that instantiateItem added; the object is that view.
        container.removeView((View) object);
    }

    @Override
    public final int getItemPosition(Object object) {
        // -1 is PagerAdapter.POSITION_UNCHANGED, so on notifyDataSetChanged the pager keeps every
        // existing card as it is instead of rebuilding it.
        return -1;
    }
}
