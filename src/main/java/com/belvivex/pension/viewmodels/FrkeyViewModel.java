/*
 * Fetches a SuccessModel via getFrKey_latest and exposes it through LiveData plus a loading flag.
 * Unlike AuthViewModel and LoginViewModel, it obtains the service from getRetrofit_initial rather
 * than getRetrofit. getKey sets the flag, nulls the result, runs the request on the IO scheduler
 * and delivers callbacks on the main thread. There, onNext stores the model and onCompleted or
 * onError clears the flag.
 */
package com.belvivex.pension.viewmodels;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvivex.pension.models.SuccessModel;
import com.belvivex.pension.service.Helper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FrkeyViewModel extends AndroidViewModel {
    private static final String TAG = "LoginViewModel";
    Context mContext;
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<SuccessModel> mut_data = new MutableLiveData<>();

    public FrkeyViewModel(@NonNull Application application) {
        super(application);
        this.mContext = application;
    }


    public void Progress_Start() {
        progress_Dialog(true);
    }

    public void Progress_Stop() {
        progress_Dialog(false);
    }

    /**
     * Call from the main thread; key, emp_nid and country go to getFrKey_latest in that order, and
     * the returned LiveData is the shared holder that getData also returns.
     */
    public LiveData<SuccessModel> getKey(String key, String emp_nid, String country) {
        Progress_Start();
        mut_data.setValue(null);
        Helper.getdataInstance(mContext).getRetrofit_initial()
                .getFrKey_latest(key, emp_nid, country)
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
                        // No error value is published, so a failure shows up only as the loading
                        // flag turning false with the data still null.
                        Log.d("error", "" + e.getMessage());


                    }

                    @Override
                    public void onNext(SuccessModel username) {
                        mut_data.setValue(username);

                    }
                });
        return mut_data;

    }

    public LiveData<SuccessModel> getData() {
        return mut_data;
    }

    @Override
    public void onCleared() {
        super.onCleared();

    }

    public void progress_Dialog(boolean value) {
        isLoading.setValue(value);
    }
}
