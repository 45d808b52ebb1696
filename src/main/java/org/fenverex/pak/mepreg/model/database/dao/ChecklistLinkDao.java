/*
 * Writes and clears the ChecklistLinks table; there is no read method.
 */
package org.fenverex.pak.mepreg.model.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.fenverex.pak.mepreg.model.database.entity.SpecializationReadOnly;

@Dao
public interface ChecklistLinkDao {
    /**
     * REPLACE overwrites a stored row with the same key; clearing first removes rows missing from
     * the new list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<SpecializationReadOnly> items);

    @Query("DELETE FROM ChecklistLinks")
    void deleteAll();
}
