/*
 * Reports a status change for a downloaded dat record to the server through
 * updateDownloadDatStatus and exposes the reply. updateDatstatus must be called on the main
 * thread, because it raises the loading flag and clears the previous reply with setValue. The
 * request runs on the IO scheduler, and its callbacks run on the main thread. There, only a reply
 * with a success status is published, and completion or error lowers the flag.
 */
package com.belvivex.pension.viewmodels;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.belvivex.pension.models.SuccessModel;
import com.belvivex.pension.service.Helper;

import androidx.lifecycle.AndroidViewModel;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.MutableLiveData;
import rx.Subscriber;

public class UpdateDownloadDatStatusViewModel extends AndroidViewModel {

    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    MutableLiveData<SuccessModel> mut_data =new MutableLiveData<>();

    Context mContext;
    private static final String TAG = "LoginViewModel";


    public UpdateDownloadDatStatusViewModel(@NonNull Application application) {
        super(application);
        this.mContext = application;
    }

    public void Progress_Start() { progress_Dialog(true); }

    public void Progress_Stop() {
        progress_Dialog(false);
    }

    public LiveData<SuccessModel> getData() {
        return mut_data;
    }

    /**
     * The three strings go to the service unchanged, in the order dat id, device id, then the new
     * status. This method applies no validation.
     */
    public LiveData<SuccessModel> updateDatstatus( String dat_idno, String devices_id,
                                                   String current_status) {
        Progress_Start();
        mut_data.setValue(null);

        Helper.getdataInstance(mContext).getRetrofit().updateDownloadDatStatus(dat_idno, devices_id,current_status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SuccessModel>() {
                    @Override
                    public void onCompleted() {
                        Progress_Stop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Progress_Stop();
                        Log.d("error", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(SuccessModel modelList) {

                        // A reply whose status is not "Success" is dropped, so observers see the
                        // value remain null. A rejected update therefore looks the same as a
                        // failed request, apart from the error log entry written on failure. The
                        // comparison ignores case.
                        if (modelList.getStatus().equalsIgnoreCase("Success")){
                            mut_data.setValue(modelList);
                        }
                    }
                });

        return mut_data;
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }


    public void progress_Dialog(boolean isloading){
        isLoading.setValue(isloading);
    }
}
