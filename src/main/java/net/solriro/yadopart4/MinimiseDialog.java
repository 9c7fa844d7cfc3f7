/*
 * Builds a title-less two-button dialog from the minimise_dialog layout and keeps the activity it
 * was created with, so each button can act on that screen after closing the dialog.
 */
package net.solriro.yadopart4;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * Shown on Back: minimise sends the user to the home screen as the action-bar menu does, exit
 * finishes the screen.
 */
public class MinimiseDialog extends Dialog {

    private final Activity activity;

    public MinimiseDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.minimise_dialog);
        findViewById(R.id.btn_minimise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the dialog is gone when the user comes back to the screen.
                dismiss();
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The activity is not finished, so it stays alive in the background.
                activity.startActivity(startMain);
            }
        });
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before finish so the dialog's window does not outlive the finishing
                // activity.
                dismiss();
                activity.finish();
            }
        });
    }
}
