/*
 * Runs one of two network checks that each return a SuccessModel, and publishes the outcome
 * through LiveData. getAuth and getAuth1 both raise a shared loading flag, reset the shared result
 * holder to null, start an Rx request on the IO scheduler and deliver its callbacks on the main
 * thread, where the response is stored. Both methods and getData return that one holder, so
 * observers see null and then whichever response arrived last. A failure leaves null in place and
 * only logs the message. Both methods must be called on the main thread because they call setValue
 * directly.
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

public class AuthViewModel extends AndroidViewModel {
    private static final String TAG = "LoginViewModel";
    Context mContext;
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Shared by getAuth, getAuth1 and getData, so a call to either method overwrites whatever an
     * earlier call delivered.
     */
    MutableLiveData<SuccessModel> mut_data = new MutableLiveData<>();

    public AuthViewModel(@NonNull Application application) {
        super(application);
        this.mContext = application;
    }


    public void Progress_Start() {
        progress_Dialog(true);
    }

    public void Progress_Stop() {
        progress_Dialog(false);
    }

    public LiveData<SuccessModel> getAuth(String key, String emp_nid, String country) {
        Progress_Start();
        mut_data.setValue(null);
        Helper.getdataInstance(mContext).getRetrofit()
                .authenticatetcsinfo(key, emp_nid, country)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SuccessModel>() {
                    @Override
                    public void onCompleted() {
                        Progress_Stop();
                    }

                    // onError and onCompleted are alternative terminal events, so exactly one of
                    // them lowers the loading flag for each request.
                    @Override
                    public void onError(Throwable e) {
                        Progress_Stop();
                        Log.d("error", "" + e.getMessage());


                    }

                    @Override
                    public void onNext(SuccessModel username) {
                        mut_data.setValue(username);

                    }
                });
        return mut_data;

    }


    /**
     * Same flow as getAuth, but calls paymentauthenticatetcsinfo with employment, national_id and
     * country_code in that order.
     */
    public LiveData<SuccessModel> getAuth1(String employment, String national_id, String country_code) {
        Progress_Start();
        mut_data.setValue(null);
        Helper.getdataInstance(mContext).getRetrofit()
                .paymentauthenticatetcsinfo(employment, national_id, country_code)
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
