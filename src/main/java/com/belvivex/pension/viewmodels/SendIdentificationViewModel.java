/*
 * Submits a JSON identification record through Save_Student_Attendance and makes the server's
 * AttendanceSuccessModel reply observable, along with a loading flag. sendData sets both LiveData
 * fields with setValue, so it must be called on the main thread. It performs the call on the IO
 * scheduler. The callbacks, running on the main thread, store the reply and lower the flag once
 * the stream terminates.
 */
package com.belvivex.pension.viewmodels;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.belvivex.pension.models.attendance.AttendanceSuccessModel;
import com.belvivex.pension.service.Helper;

import com.google.gson.JsonObject;
import androidx.lifecycle.AndroidViewModel;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.MutableLiveData;
import rx.Subscriber;

public class SendIdentificationViewModel extends AndroidViewModel {

    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    MutableLiveData<AttendanceSuccessModel> mut_data =new MutableLiveData<>();

    Context mContext;
    private static final String TAG = "LoginViewModel";


    public SendIdentificationViewModel(@NonNull Application application) {
        super(application);
        this.mContext = application;
    }

    public void Progress_Start() { progress_Dialog(true); }

    public void Progress_Stop() {
        progress_Dialog(false);
    }

    public LiveData<AttendanceSuccessModel> getData() {
        return mut_data;
    }

    /**
     * The JsonObject goes out as given, with no fields added or checked here. The previous reply
     * is cleared first, so a null value after the flag drops signals that the submission failed.
     */
    public LiveData<AttendanceSuccessModel> sendData(JsonObject request) {
        Progress_Start();
        mut_data.setValue(null);

        Helper.getdataInstance(mContext).getRetrofit().Save_Student_Attendance(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AttendanceSuccessModel>() {
                    @Override
                    public void onCompleted() {
                        Progress_Stop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other callbacks, this one logs before it stops the progress
                        // flag, and it uses its own log tag, so errors from this screen can be
                        // filtered separately.
                        Log.d("rnit_error", "" + e.getMessage());
                        Progress_Stop();

                    }

                    @Override
                    public void onNext(AttendanceSuccessModel modelList) {

                        // Any reply is published, including one whose content reports a rejection.
                        // Interpreting the reply is left to the observer.
                        mut_data.setValue(modelList);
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
