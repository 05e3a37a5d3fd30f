/*
 * Receives Wi-Fi state, connectivity-change and boot broadcasts, reads the active network, and
 * checks whether it is connected.
 */
package com.talvovel.webchillandroidlibs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetBroadcaster extends BroadcastReceiver {



    @Override
    public void onReceive(Context ctx, Intent intent) {

        ConnectivityManager cM = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which is why the null check
        // below comes before isConnected.
        NetworkInfo ActiveNetworkInformations = cM.getActiveNetworkInfo();
        // Only these three actions reach the connection check; any other broadcast is ignored.
        if (intent.getAction().equals(android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION)
                ||
                intent.getAction().equals(
                        ConnectivityManager.CONNECTIVITY_ACTION) ||
                intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)
                ) {

            if (ActiveNetworkInformations != null) {
                ActiveNetworkInformations.isConnected();
            }
        }
    }



}
