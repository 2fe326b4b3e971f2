/*
 * Records a uuid's timestamp in the dummy Room table off the main thread, inserting a row when
 * none exists for the uuid and otherwise updating it. A later DatDownloadSaveTask with the same
 * timestamp and uuid then finds the row and goes to the local cache check instead of downloading.
 */
package com.belvivex.pension.staff;

import com.belvivex.pension.room.DatabaseClient;
import com.belvivex.pension.room.EnrollmentORBeneficiriesListDummyDao;
import com.belvivex.pension.room.EnrollmentORBeneficiriesListLocalTBDummy;

class TimestampUpdater implements Runnable {
    private final DatDownloadSaveTask task;

    public TimestampUpdater(DatDownloadSaveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.list_dummy = DatabaseClient.getInstance(task.activity.getApplicationContext()).getAppDatabase()
                .EnrollBenefyDummyDao()
                .checkDatTimeStamp(task.uuid);
        if (task.activity.list_dummy.size() == 0) {
            EnrollmentORBeneficiriesListLocalTBDummy enrollData = new EnrollmentORBeneficiriesListLocalTBDummy();
            enrollData.setUuid(task.uuid);
            // variable3 is the column that holds the timestamp.
            enrollData.setVariable3(task.timeStamp);

            DatabaseClient.getInstance(task.activity.getApplicationContext()).getAppDatabase().EnrollBenefyDummyDao().insertEnrollmentORBeneficiries(enrollData);
        } else {
            EnrollmentORBeneficiriesListDummyDao updateTimestamp = DatabaseClient.getInstance(task.activity.getApplicationContext()).getAppDatabase()
                    .EnrollBenefyDummyDao();
            updateTimestamp.updateTimestamp(task.timeStamp, task.uuid);
        }
    }
}
