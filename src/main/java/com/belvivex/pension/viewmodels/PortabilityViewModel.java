/*
 * Retrieves a single PortabilityUserModel for a session id and publishes it with a loading flag.
 * The one-argument getData starts the request on the IO scheduler after clearing the old value and
 * raising the flag. Its callbacks run on the main thread, where the result is stored and the flag
 * is lowered on completion or error. The no-argument getData only returns the same LiveData and
 * never triggers a request.
 */
package com.belvivex.pension.viewmodels;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.belvivex.pension.models.portability.PortabilityUserModel;
import com.belvivex.pension.service.Helper;

import androidx.lifecycle.AndroidViewModel;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.MutableLiveData;
import rx.Subscriber;

public class PortabilityViewModel extends AndroidViewModel {

    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    MutableLiveData<PortabilityUserModel> mut_data =new MutableLiveData<>();

    Context mContext;
    private static final String TAG = "LoginViewModel";


    public PortabilityViewModel(@NonNull Application application) {
        super(application);
        this.mContext = application;
    }

    public void Progress_Start() { progress_Dialog(true); }

    public void Progress_Stop() {
        progress_Dialog(false);
    }

    /**
     * The no-argument overload starts no network call. It is for observers that attach to data
     * loaded by the other overload.
     */
    public LiveData<PortabilityUserModel> getData() {
        return mut_data;
    }

    /**
     * This overload must be called on the main thread, because it calls setValue on both LiveData
     * fields before it subscribes.
     */
    public LiveData<PortabilityUserModel> getData(String sessionId) {
        Progress_Start();
        mut_data.setValue(null);

        Helper.getdataInstance(mContext).getRetrofit().getportabilityUserdetails(sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PortabilityUserModel>() {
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
                    public void onNext(PortabilityUserModel userdetails) {

                        // The model is stored as received. On error this line never runs, so the
                        // value stays at the null set before the request.
                        mut_data.setValue(userdetails);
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
