package com.belvivex.pension.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * DAO for the dummy table, mirroring the main DAO's insert, delete and update operations. Only
 * uuid and variable3 (the time stamp of the pensioner's dat file) are used.
 */
@Dao
public interface EnrollmentORBeneficiriesListDummyDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertEnrollmentORBeneficiries(EnrollmentORBeneficiriesListLocalTBDummy enrollmentORBeneficiriesListLocalTBDummy);

    @Query("select * from EnrollmentORBeneficiriesListLocalTBDummy")
    List<EnrollmentORBeneficiriesListLocalTBDummy> getAllEnrollmentORBeneficiries();

    @Query("delete from EnrollmentORBeneficiriesListLocalTBDummy")
    void deleteEnrollmentORBeneficiries();

    @Query("update EnrollmentORBeneficiriesListLocalTBDummy set is_enrolled =:is_enrolled, is_enrolled_local =:is_enrolled_local, image =:image, dat_file=:dat_file" +
            " ,camera_config=:camera_config, signalstrength=:signalstrength  where uuid =:uuid")
    void updateRecord(String is_enrolled, String is_enrolled_local, String image, String dat_file,String camera_config,String signalstrength, String uuid);

    @Query("update EnrollmentORBeneficiriesListLocalTBDummy set is_verified =:is_verified" +
            " ,last_verified_date=:last_verified_date  where uuid=:uuid")
    void updatePayment(String is_verified, String last_verified_date, String uuid);

    @Query("update EnrollmentORBeneficiriesListLocalTBDummy set feedtype_options=:feedtype_options where beneficiary_id=:beneficiary_id")
    void updateFeedTypeOptions(String feedtype_options, String beneficiary_id);

    /**
     * Only variable3 is written here, on the rows with this uuid. getDatTimeStamp below reads it
     * back.
     */
    @Query("update EnrollmentORBeneficiriesListLocalTBDummy set " +
            " variable3 =:variable3" +
            " where uuid =:uuid")
    void updateTimestamp(String variable3, String uuid);

    /**
     * This is an exact string comparison on uuid. A null argument matches no rows, because a
     * comparison with NULL is never true.
     */
    @Query("select * from EnrollmentORBeneficiriesListLocalTBDummy where uuid =:uuid")
    List<EnrollmentORBeneficiriesListLocalTBDummy> checkDatTimeStamp(String uuid);

    @Query("select * from EnrollmentORBeneficiriesListLocalTBDummy where variable3 =:variable3 " +
            "and uuid =:uuid")
    List<EnrollmentORBeneficiriesListLocalTBDummy> getDatTimeStamp(String variable3, String uuid);
}
