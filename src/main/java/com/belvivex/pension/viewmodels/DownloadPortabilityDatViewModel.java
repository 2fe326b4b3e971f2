/*
 * Fetches a DatfileModel for one beneficiary_id via download_user_dat and exposes it through
 * LiveData together with a loading flag. getDatFile resets the result to null, starts the request
 * on the IO scheduler and receives callbacks on the main thread. onNext stores the model, while
 * onCompleted or onError lowers the flag. A failed request leaves the holder null and writes the
 * error message to the debug log.
 */
package com.belvivex.pension.viewmodels;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvivex.pension.models.search.DatfileModel;
import com.belvivex.pension.service.Helper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownloadPortabilityDatViewModel extends AndroidViewModel {
    private static final String TAG = "LoginViewModel";
    Context mContext;
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<DatfileModel> mut_data = new MutableLiveData<>();

    public DownloadPortabilityDatViewModel(@NonNull Application application) {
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
     * Call from the main thread; the returned LiveData is the same object that getData returns, so
     * repeated calls share one stream of values.
     */
    public LiveData<DatfileModel> getDatFile(String beneficiary_id) {
        Progress_Start();
        mut_data.setValue(null);
        Helper.getdataInstance(mContext).getRetrofit()
                .download_user_dat(beneficiary_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DatfileModel>() {
                    @Override
                    public void onCompleted() {
                        Progress_Stop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Progress_Stop();
                        // The string concatenation turns a null exception message into the text
                        // null.
                        Log.d("error", "" + e.getMessage());


                    }

                    @Override
                    public void onNext(DatfileModel listModels) {
                        mut_data.setValue(listModels);

                    }
                });
        return mut_data;

    }

    public LiveData<DatfileModel> getData() {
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
