/*
 * Loads a list of BeneficiaryListModel entries via getEnrollStudentsList and publishes it through
 * LiveData with a loading flag. getBeneficiaries raises the flag, clears the result to null, then
 * subscribes on the IO scheduler. Its callbacks run on the main thread, where they store the list
 * and lower the flag on completion or error. getData returns that same holder, and a failed
 * request leaves it null with only a debug log entry.
 */
package com.belvivex.pension.viewmodels;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvivex.pension.models.beneficiary.BeneficiaryListModel;
import com.belvivex.pension.service.Helper;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EnrollmentListViewModel extends AndroidViewModel {
    private static final String TAG = "LoginViewModel";
    Context mContext;
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<List<BeneficiaryListModel>> mut_data = new MutableLiveData<>();

    public EnrollmentListViewModel(@NonNull Application application) {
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
     * Eight caller arguments become ten request arguments: key through category pass in order,
     * then the fixed values "enrollment" and an empty string, then request_type and user_id. Run
     * it on the main thread because setValue is used.
     */
    public LiveData<List<BeneficiaryListModel>> getBeneficiaries(String key, String emp_id, String country_code, String created_at, String search_key, String category, String request_type, String user_id) {
        Progress_Start();
        mut_data.setValue(null);
        Helper.getdataInstance(mContext).getRetrofit()
                .getEnrollStudentsList(key, emp_id, country_code, created_at, search_key, category, "enrollment", "", request_type, user_id)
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
                    public void onNext(List<BeneficiaryListModel> listModels) {
                        // Replaces any earlier list; with overlapping calls, the last response to
                        // arrive wins.
                        mut_data.setValue(listModels);

                    }
                });
        return mut_data;

    }

    public LiveData<List<BeneficiaryListModel>> getData() {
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
