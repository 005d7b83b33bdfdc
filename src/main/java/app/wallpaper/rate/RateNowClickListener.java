/*
 * Handles the dialog's rate button: dismisses the dialog held by RateDialogManager, sets
 * isAlreadyRated so the session check stops prompting, and opens this package's Play Store page.
 */
package app.wallpaper.rate;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

public final class RateNowClickListener implements View.OnClickListener
{
    public final RateDialogManager rateHolder;

    public RateNowClickListener(final RateDialogManager rateHolder)
    {
        this.rateHolder = rateHolder;
    }

    @Override
    public final void onClick(final View v)
    {
        // ShowRateDialogRunnable sets dialog before it attaches this listener.
        this.rateHolder.dialog.dismiss();
        this.rateHolder.preferences.edit().putBoolean("isAlreadyRated", true).apply();
        final String packageName = this.rateHolder.context.getPackageName();
        //noinspection HardCodedStringLiteral
        Log.d("Package name", "showDialog: " + packageName);

        // If starting the activity fails, the error is only logged; the rated flag stays set.
        try
        {
            this.rateHolder.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
