/*
 * Counts app sessions in the "Utility" preferences and shows a rating prompt on a doubling
 * schedule until the app is marked as rated. The constructor starts a thread that adds one to
 * currentSession and, when it equals rateSession, doubles rateSession and calls showRateDialog.
 * showRateDialog hands a ShowRateDialogRunnable to the main thread, which builds the dialog and
 * stores it in the dialog field that both listeners dismiss.
 */
package app.wallpaper.rate;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.google.firebase.database.DatabaseReference;

import java.util.concurrent.Executor;

public class RateDialogManager
{
    public Dialog dialog;
    public final SharedPreferences preferences;

    public Context context;


    @SuppressLint("UseCompatLoadingForDrawables")
    public RateDialogManager(DatabaseReference feedbackReference, Context context, int iconId, String message)
    {
        this.context = context;

        new Thread()
        {
            @Override
            public void run()
            {
                // The thread reads preferences, which is assigned only after start at the end of
                // the constructor, so the sleep gives that assignment time to happen.
                try { sleep(1000); }
                catch (InterruptedException e) { e.printStackTrace(); }
                // getting session count and setting
                int sessionCount = RateDialogManager.this.preferences.getInt("currentSession", 0);
                sessionCount++;
                RateDialogManager.this.preferences.edit().putInt("currentSession", sessionCount).apply();
                if(! RateDialogManager.this.preferences.getBoolean("isAlreadyRated", false))
                {
                    int currentDialogSession = RateDialogManager.this.preferences.getInt("rateSession", 3);
                    // rateSession starts at 3, so prompts come at sessions 3, 6, 12, 24 and so on;
                    // after session 3, rateSession is 6.
                    if(sessionCount == currentDialogSession)
                    {
                        RateDialogManager.this.preferences.edit().putInt("rateSession", currentDialogSession*2).apply();
                        showRateDialog();
                    }
                }
            }
        }.start();
        preferences = context.getSharedPreferences("Utility", Context.MODE_PRIVATE);

    }

    public void showRateDialog()
    {
        // Dialog views must be built on the main thread; below API 28, ContextCompat supplies the
        // main executor.
        final ShowRateDialogRunnable runnable = new ShowRateDialogRunnable(RateDialogManager.this);
        // runs the dialog on the main thread
        final Executor executor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? this.context.getMainExecutor()
                : ContextCompat.getMainExecutor(this.context);
        executor.execute(runnable);
    }

}
