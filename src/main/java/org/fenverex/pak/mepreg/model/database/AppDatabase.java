/*
 * Room database of seven entity tables at schema version 1. Room generates the six abstract DAO
 * getters, while the specialization DAO is built here by hand and cached. Room checks the stored
 * schema against these entities when it opens the file, so changing an entity without raising the
 * version makes it throw.
 */
package org.fenverex.pak.mepreg.model.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import org.fenverex.pak.mepreg.model.database.dao.AllergyDao;
import org.fenverex.pak.mepreg.model.database.dao.AppointmentTypeDao;
import org.fenverex.pak.mepreg.model.database.dao.BloodGroupDao;
import org.fenverex.pak.mepreg.model.database.dao.ChecklistLinkDao;
import org.fenverex.pak.mepreg.model.database.dao.MedicalConditionDao;
import org.fenverex.pak.mepreg.model.database.dao.MedicationDao;
import org.fenverex.pak.mepreg.model.database.dao.ReferenceDao;
import org.fenverex.pak.mepreg.model.database.dao.SpecializationDao_Impl;
import org.fenverex.pak.mepreg.model.database.entity.Specialization;
import org.fenverex.pak.mepreg.model.database.entity.SpecializationItem;
import org.fenverex.pak.mepreg.model.database.entity.SpecializationReadOnly;
import org.fenverex.pak.mepreg.model.database.entity.SpecializationRecord;
import org.fenverex.pak.mepreg.model.database.entity.SpecializationSnapshot;
import org.fenverex.pak.mepreg.model.database.entity.SpecializationSummary;
import org.fenverex.pak.mepreg.model.database.entity.SpecializationWithSelection;

/**
 * Local cache of the reference lists that the meta sync brings.
 */
@Database(entities = {SpecializationWithSelection.class, SpecializationRecord.class, SpecializationItem.class,
        SpecializationReadOnly.class, SpecializationSnapshot.class, SpecializationSummary.class, Specialization.class},
        version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // Created on first use and reused afterwards; access is guarded by the synchronized getter.
    private ReferenceDao specializationDao;

    // Room's generated subclass supplies these methods.
    public abstract AllergyDao allergyDao();

    public abstract AppointmentTypeDao appointmentTypeDao();

    public abstract BloodGroupDao bloodGroupDao();

    public abstract ChecklistLinkDao checklistLinkDao();

    public abstract MedicalConditionDao medicalConditionDao();

    public abstract MedicationDao medicationDao();

    /**
     * The server id of the appointment type with this name, -1 when there is none.
     */
    public int getAppointmentTypeId(String typeName) {
        // idForName returns null when no row has this value, which becomes -1 here. Because of
        // LIMIT 1, a duplicated name yields just one of its ids.
        Integer id = appointmentTypeDao().idForName(typeName);
        return id == null ? -1 : id;
    }

    // Synchronized so that concurrent first calls build only one instance.
    public synchronized ReferenceDao specializationDao() {
        if (specializationDao == null) specializationDao = new SpecializationDao_Impl(this);
        return specializationDao;
    }
}
