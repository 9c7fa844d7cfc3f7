package net.solriro.mamupart3;

import android.app.Activity;
import android.app.Dialog;

/**
 * The "connection too slow" dialog. The screens only create and hide it.
 */
public class ConnexionTropLente extends Dialog {

    public ConnexionTropLente(Activity activity) {
        super(activity);
    }
}
