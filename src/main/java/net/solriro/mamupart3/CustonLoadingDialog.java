/*
 * Builds a title-less dialog whose whole content is the custon_loading_dialog layout.
 */
package net.solriro.mamupart3;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

/**
 * Shown while a track loads: a progress indicator.
 */
public class CustonLoadingDialog extends Dialog {

    public CustonLoadingDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custon_loading_dialog);
    }
}
