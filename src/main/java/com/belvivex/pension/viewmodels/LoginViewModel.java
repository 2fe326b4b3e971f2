/*
 * Sends a login request built as a Gson JsonObject and publishes the LoginResponseModel through
 * LiveData with a loading flag. login raises the flag, clears the result to null, then subscribes
 * to the Login call on the IO scheduler with callbacks on the main thread. onNext stores the
 * response, and onCompleted or onError lowers the flag. getData returns the same holder, so a
 * screen can observe it independently of the login call.
 */
package com.belvivex.pension.viewmodels;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.belvivex.pension.models.login.LoginResponseModel;
import com.belvivex.pension.service.Helper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginViewModel extends AndroidViewModel {
    private static final String TAG = "LoginViewModel";
    Context mContext;
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<LoginResponseModel> mut_data = new MutableLiveData<>();

    public LoginViewModel(@NonNull Application application) {
        super(application);
        this.mContext = application;
    }


    public void Progress_Start() {
        progress_Dialog(true);
    }

    public void Progress_Stop() {
        progress_Dialog(false);
    }

    public LiveData<LoginResponseModel> getData() {
        return mut_data;
    }

    /**
     * The JsonObject is passed straight to Login; this method must run on the main thread because
     * it calls setValue before the request starts.
     */
    public LiveData<LoginResponseModel> login(JsonObject request) {
        Progress_Start();
        mut_data.setValue(null);
        Helper.getdataInstance(mContext).getRetrofit()
                .Login(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginResponseModel>() {
                    @Override
                    public void onCompleted() {
                        Progress_Stop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Progress_Stop();
                        // A failed login leaves the result null and logs only the exception
                        // message at debug level.
                        Log.d("error", "" + e.getMessage());


                    }

                    @Override
                    public void onNext(LoginResponseModel response) {
                        mut_data.setValue(response);

                    }
                });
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
