package app.callbacks;

import android.content.Intent;

import com.branotec.movecoin2.ui.Home2Game;

public final class RateAppDialogListener implements android.content.DialogInterface.OnClickListener
{
    public final Home2Game game;

    public RateAppDialogListener(final Home2Game game)
    {
        this.game = game;
    }

    @Override
    public void onClick(final android.content.DialogInterface di, final int which)
    {
        // Builds a market: URI for this app's package and opens it whichever button was pressed.
        // Without an app that handles the scheme, nothing is opened.
        final android.net.Uri marketUri = android.net.Uri.parse("market://details?id=" + game.getActivity().getPackageName());
        final Intent marketIntent = new Intent("android.intent.action.VIEW", marketUri);
        try
        {
            game.startActivity(marketIntent);
        }
        catch (final android.content.ActivityNotFoundException e)
        {
            // No app can handle the market: scheme on this device; nothing to open.
        }
    }
}
