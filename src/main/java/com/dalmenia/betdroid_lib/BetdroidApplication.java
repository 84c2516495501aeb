package com.dalmenia.betdroid_lib;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.eventbus.EventBus;
import com.dalmenia.betdroid_lib.util.NetworkManager;
import com.dalmenia.betdroid_lib.pos.SiteCoreData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The process-wide parts: event bus, brand config, site content and the backend's Retrofit client.
 */
public class BetdroidApplication extends Application {

    private static BetdroidApplication sInstance;

    private final EventBus eventBus = new EventBus();
    private Retrofit backend;
    private NetworkManager networkManager;

    public static BetdroidApplication instance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        networkManager = new NetworkManager(this);
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public AppConfig getBrandConfig() {
        return AppConfig.instance();
    }

    /** Retrofit at the backend base URL setting; callbacks arrive on the main thread. */
    public synchronized Retrofit getBackend() {
        if (backend == null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            backend = new Retrofit.Builder()
                    .baseUrl(getString(R.string.backend_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return backend;
    }

    public NetworkManager getNetworkManager() {
        return networkManager;
    }

    private SiteCoreData siteCoreData;
    private boolean siteCoreRead;

    /** The site content, read from the assets on first use; null when there is none. */
    public synchronized SiteCoreData getSiteCoreData() {
        if (!siteCoreRead) {
            siteCoreData = SiteCoreData.read(this);
            siteCoreRead = true;
        }
        return siteCoreData;
    }

    /** Replaces the site content; null means none. */
    public synchronized void setSiteCoreData(SiteCoreData siteCoreData) {
        this.siteCoreData = siteCoreData;
        siteCoreRead = true;
    }
}
