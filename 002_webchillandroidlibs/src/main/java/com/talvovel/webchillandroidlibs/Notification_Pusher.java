/*
 * Posts a standard title-and-text notification from the constructor. Tapping it opens the given
 * activity on top of a built back stack, so Back moves up through its declared parent activities
 * rather than leaving the app. The fixed id means each new push replaces the previous one.
 */
package com.talvovel.webchillandroidlibs;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

public class Notification_Pusher {

    private Context ctx;

    public Notification_Pusher(Context ctx,String title,String Content_value,int images,Class<?> st){
        this.ctx = ctx;

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx)
                .setSmallIcon(images)
                .setContentTitle(title)
                .setContentText(Content_value)
                .setAutoCancel(true);

        Intent resultIntent = new Intent(ctx, st);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(ctx);


        // addParentStack reads the parent activities declared in the manifest for st and puts them
        // below it.
        stackBuilder.addParentStack(st);
        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses and updates any matching PendingIntent
        // that already exists.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

       // This fixed id is what makes later notifications replace earlier ones rather than stack
       // up.
       int mId = 101;


        mNotificationManager.notify(mId,mBuilder.build());
    }

}
