/*
 * Loads an InvalidEnrolListModel for a given user_type and user_id through getInvalidEnroll and
 * exposes it via LiveData together with a loading flag. The request runs on the IO scheduler while
 * its callbacks run on the main thread, where onNext stores the model and onCompleted or onError
 * lowers the flag. The holder is reset to null before each request, so a failed request leaves
 * observers with null.
 */
package com.belvivex.pension.viewmodels;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvivex.pension.models.InvalidEnrolListModel;
import com.belvivex.pension.service.Helper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvalidEnrolListViewModel extends AndroidViewModel {
    private static final String TAG = "LoginViewModel";
    Context mContext;
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Returned by both getInvalidEnrol and getData, so an observer of either sees every result and
     * every reset.
     */
    MutableLiveData<InvalidEnrolListModel> mut_data = new MutableLiveData<>();

    public InvalidEnrolListViewModel(@NonNull Application application) {
        super(application);
        this.mContext = application;
    }


    public void Progress_Start() {
        progress_Dialog(true);
    }

    public void Progress_Stop() {
        progress_Dialog(false);
    }

    public LiveData<InvalidEnrolListModel> getInvalidEnrol(String user_type, String user_id) {
        // Setting the flag before clearing the data means an observer already sees loading when
        // the null arrives.
        Progress_Start();
        mut_data.setValue(null);
        Helper.getdataInstance(mContext).getRetrofit()
                .getInvalidEnroll(user_type, user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<InvalidEnrolListModel>() {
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
                    public void onNext(InvalidEnrolListModel listModels) {
                        // Runs on the main thread because of observeOn, which setValue requires.
                        mut_data.setValue(listModels);

                    }
                });
        return mut_data;

    }

    public LiveData<InvalidEnrolListModel> getData() {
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
