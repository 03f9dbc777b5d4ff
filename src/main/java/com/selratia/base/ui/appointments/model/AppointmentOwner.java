/*
 * Maps one query row onto an owner record: is_primary and owner_name fill private fields, and the
 * Embedded annotation has the ORM fill an Appointment from the same row.
 */
package com.selratia.base.ui.appointments.model;

import com.selratia.base.api.model.Appointment;

public class AppointmentOwner {

    @org.chalup.microorm.annotations.Column("is_primary")
    private boolean primary;
    @org.chalup.microorm.annotations.Embedded
    public Appointment owner;
    @org.chalup.microorm.annotations.Column("owner_name")
    private String ownerName;


    public final String getOwnerName() {
        return ownerName;
    }
}
