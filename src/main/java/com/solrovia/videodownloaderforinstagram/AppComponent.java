package com.solrovia.videodownloaderforinstagram;

import com.solrovia.videodownloaderforinstagram.service.DownloadService;
import com.solrovia.videodownloaderforinstagram.view.DownloadView;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands the app's one event bus to the classes that ask for it.
 */
public class AppComponent {
    private final EventBus eventBus;

    AppComponent(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void inject(DownloadService service) {
        service.eventBus = eventBus;
    }

    public void inject(DownloadView view) {
        view.eventBus = eventBus;
    }
}
