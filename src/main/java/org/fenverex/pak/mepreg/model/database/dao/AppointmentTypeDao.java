/*
 * Writes, clears and reads the AppointmentTypes table, and looks up an id by name.
 */
package org.fenverex.pak.mepreg.model.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.fenverex.pak.mepreg.model.database.entity.SpecializationRecord;

@Dao
public interface AppointmentTypeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<SpecializationRecord> items);

    @Query("DELETE FROM AppointmentTypes")
    void deleteAll();

    /**
     * Rows with any other status stay stored but are left out of the result.
     */
    @Query("SELECT * FROM AppointmentTypes WHERE status=1")
    List<SpecializationRecord> getAll();

    /**
     * Returns a boxed Integer, so a missing name comes back as null.
     */
    @Query("SELECT id FROM AppointmentTypes WHERE value = :name LIMIT 1")
    Integer idForName(String name);
}
