package com.solrovia.videodownloaderforinstagram;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import org.greenrobot.eventbus.EventBus;

/**
 * The application: holds the one Volley queue and the component that hands out the event bus.
 * When the system property "instagram.url" names a base URL, requests for
 * https://www.instagram.com/ go there instead.
 */
public class AppController extends Application {
    private static final String INSTAGRAM = "https://www.instagram.com/";

    private static AppController instance;

    private final AppComponent component = new AppComponent(EventBus.getDefault());
    private RequestQueue requestQueue;

    public static synchronized AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public AppComponent getComponent() {
        return component;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            String base = System.getProperty("instagram.url");
            requestQueue = Volley.newRequestQueue(this, new HurlStack(url ->
                    base != null && url.startsWith(INSTAGRAM) ? base + url.substring(INSTAGRAM.length() - 1) : url));
        }
        requestQueue.add(request);
    }
}
