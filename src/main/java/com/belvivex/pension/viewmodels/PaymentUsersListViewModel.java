/*
 * Fetches the beneficiary list that belongs to one login id and session, and exposes that list
 * with a loading flag for the screen to observe. getUsersList must run on the main thread, because
 * it sets LiveData values directly. It raises the flag, clears the list, and then subscribes to
 * payment_details with the work on the IO scheduler. Results come back on the main thread: onNext
 * publishes the list, and onCompleted or onError lowers the flag. getData and the value returned
 * by getUsersList are the same LiveData object.
 */
package com.belvivex.pension.viewmodels;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.belvivex.pension.models.beneficiary.BeneficiaryListModel;
import com.belvivex.pension.service.Helper;

import java.util.List;

import androidx.lifecycle.AndroidViewModel;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.MutableLiveData;
import rx.Subscriber;

public class PaymentUsersListViewModel extends AndroidViewModel {

    /**
     * The flag is true from the start of a request until the request completes or fails, so
     * observers can show or hide a progress indicator from it.
     */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    MutableLiveData<List<BeneficiaryListModel>> mut_data =new MutableLiveData<>();

    Context mContext;
    private static final String TAG = "LoginViewModel";


    public PaymentUsersListViewModel(@NonNull Application application) {
        super(application);
        this.mContext = application;
    }

    public void Progress_Start() { progress_Dialog(true); }

    public void Progress_Stop() {
        progress_Dialog(false);
    }

    public LiveData<List<BeneficiaryListModel>> getData() {
        return mut_data;
    }

    public LiveData<List<BeneficiaryListModel>> getUsersList(String user_login_id, String user_session) {
        Progress_Start();
        // The list is reset to null before each request, so an observer sees null while loading.
        // It stays null after a failure, because onError only lowers the flag.
        mut_data.setValue(null);

        Helper.getdataInstance(mContext).getRetrofit().payment_details(user_login_id,user_session)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<BeneficiaryListModel>>() {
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
                    public void onNext(List<BeneficiaryListModel> modelList) {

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
