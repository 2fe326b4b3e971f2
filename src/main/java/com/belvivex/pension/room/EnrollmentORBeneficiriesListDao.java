package com.belvivex.pension.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * DAO for the main table. Updates match on uuid or beneficiary_id, neither of them
 * unique, so every row sharing that value is changed.
 */
@Dao
public interface EnrollmentORBeneficiriesListDao {

    /**
     * With ABORT, a row whose id already exists makes the insert throw; an id of 0 lets the
     * database pick the key.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertEnrollmentORBeneficiries(EnrollmentORBeneficiriesListLocalTB enrollmentORBeneficiriesListLocalTB);

    /**
     * The rows whose variable4, the coordinator id stored with each row, equals the argument. A
     * null argument matches no row.
     */
    @Query("select * from EnrollmentORBeneficiriesListLocalTB where variable4 =:variable4")
    List<EnrollmentORBeneficiriesListLocalTB> getAllEnrollmentORBeneficiriesNotID(String variable4);

    @Query("select * from EnrollmentORBeneficiriesListLocalTB")
    List<EnrollmentORBeneficiriesListLocalTB> getAllEnrollmentORBeneficiries();

    @Query("delete from EnrollmentORBeneficiriesListLocalTB")
    void deleteEnrollmentORBeneficiries();

    @Query("update EnrollmentORBeneficiriesListLocalTB set is_enrolled =:is_enrolled, is_enrolled_local =:is_enrolled_local, image =:image, dat_file=:dat_file" +
            " ,camera_config=:camera_config, signalstrength=:signalstrength  where uuid =:uuid")
    void updateRecord(String is_enrolled, String is_enrolled_local, String image, String dat_file,String camera_config,String signalstrength, String uuid);

    /**
     * Records a verification: is_verified and last_verified_date of the rows with this uuid. A
     * uuid that matches nothing changes no row.
     */
    @Query("update EnrollmentORBeneficiriesListLocalTB set is_verified =:is_verified" +
             " ,last_verified_date=:last_verified_date  where uuid=:uuid")
    void updatePayment(String is_verified, String last_verified_date, String uuid);

    @Query("update EnrollmentORBeneficiriesListLocalTB set feedtype_options=:feedtype_options where beneficiary_id=:beneficiary_id")
    void updateFeedTypeOptions(String feedtype_options, String beneficiary_id);

    @Query("update EnrollmentORBeneficiriesListLocalTB set " +
            "image =:image," +
            " dat_file =:dat_file," +
            " variable3 =:variable3," +
            " last_verified_date =:last_verified_date" +
            " where uuid =:uuid")
    void updateTimeStamp(String image, String dat_file, String variable3, String uuid, String last_verified_date);

    @Query("update EnrollmentORBeneficiriesListLocalTB set is_enrolled=:is_enrolled where " +
            "uuid=:uuid")
    void updateBenficiaryRecord(String is_enrolled, String uuid);
}
