/*
 * Watches the system clipboard and brings the app's launch activity to the front whenever the
 * copied text is an Instagram URL. The listener is registered in onCreate and removed in
 * onDestroy. The same field instance is used for both, so the removal matches the registration.
 */
package com.solrovia.videodownloaderforinstagram.service;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.IBinder;

public class InstaClipBoard extends Service {
    private ClipboardManager clipboardManager;
    public InstaClipBoard() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        assert clipboardManager != null;
        clipboardManager.addPrimaryClipChangedListener(clipChangedListener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        clipboardManager.removePrimaryClipChangedListener(clipChangedListener);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default Service return value keeps the service sticky, so the system may restart it
        // after killing it.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Created with the instance, before onCreate registers it, so onDestroy can remove that same
     * listener.
     */
    private ClipboardManager.OnPrimaryClipChangedListener clipChangedListener =
            new ClipboardManager.OnPrimaryClipChangedListener(){
        public void onPrimaryClipChanged(){ // Act on clipboard change

            ClipData myClip =  clipboardManager.getPrimaryClip();

            if (myClip != null) {
                //noinspection ConstantConditions
                CharSequence link = myClip.getItemAt(0).getText();
                if (link != null && link.toString().matches("https://www.instagram.com/(.*)")){
                    Intent i = getPackageManager()
                            .getLaunchIntentForPackage(getApplicationContext().getPackageName());
                    if(i != null){
                        try {
                            // A launch intent from the package manager carries
                            // FLAG_ACTIVITY_NEW_TASK, which starting an activity from a service
                            // context requires.
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }


        }
    };

}
