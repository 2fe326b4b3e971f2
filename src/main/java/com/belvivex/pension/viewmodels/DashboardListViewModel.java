/*
 * Loads a single DashboardModel over the network and exposes it as LiveData alongside a loading
 * flag. getDashboard sets the flag, clears the result to null, then runs pension_type_verified on
 * the IO scheduler and hands the callbacks to the main thread, where the model is stored and the
 * flag is cleared. Observers of getData or of the returned LiveData see null and then the model.
 * If the call fails, the value stays null.
 */
package com.belvivex.pension.viewmodels;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvivex.pension.models.dashboard.DashboardModel;
import com.belvivex.pension.service.Helper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DashboardListViewModel extends AndroidViewModel {
    private static final String TAG = "LoginViewModel";
    Context mContext;
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<DashboardModel> mut_data = new MutableLiveData<>();

    public DashboardListViewModel(@NonNull Application application) {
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
     * Passes its six arguments to pension_type_verified in the same order; call it on the main
     * thread, since it sets LiveData values synchronously.
     */
    public LiveData<DashboardModel> getDashboard(String key, String user_type, String search_value, String user_id, String key_period, String device_brand) {
        Progress_Start();
        mut_data.setValue(null);
        Helper.getdataInstance(mContext).getRetrofit()
                .pension_type_verified(key, user_type,search_value, user_id,key_period, device_brand)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DashboardModel>() {
                    @Override
                    public void onCompleted() {
                        Progress_Stop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so the screen learns of a failure solely from
                        // isLoading turning false while the data stays null.
                        Progress_Stop();
                        Log.d("error", "" + e.getMessage());


                    }

                    @Override
                    public void onNext(DashboardModel username) {
                        mut_data.setValue(username);

                    }
                });
        return mut_data;

    }

    public LiveData<DashboardModel> getData() {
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
