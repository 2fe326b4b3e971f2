/*
 * Checks on a background thread whether the dummy Room table has a row for this timestamp and
 * uuid, sharing the result through the activity's list_dummy field. With no match it starts the
 * .dat download and queues TimestampUpdater to record the timestamp. A match hands over to the
 * activity's local cache check.
 */
package com.belvivex.pension.staff;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvivex.pension.facerecognition.filedownload.DownloadPensionData_File;
import com.belvivex.pension.models.beneficiary.BeneficiaryListModel;
import com.belvivex.pension.room.DatabaseClient;

class DatDownloadSaveTask extends AsyncTask<Void, Void, Void> {

    final String timeStamp;
    final String uuid;
    final BeneficiaryListModel data;
    final BeneficiriesList_Activity activity;

    public DatDownloadSaveTask(BeneficiriesList_Activity activity, String actionTimeStamp, String actionUuid, BeneficiaryListModel empData) {
        this.activity = activity;
        this.timeStamp = actionTimeStamp;
        this.uuid = actionUuid;
        this.data = empData;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }


    @Override
    public Void doInBackground(Void... voids) {
        activity.list_dummy = DatabaseClient.getInstance(activity.getApplicationContext()).getAppDatabase()
                .EnrollBenefyDummyDao()
                .getDatTimeStamp(timeStamp, uuid);

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // An empty result means this timestamp has not been recorded for the uuid, so the file is
        // downloaded again.
        if (activity.list_dummy.size() == 0) {
            Intent intent = new Intent(activity.getApplicationContext(), DownloadPensionData_File.class);
            intent.putExtra("dat_file", "" + data.getDat_file());
            activity.startService(intent);
            AsyncTask.execute(new TimestampUpdater(this));
        } else {
            activity.checkLocalCacheForDatAndDownload(data);
        }
    }
}
