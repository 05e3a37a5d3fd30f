/*
 * Builds a notification in the constructor and posts it at once, showing the description text in a
 * custom layout and opening the given activity class when tapped. On Jelly Bean and later, the
 * expandable layout fills both the collapsed and expanded views; earlier, the plain layout is
 * used.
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
 * This class is use to display a description text in a custom android notification.
 */

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Custom_Notification {

	private Context ctx;

	public Custom_Notification(Context ctx,String pkg_name,int layout_ll,int expandable_layout,int textview_id,String ticker_ttls, String Title, String Description,int Drawables_ll,Class<?> class_name) {
		this.ctx = ctx;
		NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);
		Intent i=new Intent(ctx,class_name);
		// SINGLE_TOP makes an already-topmost instance of the target activity receive the intent
		// instead of a new instance being launched.
		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// With request code 0 and FLAG_UPDATE_CURRENT, a matching existing PendingIntent is reused
		// with its extras replaced.
		PendingIntent intent=PendingIntent.getActivity(ctx, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(intent);
		builder.setTicker(ticker_ttls);
		builder.setSmallIcon(Drawables_ll);
		builder.setAutoCancel(true);
		final Notification notification = builder.build();

		//Expandable Code
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
	final RemoteViews expandedView = new RemoteViews(ctx.getPackageName(),expandable_layout);

	notification.bigContentView = expandedView;
    expandedView.setTextViewText(textview_id,Description);
    
	  // The expanded layout also serves as the collapsed view.
	  notification.contentView = expandedView;
}else{

         //plain content view before jelly bean
                   final RemoteViews expandedView = new RemoteViews(ctx.getPackageName(),layout_ll);

	expandedView.setTextViewText(textview_id,Description);
                   

	 notification.contentView = expandedView;
}

	NotificationManager manager = (NotificationManager) ctx
			.getSystemService(Context.NOTIFICATION_SERVICE);
	// Because id 0 is fixed, each new instance replaces the notification posted before it.
	manager.notify(0, notification);}
	
}
