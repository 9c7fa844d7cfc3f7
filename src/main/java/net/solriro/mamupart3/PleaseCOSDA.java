package net.solriro.mamupart3;

import android.app.Activity;
import android.app.Dialog;

/**
 * A dialog the screens create but never show.
 */
public class PleaseCOSDA extends Dialog {

    public PleaseCOSDA(Activity activity) {
        super(activity);
    }
}
