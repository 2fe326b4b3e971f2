/*
 * Requests a ClassDatfile through download_dat_files with a key, created_at and search_value, and
 * publishes it through LiveData. The loading flag goes true before the request and false on
 * completion or error. The result holder is reset to null first and filled by onNext on the main
 * thread. getData and getDatFiles hand back the same holder, so either can be observed.
 */
package com.belvivex.pension.viewmodels;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvivex.pension.models.datfile.ClassDatfile;
import com.belvivex.pension.service.Helper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownloadDatFilesViewModel extends AndroidViewModel {
    private static final String TAG = "LoginViewModel";
    Context mContext;
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * One holder reused across calls; each getDatFiles call sets it to null before the new
     * request, so observers receive null before every new result.
     */
    MutableLiveData<ClassDatfile> mut_data = new MutableLiveData<>();

    public DownloadDatFilesViewModel(@NonNull Application application) {
        super(application);
        this.mContext = application;
    }


    public void Progress_Start() {
        progress_Dialog(true);
    }

    public void Progress_Stop() {
        progress_Dialog(false);
    }

    public LiveData<ClassDatfile> getDatFiles(String key, String created_at, String search_value) {
        Progress_Start();
        mut_data.setValue(null);
        // subscribeOn moves the network work off the main thread, and observeOn brings the
        // callbacks back to it, which setValue in those callbacks requires.
        Helper.getdataInstance(mContext).getRetrofit()
                .download_dat_files(key, created_at, search_value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ClassDatfile>() {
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
                    public void onNext(ClassDatfile listModels) {
                        mut_data.setValue(listModels);

                    }
                });
        return mut_data;

    }

    public LiveData<ClassDatfile> getData() {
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
