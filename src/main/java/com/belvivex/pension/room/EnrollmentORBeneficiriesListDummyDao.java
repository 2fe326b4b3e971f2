package com.belvivex.pension.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * DAO for the dummy table, mirroring the main DAO's insert, delete and update-by-beneficiary_id
 * operations.
 */
@Dao
public interface EnrollmentORBeneficiriesListDummyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEnrollmentORBeneficiries(EnrollmentORBeneficiriesListLocalTBDummy enrollmentORBeneficiriesListLocalTBDummy);

    @Query("select * from EnrollmentORBeneficiriesListLocalTBDummy")
    List<EnrollmentORBeneficiriesListLocalTBDummy> getAllEnrollmentORBeneficiries();

    @Query("delete from EnrollmentORBeneficiriesListLocalTBDummy")
    void deleteEnrollmentORBeneficiries();

    @Query("update EnrollmentORBeneficiriesListLocalTBDummy set enrollment_comments =:comments, variable1 =:variable1, variable2 =:variable2, variable3=:variable3" +
            " ,is_enrolled_local=:is_enrolled_local, is_verified_byme=:isVerifiedByme  where beneficiary_id =:beneficiary_id")
    void updateRecord(String comments, String variable1, String variable2, String variable3,String is_enrolled_local,String isVerifiedByme, String beneficiary_id);

    @Query("update EnrollmentORBeneficiriesListLocalTBDummy set variable1 =:variable1" +
            " ,is_enrolled=:is_enrolled  where beneficiary_id=:beneficiary_id")
    void updatePayment(String variable1, String is_enrolled, String beneficiary_id);

    @Query("update EnrollmentORBeneficiriesListLocalTBDummy set feedtype_options=:feedtype_options where beneficiary_id=:beneficiary_id")
    void updateFeedTypeOptions(String feedtype_options, String beneficiary_id);

    /**
     * Only variable1 is written here. last_verified_date keeps its value, which the two lookups
     * below rely on.
     */
    @Query("update EnrollmentORBeneficiriesListLocalTBDummy set " +
            " variable1 =:variable1" +
            " where beneficiary_id =:beneficiary_id")
    void updateTimestamp(String variable1, String beneficiary_id);

    /**
     * This is an exact string comparison. A null argument matches no rows, because a comparison
     * with NULL is never true, and a date stored in a different format will not match.
     */
    @Query("select * from EnrollmentORBeneficiriesListLocalTBDummy where last_verified_date =:last_verified_date")
    List<EnrollmentORBeneficiriesListLocalTBDummy> checkDatTimeStamp(String last_verified_date);

    @Query("select * from EnrollmentORBeneficiriesListLocalTBDummy where last_verified_date =:last_verified_date " +
            "and beneficiary_id =:beneficiary_id")
    List<EnrollmentORBeneficiriesListLocalTBDummy> getDatTimeStamp(String last_verified_date, String beneficiary_id);
}
