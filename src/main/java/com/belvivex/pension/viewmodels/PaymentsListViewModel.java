/*
 * Loads the pensioner payment records for a login id and session through
 * pensioner_payment_details, and holds them in LiveData for the UI. getPaymentList is called on
 * the main thread, since it uses setValue. It switches the network work to the IO scheduler and
 * moves the callbacks back to the main thread. The callbacks publish the records and drop the
 * loading flag when the stream ends, whether it ends normally or with an error. getData gives the
 * same LiveData to observers that did not start the request.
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

public class PaymentsListViewModel extends AndroidViewModel {

    /**
     * Observers can bind a progress view to this flag. Progress_Start and Progress_Stop set it
     * through progress_Dialog.
     */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    MutableLiveData<List<BeneficiaryListModel>> mut_data =new MutableLiveData<>();

    Context mContext;
    private static final String TAG = "LoginViewModel";


    public PaymentsListViewModel(@NonNull Application application) {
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

    public LiveData<List<BeneficiaryListModel>> getPaymentList(
            String user_login_id, String user_session){
        Progress_Start();
        // Nulling the old records first means stale data is never shown during a reload. If the
        // call errors, the value remains null and only a log line records the cause.
        mut_data.setValue(null);

        Helper.getdataInstance(mContext).getRetrofit().pensioner_payment_details(user_login_id,user_session)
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
