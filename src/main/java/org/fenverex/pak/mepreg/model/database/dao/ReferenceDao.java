/*
 * Carries no Room annotations, so Room generates nothing for it; AppDatabase creates and caches
 * its implementation.
 */
package org.fenverex.pak.mepreg.model.database.dao;

import java.util.List;

import org.fenverex.pak.mepreg.model.database.entity.Specialization;

/**
 * The specializations table, implemented by SpecializationDao_Impl.
 */
public interface ReferenceDao {
    void insertAll(List<Specialization> items);

    void deleteAll();

    List<Specialization> getActiveSpecializations();
}
