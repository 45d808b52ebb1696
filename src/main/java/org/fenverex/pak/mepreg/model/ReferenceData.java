/*
 * Gson parses this lookup data from one backend JSON object with capitalized keys such as
 * Allergies and BloodGroups. Each key becomes a list of its own entity type from the database
 * entity package. The getters return the stored lists themselves, not copies, so a caller's
 * changes show up here.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import org.fenverex.pak.mepreg.model.database.entity.Specialization;
import org.fenverex.pak.mepreg.model.database.entity.SpecializationItem;
import org.fenverex.pak.mepreg.model.database.entity.SpecializationReadOnly;
import org.fenverex.pak.mepreg.model.database.entity.SpecializationRecord;
import org.fenverex.pak.mepreg.model.database.entity.SpecializationSnapshot;
import org.fenverex.pak.mepreg.model.database.entity.SpecializationSummary;
import org.fenverex.pak.mepreg.model.database.entity.SpecializationWithSelection;

public class ReferenceData {

    /**
     * Starts as null rather than an empty list, so code reading a response that omits Allergies
     * gets null; the other six lists behave the same way.
     */
    @SerializedName("Allergies")
    @Expose
    private List<SpecializationWithSelection> allergies = null;

    @SerializedName("AppointmentTypes")
    @Expose
    private List<SpecializationRecord> appointmentTypes = null;

    @SerializedName("BloodGroups")
    @Expose
    private List<SpecializationItem> bloodGroups = null;

    @SerializedName("Medications")
    @Expose
    private List<SpecializationSummary> medications = null;

    @SerializedName("MedicalConditions")
    @Expose
    private List<SpecializationSnapshot> medicalConditions = null;

    @SerializedName("Specializations")
    @Expose
    private List<Specialization> specializations = null;

    @SerializedName("ChecklistLinks")
    @Expose
    private List<SpecializationReadOnly> checklistLinks = null;

    public List<SpecializationWithSelection> getAllergies() {
        return allergies;
    }

    public List<SpecializationRecord> getAppointmentTypes() {
        return appointmentTypes;
    }

    public List<SpecializationItem> getBloodGroups() {
        return bloodGroups;
    }

    public List<SpecializationReadOnly> getChecklistLinks() {
        return checklistLinks;
    }

    public List<SpecializationSnapshot> getMedicalConditions() {
        return medicalConditions;
    }

    public List<SpecializationSummary> getMedications() {
        return medications;
    }

    public List<Specialization> getSpecializations() {
        return specializations;
    }
}
