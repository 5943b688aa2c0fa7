/*
 * Handles clicks for the food screen, one listener instance per control, with index choosing the
 * action taken on the shared fragment. Indexes 0 and 11 and the default branch pick the max, min
 * and normal calorie targets. Each of them marks the picked option's icon, shows the confirm
 * button, copies the value into both kcal labels and assumedKcal, stores the choice under
 * mealchoice and refreshes the summary. Indexes 1 and 2 nudge the shown value by 50, 3 sends the
 * assumed value to the server, 4 and 5 switch the chart mode, 10 toggles the calorie panel, and 6
 * to 9 open the drawer or navigate.
 */
package app.callbacks;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.FoodNewFragment;

import androidx.core.content.ContextCompat;
import core.IconBinding;
import app.tracking2.NetworkRepository;
import app.dialog.CallbackHandler;
import androidx.core.content.res.ResourcesCompat;
import viewutil.BackgroundHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FoodButtonListener implements View.OnClickListener {
    /**
     * Fixed at construction; values 0 to 11 each have their own branch, and every other value
     * selects the normal target.
     */
    public final int index;
    public final FoodNewFragment fragment;

    public FoodButtonListener(FoodNewFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FoodNewFragment fragment = this.fragment;
        switch (index) {
            // Picks maxTarget: only highOption's icon gets the distinct drawable while low and
            // normal share the other, the same one-of-three pattern that 11 and the default use
            // for their own option.
            case 0: {
                ((ImageView) ((IconBinding) fragment.binding2.kcalPanel.lowOption).icon).setBackground(ResourcesCompat.getDrawable(fragment.getResources(), 2131231950, null));
                BackgroundHelper.setDrawable(fragment, 2131231950, null, (ImageView) ((IconBinding) fragment.binding2.kcalPanel.normalOption).icon);
                BackgroundHelper.setDrawable(fragment, 2131231949, null, (ImageView) ((IconBinding) fragment.binding2.kcalPanel.highOption).icon);
                fragment.binding2.confirmButton.setVisibility(View.VISIBLE);
                fragment.assumedKcal = fragment.maxTarget;
                fragment.binding2.kcalText.setText(fragment.integerFormat.format(fragment.assumedKcal));
                ((TextView) fragment.binding2.kcalPanel.kcalValue).setText(fragment.integerFormat.format(fragment.maxTarget));
                fragment.assumedKcal = fragment.maxTarget;
                SharedPreferences.Editor editor = fragment.prefs.edit();
                // This branch stores 1, case 11 stores -1 and the default stores 0, so the saved
                // value tells which of the three targets was picked last.
                editor.putInt("mealchoice", 1);
                editor.apply();
                fragment.updateCalorieSummary();
                return;
            }
            // Raises the shown value by 50 and marks the normal option's icon as the default
            // branch does, but unlike the target picks it leaves mealchoice unchanged.
            case 1: {
                ((ImageView) ((IconBinding) fragment.binding2.kcalPanel.lowOption).icon).setBackground(ResourcesCompat.getDrawable(fragment.getResources(), 2131231950, null));
                BackgroundHelper.setDrawable(fragment, 2131231949, null, (ImageView) ((IconBinding) fragment.binding2.kcalPanel.normalOption).icon);
                BackgroundHelper.setDrawable(fragment, 2131231950, null, (ImageView) ((IconBinding) fragment.binding2.kcalPanel.highOption).icon);
                fragment.binding2.confirmButton.setVisibility(View.VISIBLE);
                // The number is read back from kcalValue's text rather than from assumedKcal, with
                // commas and dots stripped so grouped text parses: "2,150" becomes 2150, and 2,200
                // is shown. Text that is still not a plain integer throws NumberFormatException.
                int i10 = Integer.parseInt(((TextView) fragment.binding2.kcalPanel.kcalValue).getText().toString().replace(",", "").replace(".", "")) + 50;
                ((TextView) fragment.binding2.kcalPanel.kcalValue).setText(fragment.integerFormat.format(i10));
                fragment.assumedKcal = i10;
                fragment.binding2.kcalText.setText(fragment.integerFormat.format(i10));
                fragment.updateCalorieSummary();
                return;
            }
            case 2: {
                ((ImageView) ((IconBinding) fragment.binding2.kcalPanel.lowOption).icon).setBackground(ResourcesCompat.getDrawable(fragment.getResources(), 2131231950, null));
                BackgroundHelper.setDrawable(fragment, 2131231949, null, (ImageView) ((IconBinding) fragment.binding2.kcalPanel.normalOption).icon);
                BackgroundHelper.setDrawable(fragment, 2131231950, null, (ImageView) ((IconBinding) fragment.binding2.kcalPanel.highOption).icon);
                fragment.binding2.confirmButton.setVisibility(View.VISIBLE);
                // Same parse as case 1 but minus 50; nothing here keeps the result above zero, so
                // repeated clicks can take it negative.
                int i11 = Integer.parseInt(((TextView) fragment.binding2.kcalPanel.kcalValue).getText().toString().replace(",", "").replace(".", "")) - 50;
                ((TextView) fragment.binding2.kcalPanel.kcalValue).setText(fragment.integerFormat.format(i11));
                fragment.assumedKcal = i11;
                fragment.binding2.kcalText.setText(fragment.integerFormat.format(i11));
                fragment.updateCalorieSummary();
                return;
            }
            // Posts the current assumedKcal as a meal for this user at the current time, then
            // hides the calorie panel and shows the overview without waiting for the reply.
            case 3: {
                Calendar instance = Calendar.getInstance();
                String format = fragment.dateTimeFormat.format(instance.getTime());
                HomeViewModel viewModel = fragment.viewModel;
                // authToken must hold a decimal integer because it is parsed into the user id;
                // otherwise NumberFormatException ends the click before anything is sent.
                int parseInt = Integer.parseInt(fragment.authToken);
                int kcal = fragment.assumedKcal;
                NetworkRepository repository = viewModel.repository;
                Application application = (Application) repository.application;
                // The repository's client is replaced by a fresh handler on every confirm, and
                // that new instance sends the request.
                repository.client = new CallbackHandler(application);
                ArrayList<Object> list = new ArrayList<>();
                HashMap<String, Object> map = new HashMap<>();
                map.put("id_user", parseInt);
                map.put("kcal_meal", kcal);
                map.put("date_time", format);
                list.add(map);
                // The body is a JSON object whose single key rou654 holds a one-element array with
                // the user id, kcal value and formatted time; the reply goes to a CallbackHandler
                // built with the repository and 17.
                JSONArray array = new JSONArray(list);
                JSONObject object = new JSONObject();
                try {
                    object.put("rou654", array);
                } catch (Exception e) {
                    // cannot fail with a non-null key
                }
                ((CallbackHandler) repository.client).postJson(application, object, "https://api.service.example/insertmeal.php", new CallbackHandler(repository, 17));
                ((ConstraintLayout) fragment.binding2.kcalPanel.container).setVisibility(View.GONE);
                fragment.binding2.overview.setVisibility(View.VISIBLE);
                return;
            }
            case 4: {
                // Sets calcMode to 1, makes the two meal buttons trade backgrounds and text
                // colours, and redraws the chart; case 5 mirrors this with mode 0.
                fragment.calcMode = 1;
                fragment.binding2.mealTitle.setText(fragment.getResources().getString(2132018331));
                fragment.binding2.secondMealButton.setBackground(ResourcesCompat.getDrawable(fragment.getResources(), 2131230917, null));
                fragment.binding2.firstMealButton.setBackground(ResourcesCompat.getDrawable(fragment.getResources(), 2131230904, null));
                fragment.binding2.firstMealButton.setTextColor(ContextCompat.getColor(fragment.getActivity(), 2131099841));
                fragment.binding2.secondMealButton.setTextColor(ContextCompat.getColor(fragment.getActivity(), 2131099857));
                FoodNewFragment.refreshChart(fragment);
                return;
            }
            case 5: {
                fragment.calcMode = 0;
                fragment.binding2.mealTitle.setText(fragment.getResources().getString(2132018345));
                fragment.binding2.secondMealButton.setBackground(ResourcesCompat.getDrawable(fragment.getResources(), 2131230904, null));
                fragment.binding2.firstMealButton.setBackground(ResourcesCompat.getDrawable(fragment.getResources(), 2131230917, null));
                fragment.binding2.firstMealButton.setTextColor(ContextCompat.getColor(fragment.getActivity(), 2131099857));
                fragment.binding2.secondMealButton.setTextColor(ContextCompat.getColor(fragment.getActivity(), 2131099841));
                FoodNewFragment.refreshChart(fragment);
                return;
            }
            // Assumes the fragment is hosted by MainActivity; any other host throws
            // ClassCastException.
            case 6: {
                ((MainActivity) fragment.getActivity()).toggleDrawer();
                return;
            }
            case 7: {
                fragment.navController.navigateUp();
                return;
            }
            case 8: {
                fragment.navController.navigate(R.id.mobili, null);
                return;
            }
            case 9: {
                Bundle bundle = new Bundle();
                fragment.navController.navigate(R.id.settings, null);
                return;
            }
            case 10: {
                String str;
                // The toggle's tag holds the panel state as the string "0" or "1". Any tag other
                // than "0" takes the closing branch, and a missing tag throws
                // NullPointerException.
                if (fragment.binding2.toggleButton.getTag().equals("0")) {
                    ((ConstraintLayout) fragment.binding2.kcalPanel.container).setVisibility(View.VISIBLE);
                    fragment.binding2.confirmButton.setVisibility(View.VISIBLE);
                    fragment.binding2.overview.setVisibility(View.GONE);
                    // The view parameter is reused to hold the toggle button, so the one setTag
                    // call below serves both branches.
                    view = fragment.binding2.toggleButton;
                    str = "1";
                } else {
                    ((ConstraintLayout) fragment.binding2.kcalPanel.container).setVisibility(View.GONE);
                    fragment.binding2.overview.setVisibility(View.VISIBLE);
                    fragment.binding2.confirmButton.setVisibility(View.GONE);
                    view = fragment.binding2.toggleButton;
                    str = "0";
                }
                view.setTag(str);
                return;
            }
            case 11: {
                ((ImageView) ((IconBinding) fragment.binding2.kcalPanel.lowOption).icon).setBackground(ResourcesCompat.getDrawable(fragment.getResources(), 2131231949, null));
                BackgroundHelper.setDrawable(fragment, 2131231950, null, (ImageView) ((IconBinding) fragment.binding2.kcalPanel.normalOption).icon);
                BackgroundHelper.setDrawable(fragment, 2131231950, null, (ImageView) ((IconBinding) fragment.binding2.kcalPanel.highOption).icon);
                fragment.binding2.confirmButton.setVisibility(View.VISIBLE);
                fragment.assumedKcal = fragment.minTarget;
                fragment.binding2.kcalText.setText(fragment.integerFormat.format(fragment.assumedKcal));
                ((TextView) fragment.binding2.kcalPanel.kcalValue).setText(fragment.integerFormat.format(fragment.minTarget));
                SharedPreferences.Editor editor2 = fragment.prefs.edit();
                editor2.putInt("mealchoice", -1);
                editor2.apply();
                fragment.updateCalorieSummary();
                return;
            }
            // Every other index, including 12 and negatives, picks targetKcal and marks the normal
            // option.
            default: {
                ((ImageView) ((IconBinding) fragment.binding2.kcalPanel.lowOption).icon).setBackground(ResourcesCompat.getDrawable(fragment.getResources(), 2131231950, null));
                BackgroundHelper.setDrawable(fragment, 2131231949, null, (ImageView) ((IconBinding) fragment.binding2.kcalPanel.normalOption).icon);
                BackgroundHelper.setDrawable(fragment, 2131231950, null, (ImageView) ((IconBinding) fragment.binding2.kcalPanel.highOption).icon);
                fragment.binding2.confirmButton.setVisibility(View.VISIBLE);
                fragment.assumedKcal = fragment.targetKcal;
                fragment.binding2.kcalText.setText(fragment.integerFormat.format(fragment.assumedKcal));
                ((TextView) fragment.binding2.kcalPanel.kcalValue).setText(fragment.integerFormat.format(fragment.targetKcal));
                fragment.assumedKcal = fragment.targetKcal;
                SharedPreferences.Editor editor3 = fragment.prefs.edit();
                editor3.putInt("mealchoice", 0);
                editor3.apply();
                fragment.updateCalorieSummary();
                return;
            }
        }
    }
}
