/*
 * Sets up process-wide services at app start and runs an inactivity logout timer. onCreate
 * initialises DBFlow with the database "MyDataBase" and creates the preference helper that
 * startSession later reads. It then registers this object as a process lifecycle observer,
 * overrides the SERIF font, and activates then initialises the face SDK. startSession, also
 * reached through UserInteracted, restarts a Timer that fires after the delay stored under
 * "DELAY_TIME". When it fires, it calls the LogoutInterface most recently stored by
 * registerLogoutListener. The lifecycle callbacks only log each process event.
 */
package com.belvivex.pension;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.kbyai.facesdk.FaceSDK;
import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.db.MyDatabase;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.timeout.LogoutInterface;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.Timer;
import java.util.TimerTask;

import com.raizlabs.android.dbflow.config.DatabaseConfig;
import unnamed.FontUtils;
import androidx.lifecycle.LifecycleObserver;
import androidx.multidex.MultiDex;

public class MyApplication extends Application implements LifecycleObserver {

    MySharedPreference mySharedPreference;


 @Override
 public void onCreate() {
  super.onCreate();

  FlowManager.init(new FlowConfig.Builder(getApplicationContext())
          .addDatabaseConfig(new DatabaseConfig.Builder(MyDatabase.class)
                  .databaseName("MyDataBase")
                  .build())
          .build());

  mySharedPreference=new MySharedPreference(getApplicationContext());
  ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
   FontUtils.overrideFont(getApplicationContext(), "SERIF", "fonts/Poppins-Regular.ttf");

  // FaceSDK.init runs only when activation returns SDK_SUCCESS. Otherwise ret keeps the activation
  // result, so the logged value is the status of the last step that ran.
  int ret = FaceSDK.setActivation(new BaseActivity().getNewLivenessKey());
  if (ret == FaceSDK.SDK_SUCCESS) {
   ret = FaceSDK.init(getAssets());
  }
  Log.d("ACTV", "..."+ret);

 }

 @Override
 public void attachBaseContext(Context base) {
  super.attachBaseContext(base);

  // MultiDex.install runs here, before onCreate, so classes in secondary dex files can load before
  // any code needs them.
  MultiDex.install(getBaseContext());
 }

 @Override
 public void onTerminate() {
  super.onTerminate();

  FlowManager.destroy();
 }


    LogoutInterface logoutInterface;
    Timer timer;

    /**
     * The old timer is cancelled first so it cannot also fire, and a new Timer is made because a
     * cancelled one takes no more tasks. Long.parseLong throws NumberFormatException if the stored
     * "DELAY_TIME" string is not a whole number. The task runs on the Timer's own background
     * thread, not the main thread.
     */
    public void startSession() {
        cancelTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (logoutInterface != null) {
                    logoutInterface.LogoutSession();
                }
            }
        }, Long.parseLong(mySharedPreference.getPref("DELAY_TIME")));
    }

    public void UserInteracted() {
        startSession();
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void registerLogoutListener(LogoutInterface logoutInterface) {
        this.logoutInterface = logoutInterface;
    }




    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void created(){
        Log.e(this.getClass().getSimpleName(),"ON_CREATE");
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void started(){
        Log.e(this.getClass().getSimpleName(),"ON_START");
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resumed(){
        Log.e(this.getClass().getSimpleName(),"ON_RESUME");
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void paused(){
        Log.e(this.getClass().getSimpleName(),"ON_PAUSE");
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stopped(){
        Log.e(this.getClass().getSimpleName(),"ON_STOP");
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroyed(){
        Log.e(this.getClass().getSimpleName(),"ON_DESTROY");
    }
}
