/*
 * Builds and shows the rating dialog on the thread that runs it, which showRateDialog makes the
 * main thread. It stores the new Dialog in the manager's dialog field, inflates dialog_rate, sets
 * the window background and wrap-content size, and fills in the message. It then connects the
 * rating bar and the rate button to listeners that share the same manager.
 */
package app.wallpaper.rate;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyvorio.freefirewallpapers.R;

import java.util.Objects;

public final class ShowRateDialogRunnable implements Runnable
{
    public final RateDialogManager rateHolder;

    public ShowRateDialogRunnable(final RateDialogManager rateHolder)
    {
        this.rateHolder = rateHolder;
    }

    @Override
    public final void run()
    {
        Objects.requireNonNull(this.rateHolder);
        // Stored before the listeners are made, so their dismiss calls reach this dialog.
        this.rateHolder.dialog = new Dialog(this.rateHolder.context);
        this.rateHolder.dialog.setContentView(R.layout.dialog_rate);

        this.rateHolder.dialog.getWindow().setBackgroundDrawable(this.rateHolder.context.getDrawable(R.drawable.rate_dialog_background));
        this.rateHolder.dialog.getWindow()
                .setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final Button rateUs = this.rateHolder.dialog.findViewById(R.id.rateUs);
        final TextView rateMessage = this.rateHolder.dialog.findViewById(R.id.textView);
        rateMessage.setText("Rate 5 star for your favorite wallpapers");

        final RatingBar ratingBar = this.rateHolder.dialog.findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this.rateHolder));
        rateUs.setOnClickListener(new RateNowClickListener(this.rateHolder));

        this.rateHolder.dialog.show();
    }
}
