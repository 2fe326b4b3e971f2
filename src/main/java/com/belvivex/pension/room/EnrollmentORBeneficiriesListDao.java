package com.belvivex.pension.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * DAO for the main table. Updates match on beneficiary_id, which has no unique constraint or
 * index, so every row sharing that value is changed.
 */
@Dao
public interface EnrollmentORBeneficiriesListDao {

    /**
     * With REPLACE, a row whose id already exists is deleted and the new one inserted in its
     * place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEnrollmentORBeneficiries(EnrollmentORBeneficiriesListLocalTB enrollmentORBeneficiriesListLocalTB);

    /**
     * IS NOT is null-safe. Passing null returns every row because id is NOT NULL, while a value
     * such as "5" excludes only id 5.
     */
    @Query("select * from EnrollmentORBeneficiriesListLocalTB where id IS NOT :emptyid")
    List<EnrollmentORBeneficiriesListLocalTB> getAllEnrollmentORBeneficiriesNotID(String emptyid);

    @Query("select * from EnrollmentORBeneficiriesListLocalTB")
    List<EnrollmentORBeneficiriesListLocalTB> getAllEnrollmentORBeneficiries();

    @Query("delete from EnrollmentORBeneficiriesListLocalTB")
    void deleteEnrollmentORBeneficiries();

    @Query("update EnrollmentORBeneficiriesListLocalTB set enrollment_comments =:comments, variable1 =:variable1, variable2 =:variable2, variable3=:variable3" +
            " ,is_enrolled_local=:is_enrolled_local, is_verified_byme=:isVerifiedByme  where beneficiary_id =:beneficiary_id")
    void updateRecord(String comments, String variable1, String variable2, String variable3,String is_enrolled_local,String isVerifiedByme, String beneficiary_id);

    /**
     * is_enrolled is INTEGER NOT NULL but bound as a String. Numeric text such as "1" is stored as
     * the integer 1, and null fails the NOT NULL constraint.
     */
    @Query("update EnrollmentORBeneficiriesListLocalTB set variable1 =:variable1" +
             " ,is_enrolled=:is_enrolled  where beneficiary_id=:beneficiary_id")
    void updatePayment(String variable1, String is_enrolled, String beneficiary_id);

    @Query("update EnrollmentORBeneficiriesListLocalTB set feedtype_options=:feedtype_options where beneficiary_id=:beneficiary_id")
    void updateFeedTypeOptions(String feedtype_options, String beneficiary_id);

    @Query("update EnrollmentORBeneficiriesListLocalTB set " +
            "is_verified =:is_verified," +
            " last_verified_date =:last_verified_date," +
            " verified_by =:verified_by," +
            " variable1 =:variable1" +
            " where beneficiary_id =:beneficiary_id")
    void updateTimeStamp(String is_verified, String last_verified_date, String verified_by, String variable1, String beneficiary_id);

    @Query("update EnrollmentORBeneficiriesListLocalTB set is_enrolled_local=:is_enrolled_local where " +
            "beneficiary_id=:beneficiary_id")
    void updateBenficiaryRecord(String is_enrolled_local, String beneficiary_id);
}
