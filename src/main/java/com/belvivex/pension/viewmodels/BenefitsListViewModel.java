/*
 * Fetches a list of BeneficiaryListModel entries over the network and publishes it through
 * LiveData with a loading flag. getBenefits raises the flag, resets the result holder to null and
 * subscribes to the Retrofit call on the IO scheduler, with callbacks on the main thread where the
 * list is stored. getData returns the same holder, so a screen can observe it before or after a
 * fetch. A failed fetch leaves the holder null and only logs the message.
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

public class BenefitsListViewModel extends AndroidViewModel {
    private static final String TAG = "LoginViewModel";
    Context mContext;
    /**
     * True from the start of getBenefits until its request completes or errors.
     */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<List<BeneficiaryListModel>> mut_data = new MutableLiveData<>();

    public BenefitsListViewModel(@NonNull Application application) {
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
     * Must run on the main thread because it calls setValue directly; the five strings are
     * forwarded to getBeneficiaries in the order given.
     */
    public LiveData<List<BeneficiaryListModel>> getBenefits(String key, String emp_nid, String country, String created_at, String search_value) {
        Progress_Start();
        mut_data.setValue(null);
        Helper.getdataInstance(mContext).getRetrofit()
                .getBeneficiaries(key, emp_nid, country, created_at, search_value)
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
                    public void onNext(List<BeneficiaryListModel> username) {
                        // A later getBenefits call replaces this list, and observers keep
                        // whichever response arrives last.
                        mut_data.setValue(username);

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
