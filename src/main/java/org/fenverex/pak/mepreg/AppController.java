/*
 * Application subclass that, on creation, publishes itself and a Room database in static fields,
 * and builds a single Retrofit ApiClient the first time one is asked for. The DAO getters all read
 * that static database, so they work only after onCreate has run.
 */
package org.fenverex.pak.mepreg;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.room.Room;

import org.fenverex.pak.mepreg.helper.interfaces.ApiClient;
import org.fenverex.pak.mepreg.model.database.AppDatabase;
import org.fenverex.pak.mepreg.model.database.dao.AppointmentTypeDao;
import org.fenverex.pak.mepreg.model.database.dao.BloodGroupDao;
import org.fenverex.pak.mepreg.model.database.dao.ReferenceDao;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: holds the Retrofit service of the backend and the local database.
 */
public class AppController extends Application {

    /**
     * Both statics stay null until onCreate runs, so getInstance and getDatabase return null
     * before then.
     */
    private static AppController instance;
    private static AppDatabase database;
    private ApiClient apiClient;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // No allowMainThreadQueries is set, so Room rejects queries made on the main thread; DAO
        // calls must run elsewhere.
        database = Room.databaseBuilder(this, AppDatabase.class, "mepreg.db").build();
    }

    public static AppController getInstance() {
        return instance;
    }

    public static AppDatabase getDatabase() {
        return database;
    }

    /**
     * Every call of the service names its full address; the base URL is only what Retrofit asks
     * for. Answers are handed on on the main thread.
     */
    public synchronized ApiClient getApiClient() {
        // The method is synchronized and builds lazily: the first caller builds the client, and
        // every later caller gets the same instance with its single OkHttpClient.
        if (apiClient == null) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            apiClient = new Retrofit.Builder()
                    .baseUrl("http://localhost/")
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build()
                    .create(ApiClient.class);
        }
        return apiClient;
    }

    public AppointmentTypeDao getAppointmentTypeDao() {
        return database.appointmentTypeDao();
    }

    public ReferenceDao getSpecializationDao() {
        return database.specializationDao();
    }

    public BloodGroupDao getBloodGroupDao() {
        return database.bloodGroupDao();
    }
}
