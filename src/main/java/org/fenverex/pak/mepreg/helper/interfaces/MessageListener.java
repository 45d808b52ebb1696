/*
 * Listener asked to show an appointment, a message or a warning, each tagged with an int
 * layoutName.
 */
package org.fenverex.pak.mepreg.helper.interfaces;

import org.fenverex.pak.mepreg.model.AppointmentDetails;

public interface MessageListener {
    void showAppointment(AppointmentDetails appointment, int layoutName);

    void showMessage(String message, int layoutName);

    void showWarning(String message, int layoutName);
}
