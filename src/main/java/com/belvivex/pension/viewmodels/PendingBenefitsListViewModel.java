/*
 * Runs a filtered query for pending benefit entries and exposes the matching BeneficiaryListModel
 * list and a loading flag as LiveData. getBenefits forwards its filter strings to
 * getEnrollStudentsList. The request runs on the IO scheduler, and its results come back on the
 * main thread. There, onNext stores the list, and both terminal callbacks clear the flag. The
 * caller must be on the main thread, because the flag and the list are set with setValue. Any
 * earlier list is wiped at the start of each query, so observers never mix the results of two
 * different filters.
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

public class PendingBenefitsListViewModel extends AndroidViewModel {

    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    MutableLiveData<List<BeneficiaryListModel>> mut_data =new MutableLiveData<>();

    Context mContext;
    private static final String TAG = "LoginViewModel";


    public PendingBenefitsListViewModel(@NonNull Application application) {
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

    /**
     * All ten arguments go unchanged, and in the same order, to getEnrollStudentsList. Nothing
     * here checks, trims or defaults them, so a null or empty filter is passed on as given.
     * Swapping the order of two parameters would silently send each value under the wrong field.
     */
    public LiveData<List<BeneficiaryListModel>> getBenefits( String user_login_id,
                                                                String user_session,
                                                                String enrollment_id,
                                                                String student_name,
                                                                String class_text_id,
                                                                String section_name,
                                                                String registration_date,
                                                                String aadhaar_id,
                                                                String pension_type,
                                                                String currentstatus) {
        Progress_Start();
        // Reset before the query so the previous filter's results disappear at once. After a
        // failed query the list stays null, which observers cannot tell apart from a query still
        // in progress except by reading isLoading.
        mut_data.setValue(null);

        Helper.getdataInstance(mContext).getRetrofit().getEnrollStudentsList(user_login_id,user_session,enrollment_id,student_name,
                class_text_id,section_name,registration_date,
                aadhaar_id, pension_type, currentstatus)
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

                        // The whole list delivered by the service replaces the LiveData value. If
                        // the stream emitted more than once, the last emission would be the one
                        // that remains visible.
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
