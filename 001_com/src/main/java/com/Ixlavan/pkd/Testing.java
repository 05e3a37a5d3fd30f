/*
 * Declares a static holder class for one list row's two text views, icon, progress bar and
 * position.
 */
package com.Ixlavan.pkd;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Testing {
    static class ViewHolder {
        TextView text;
        TextView timestamp;
        ImageView icon;
        ProgressBar progress;
        int position;
    }
}
