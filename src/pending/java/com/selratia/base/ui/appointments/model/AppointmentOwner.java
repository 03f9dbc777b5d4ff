package com.selratia.base.ui.appointments.model;

import com.selratia.base.api.model.Appointment;

/**
 * Holds an appointment together with its owner's name and the primary flag, as filled by the row
 * mapper.
 */
public class AppointmentOwner {

    @nw.a_2("is_primary")
    private boolean primary;
    @nw.b_2
    public Appointment owner;
    @nw.a_2("owner_name")
    private String ownerName;


    public final String getOwnerName() {
        return ownerName;
    }
}
