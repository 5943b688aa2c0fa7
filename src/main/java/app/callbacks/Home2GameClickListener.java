/*
 * Routes each button on the game screen to its behaviour, chosen by the action index, and reads
 * and writes state held on the Home2Game instance: preferences, token, username and the
 * chronoStarted flag. Several actions open a dashboard or wallet page in the browser, with a URL
 * built from the stored bearer value, the user id and the encoded user name. The others navigate
 * within the app, show an instructions popup, open a prefilled chat message, toggle the drawer, or
 * start and stop location tracking. Action 6 alternates between starting and stopping on each
 * click through game.chronoStarted.
 */
package app.callbacks;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.misc.DispatchHelper;
import app.ui.AudioPlayer;
import androidx.core.text.HtmlCompat;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.Home2Game;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// Click handler for the game screen; the action index selects the button's behaviour
public final class Home2GameClickListener implements View.OnClickListener {
    public final Home2Game game;
    public final int action;

    public Home2GameClickListener(Home2Game activity, int action) {
        this.action = action;
        this.game = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // A missing bearer value becomes an empty string, so the URL is still built, with
                // an empty tokenMob.
                String token = game.preferences.getString("bearer", "");
                // Only the user name is percent-encoded, because it can hold spaces or symbols;
                // game.token is inserted as it stands.
                Uri parse = Uri.parse("https://www.appserver.example//dashboard?idUserMob=" + game.token + "&tokenMob=" + token + "&playerNameMob=" + Uri.encode(game.username) + "&action=1&goToTeams=1");
                Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                intent.setData(parse);
                game.requireContext().startActivity(intent);
                return;

            case 1:
                // Records when the chat was opened as year-month-day hours:minutes:seconds in the
                // device's default locale.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                String lastChatDate = format.format(new Date());
                SharedPreferences.Editor editor = game.preferences.edit();
                editor.putString("lastChat", lastChatDate);
                editor.putBoolean("chatactive", false);
                editor.apply();

                // After saving, opens the same teams dashboard page as action 0.
                String authToken = game.preferences.getString("bearer", "");
                Uri intentUri = Uri.parse("https://www.appserver.example//dashboard?idUserMob=" + game.token + "&tokenMob=" + authToken + "&playerNameMob=" + Uri.encode(game.username) + "&action=1&goToTeams=1");
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, intentUri);
                sendIntent.setData(intentUri);
                game.requireContext().startActivity(sendIntent);
                return;

            case 2:
                LayoutInflater inflater = LayoutInflater.from(game.getContext());
                View popupView = inflater.inflate(R.layout.instructions, null);
                TextView text = popupView.findViewById(R.id.popupText);
                String popupMessage = game.getResources().getString(R.string.popupMessage);
                Spanned htmlText = HtmlCompat.fromHtml(popupMessage, HtmlCompat.FROM_HTML_MODE_LEGACY);
                text.setText(htmlText);

                // The popup fills the whole window and is focusable, so it takes input until it is
                // dismissed.
                PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.setTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

                Button button = popupView.findViewById(R.id.popupBtn);
                // The popup's button gets a MultiClickListener that holds this window, with action
                // 1.
                button.setOnClickListener(new MultiClickListener(popupWindow, 1));
                return;

            case 3:
                game.navController.navigate(R.id.game_to_stats, new Bundle());
                return;

            case 4:
                // Reloads token and username from preferences before building the message; this
                // also replaces the values the browser actions use later.
                game.token = game.preferences.getString("token", "");
                game.username = game.preferences.getString("username", "");
                // The message text reads "Id:<token> User:<username>: " and is URL-encoded as a
                // whole.
                Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=+15550100000&text=" + Uri.encode("Id:" + game.token + " User:" + game.username + ": "));
                Intent waIntent = new Intent(Intent.ACTION_VIEW, uri);
                // Limiting the intent to one app's package means resolveActivity returns null when
                // that app is absent, which leads to the toast instead of a crash.
                waIntent.setPackage("com.whatsapp");

                if (waIntent.resolveActivity(game.getActivity().getPackageManager()) != null) {
                    game.startActivity(waIntent);
                } else {
                    Toast.makeText(game.getActivity(), "WhatsApp not installed.", Toast.LENGTH_SHORT).show();
                }
                return;

            case 5:
                game.navController.navigate(R.id.game_to_team, null);
                return;

            case 6:
                // Starting: tracking begins only if the GPS provider is on; otherwise the flag
                // stays false and the user is asked to enable GPS.
                if (!game.chronoStarted) {
                    LocationManager locationManager = (LocationManager) game.getContext().getSystemService(Context.LOCATION_SERVICE);
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        game.chronoStarted = true;
                        game.binding.chronoButton.setText(game.getResources().getString(R.string.stoptexttracking));
                        game.binding.chronoButton.setTextColor(androidx.core.content.ContextCompat.getColor(game.getActivity(), R.color.red));
                        ((MainActivity) game.getActivity()).startLocationService(true);
                    } else {
                        Toast.makeText(game.getContext(), "Please enable GPS to use the location tracking feature.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Stopping: asks for fine location when it is missing; the request does not
                    // wait for an answer before the code below runs.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(game.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        AudioPlayer.requestLocationPermission((androidx.appcompat.app.AppCompatActivity) game.getContext());
                    }
                    // getLastLocation can throw SecurityException without permission; it is
                    // swallowed so that the stop below still completes.
                    try {
                        if (game.hasPermissions(game.requiredPermissions)) {
                            // The last-location result is passed to DispatchHelper with code 3.
                            game.locationClient.getLastLocation().addOnCompleteListener(game.getActivity(), new DispatchHelper(game, 3));
                        }
                    } catch (SecurityException ignored) {
                    }

                    // The flag, the persisted "chronostarted" entry and the button text and colour
                    // are reset whether or not a location was requested.
                    game.chronoStarted = false;
                    SharedPreferences.Editor unUseeditor2 = game.preferences.edit();
                    unUseeditor2.putBoolean("chronostarted", false);
                    game.binding.chronoButton.setText(game.getResources().getString(R.string.starttexttracking));
                    game.binding.chronoButton.setTextColor(androidx.core.content.ContextCompat.getColor(game.getActivity(), R.color.green));
                    unUseeditor2.apply();
                }
                return;

            case 7:
                game.navController.navigate(R.id.game_to_statistics, null);
                return;

            case 8:
                ((MainActivity) game.getActivity()).toggleDrawer();
                return;

            case 9:
                // Same dashboard page as actions 0 and 1, but with action=0 and without goToTeams.
                authToken = game.preferences.getString("bearer", "");
                parse = Uri.parse("https://www.appserver.example//dashboard?idUserMob=" + game.token + "&tokenMob=" + authToken + "&playerNameMob=" + Uri.encode(game.username) + "&action=0");
                intent = new Intent(Intent.ACTION_VIEW, parse);
                intent.setData(parse);
                game.requireContext().startActivity(intent);
                return;

            default:
                // Any index above 9 opens the wallet page instead of the dashboard.
                token = game.preferences.getString("bearer", "");
                parse = Uri.parse("https://www.appserver.example//wallet?idUserMob=" + game.token + "&tokenMob=" + token + "&playerNameMob=" + Uri.encode(game.username) + "&action=0");
                intent = new Intent(Intent.ACTION_VIEW, parse);
                intent.setData(parse);
                game.requireContext().startActivity(intent);
        }
    }
}
