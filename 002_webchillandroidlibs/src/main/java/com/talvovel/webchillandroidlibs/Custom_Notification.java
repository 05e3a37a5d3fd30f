/*
 * Builds and posts a notification as soon as an instance is constructed; the object does nothing
 * after that. Tapping the notification opens the activity class passed in. Its visible body is a
 * custom RemoteViews layout whose text view shows Description. It is posted under id 0, so each
 * new instance replaces the one shown before. It does not clash with Notification_Pusher, which
 * uses id 101.
 */
package com.talvovel.webchillandroidlibs;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

/**
 * bigContentView only exists from API 16. The annotation lets that field be used without a lint
 * error, and the runtime check below decides which layout is applied.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Custom_Notification {

    private Context ctx;


    //constructor
    public Custom_Notification(Context ctx,String pkg_name,int layout_ll,int expandable_layout,int textview_id,String ticker_ttls,String Title,String Description,int Drawables_ll,Class<?> class_name){
        this.ctx = ctx;

        NotificationCompat.Builder builder=new NotificationCompat.Builder(ctx);
        Intent i=new Intent(ctx, class_name);
        // SINGLE_TOP reuses the target activity if it is already on top, rather than stacking a
        // second copy.
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With request code 0 and FLAG_UPDATE_CURRENT, a matching PendingIntent that already
        // exists is reused and updated, not duplicated.
        PendingIntent intent= PendingIntent.getActivity(ctx, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(intent);
        builder.setTicker(ticker_ttls);

        builder.setSmallIcon(Drawables_ll);
        builder.setAutoCancel(true);



        Notification notification = builder.build();

        // From API 16 on, the expandable layout serves as both the collapsed and the expanded
        // view. Older devices use layout_ll. Whichever layout is used must contain textview_id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            RemoteViews expandedView = new RemoteViews(ctx.getPackageName(), expandable_layout);
            notification.bigContentView = expandedView;
            expandedView.setTextViewText(textview_id, Description);
            // Setting contentView after build() overrides the standard view the builder produced.
            notification.contentView=expandedView;

        }else{


            RemoteViews contentView = new RemoteViews(ctx.getPackageName(), layout_ll);
            contentView.setTextViewText(textview_id, Description);
            notification.contentView=contentView;

        }



        NotificationManager notificationManager=(NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0,notification);
    }
}
