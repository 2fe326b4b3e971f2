/*
 * Uploads a beneficiary enrollment request and acts on the server's verdict. A success reply is
 * published through LiveData. On a failure reply, the matching local .dat file is deleted, an
 * error toast is shown, and the screen that owns the caller's dialog is closed. sendData starts
 * the call on the IO scheduler and handles every callback on the main thread, so LiveData updates,
 * file deletion and UI calls all happen there. isInsideDatFolder guards the deletion by allowing
 * only paths that resolve under the app's dat directory.
 */
package com.belvivex.pension.viewmodels;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.belvivex.pension.models.SuccessModel;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.MySharedPreference;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;

import androidx.lifecycle.AndroidViewModel;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.MutableLiveData;
import okhttp3.RequestBody;
import rx.Subscriber;

public class SendImageDatViewModel extends AndroidViewModel {

    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    MutableLiveData<SuccessModel> mut_data =new MutableLiveData<>();

    Context mContext;
    private static final String TAG = "LoginViewModel";


    public SendImageDatViewModel(@NonNull Application application) {
        super(application);
        this.mContext = application;
    }

    public void Progress_Start() { progress_Dialog(true); }

    public void Progress_Stop() {
        progress_Dialog(false);
    }

    public LiveData<SuccessModel> getData() {
        return mut_data;
    }

    /**
     * The progress argument may be null. It is touched only on error or on a "Failed" reply, where
     * it is dismissed, so the caller keeps managing the dialog on success.
     */
    public LiveData<SuccessModel> sendData(RequestBody request,Dialog progress) {
        Progress_Start();
        mut_data.setValue(null);

        Helper.getdataInstance(mContext).getRetrofit().enrollbeneficiary(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SuccessModel>() {
                    @Override
                    public void onCompleted() {
                        Progress_Stop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Progress_Stop();
                        Log.d("error", "" + e.getMessage());
                        if (progress!=null)progress.dismiss();
                    }

                    @Override
                    public void onNext(SuccessModel modelList) {


                        // Status matching ignores case, so "SUCCESS" and "failed" both count. Any
                        // status other than these two publishes nothing and deletes nothing, so
                        // observers keep the null value even though the loading flag drops on
                        // completion.
                        if (modelList.getStatus().equalsIgnoreCase("Success")){
                            mut_data.setValue(modelList);
                        }else if (modelList.getStatus().equalsIgnoreCase("Failed")){
                            // the server rejected the enrollment, so the local .dat file is discarded
                            String mCurrentPhotoPath = mContext.getApplicationInfo().dataDir+"/"+Helper.DATFILE+"/"+new MySharedPreference(mContext).getPref("COORIDINATOR_ID")+"/"+modelList.getDat_file_name();
                            File file = new File(mCurrentPhotoPath);
                            // The file name comes from the reply, so a name containing ".." could
                            // resolve outside the dat directory. Deletion proceeds only when the
                            // canonical path stays inside that directory.
                            if (isInsideDatFolder(file)) {
                                file.getAbsoluteFile().delete();
                            }
                            Toasty.error(mContext,  modelList.getMsg(), Toast.LENGTH_LONG).show();
                            if (progress!=null)progress.dismiss();
                            // This closes the activity that owns the dialog, so after a rejected
                            // enrollment the user leaves the screen rather than retrying it.
                            if (progress!=null)progress.getOwnerActivity().finish();

                            Log.d("File Path", ""+mCurrentPhotoPath);
                        }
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

    /**
     * Both paths are canonicalized, which resolves ".." and symlinks, before they are compared.
     * The separator appended to the base path stops a sibling from matching: with base "/a/B", the
     * target "/a/BX/f" fails the check against "/a/B/", while "/a/B/7/f" passes. The base
     * directory itself also fails the check. If canonicalization throws, the answer is false, so
     * nothing is deleted.
     */
    private boolean isInsideDatFolder(File file) {
        try {
            String base = new File(mContext.getApplicationInfo().dataDir, Helper.DATFILE).getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
