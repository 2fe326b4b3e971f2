/*
 * Uploads consent data as a RequestBody through two different service calls and reports the
 * server's SuccessModel reply as LiveData. sendData and sendData1 share the same result LiveData
 * and loading flag. If both are in flight at once, the reply that arrives last overwrites the
 * value, and the first call to finish lowers the flag while the other is still running. Each
 * method must be called on the main thread. Each one does its network work on the IO scheduler and
 * applies results on the main thread.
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
import okhttp3.RequestBody;
import rx.Subscriber;

public class SendConcentformViewModel extends AndroidViewModel {

    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    MutableLiveData<SuccessModel> mut_data =new MutableLiveData<>();

    Context mContext;
    private static final String TAG = "LoginViewModel";


    public SendConcentformViewModel(@NonNull Application application) {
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
     * sendData posts the body to uploadConcentImage. The prepared RequestBody is passed through
     * untouched, so the caller decides its content type and content.
     */
    public LiveData<SuccessModel> sendData(RequestBody request) {
        Progress_Start();
        mut_data.setValue(null);

        Helper.getdataInstance(mContext).getRetrofit().uploadConcentImage(request)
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

                        // Every reply is published whatever status it carries. The observer has to
                        // inspect the SuccessModel to tell success from a rejection.
                        mut_data.setValue(modelList);
                    }
                });

        return mut_data;
    }

    /**
     * sendData1 has the same flow as sendData but targets UploadVoluneeraadharConsent. It also
     * clears the shared result, so calling it wipes any reply that sendData left there.
     */
    public LiveData<SuccessModel> sendData1(RequestBody request) {
        Progress_Start();
        mut_data.setValue(null);

        Helper.getdataInstance(mContext).getRetrofit().UploadVoluneeraadharConsent(request)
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

                        // The reply is stored unfiltered, just as in sendData, so a failure status
                        // still reaches observers as a non-null value.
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
