/*
 * Writes and clears the Allergies table; there is no read method.
 */
package org.fenverex.pak.mepreg.model.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.fenverex.pak.mepreg.model.database.entity.SpecializationWithSelection;

@Dao
public interface AllergyDao {
    /**
     * REPLACE overwrites any stored row with the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<SpecializationWithSelection> items);

    @Query("DELETE FROM Allergies")
    void deleteAll();
}
