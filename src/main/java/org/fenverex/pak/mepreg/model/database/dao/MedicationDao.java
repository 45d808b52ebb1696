/*
 * Writes and clears the Medications table; there is no read method.
 */
package org.fenverex.pak.mepreg.model.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.fenverex.pak.mepreg.model.database.entity.SpecializationSummary;

@Dao
public interface MedicationDao {
    /**
     * REPLACE overwrites a stored row with the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<SpecializationSummary> items);

    @Query("DELETE FROM Medications")
    void deleteAll();
}
