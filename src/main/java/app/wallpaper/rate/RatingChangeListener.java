/*
 * Treats any change on the dialog's rating bar, whatever the rating, as rating the app: sets
 * isAlreadyRated, dismisses the dialog and opens this package's Play Store page.
 */
package app.wallpaper.rate;

import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener
{
    public final RateDialogManager rateHolder;

    public RatingChangeListener(final RateDialogManager rateHolder)
    {
        this.rateHolder = rateHolder;
    }

    @Override
    public final void onRatingChanged(final RatingBar ratingBar, final float rating, final boolean fromUser)
    {
        // Saved before the dismiss and the launch, so a failed launch still stops further prompts.
        this.rateHolder.preferences.edit().putBoolean("isAlreadyRated", true).apply();
        this.rateHolder.dialog.dismiss();
        final String packageName = this.rateHolder.context.getPackageName();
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
