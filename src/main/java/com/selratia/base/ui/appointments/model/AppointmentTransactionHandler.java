/*
 * Handles a call that carries the initial and current appointment as parcelables and persists the
 * edit. It runs AppointmentSaveOperation inside a non-exclusive transaction on the writable
 * database. The result is committed only when invoke returns normally.
 */
package com.selratia.base.ui.appointments.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.Bundle;

import com.selratia.base.provider.handlers.BundleCallHandler;

public final class AppointmentTransactionHandler implements BundleCallHandler {
    public final SQLiteOpenHelper dbHelper;
    public final AppointmentContacts resolverWrapper;
    /**
     * Optional. When it is non-null it is attached to every transaction this handler begins.
     */
    public final SQLiteTransactionListener transactionListener;
    public final Context context;

    public AppointmentTransactionHandler(SQLiteOpenHelper dbHelper, Context context, SQLiteTransactionListener transactionListener, AppointmentContacts appointmentContacts) {
        this.dbHelper = dbHelper;
        this.context = context;
        this.transactionListener = transactionListener;
        this.resolverWrapper = appointmentContacts;
    }

    @Override
    public final Bundle call(Bundle bundle) {
        // Both parcelables are required, since the save operation calls methods on both snapshots.
        ComplexAppointment initialAppointment = (ComplexAppointment) bundle.getParcelable("initial_appointment");
        ComplexAppointment currentAppointment = (ComplexAppointment) bundle.getParcelable("current_appointment");
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        AppointmentSaveOperation appointmentSaveOperation = new AppointmentSaveOperation(this, initialAppointment, currentAppointment);
        SQLiteTransactionListener listener = this.transactionListener;
        if (listener != null) {
            writableDatabase.beginTransactionWithListenerNonExclusive(listener);
        } else {
            writableDatabase.beginTransactionNonExclusive();
        }
        try {
            // setTransactionSuccessful is reached only when invoke returns. Any exception skips
            // it, so endTransaction rolls the transaction back.
            Object invoke = appointmentSaveOperation.invoke(writableDatabase);
            writableDatabase.setTransactionSuccessful();
            return (Bundle) invoke;
        } finally {
            writableDatabase.endTransaction();
        }
    }

    @Override
    public final String getMethodName() {
        // The name this handler reports through BundleCallHandler for the persist-appointment
        // action.
        return "action_persist_appointment";
    }
}
