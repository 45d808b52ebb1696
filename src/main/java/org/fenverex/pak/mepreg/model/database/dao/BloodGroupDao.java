/*
 * Writes, clears and reads the BloodGroups table.
 */
package org.fenverex.pak.mepreg.model.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.fenverex.pak.mepreg.model.database.entity.SpecializationItem;

@Dao
public interface BloodGroupDao {
    /**
     * Calling deleteAll and then insertAll replaces the whole list; insertAll alone keeps rows
     * that are absent from the new list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<SpecializationItem> items);

    @Query("DELETE FROM BloodGroups")
    void deleteAll();

    @Query("SELECT * FROM BloodGroups WHERE status=1")
    List<SpecializationItem> getAll();
}
