/*
 * One click listener serves many widgets: kind, fixed at construction, picks how targetInstance is
 * cast and what the click does. The kinds cover navigating up from two fragments, dismissing a
 * popup, finishing onboarding, dispatching navigation drawer and navigation bar items, toggling a
 * date picker view, finishing an action mode and collapsing a toolbar. Every unmatched kind treats
 * the target as a country code picker, so a target that doesn't match its kind throws
 * ClassCastException.
 */
package app.callbacks;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.ActionMode;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.google.android.material.internal.NavigationMenuPresenter;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.ui.CalendarioTurniFragment;
import com.branotec.movecoin2.ui.PrivacyNewFragment;
import com.branotec.movecoin2.ui.WelcomeActivity;
import com.google.android.material.internal.NavigationMenuItemView;

public final class MultiClickListener implements android.view.View.OnClickListener
{
    public final int kind;
    public final Object targetInstance;

    public MultiClickListener(final Object target, final int kind)
    {
        this.kind = kind;
        this.targetInstance = target;
    }

    @Override
    public void onClick(final android.view.View view)
    {
        switch (kind)
        {
            case 0:
                ((CalendarioTurniFragment) targetInstance).sessionHolder.navigateUp();
                break;
            case 1:
                ((android.widget.PopupWindow) targetInstance).dismiss();
                break;
            case 2:
                ((PrivacyNewFragment) targetInstance).bindings.navigateUp();
                break;
            case 3:
            {
                final WelcomeActivity welcome = (WelcomeActivity) targetInstance;
                final android.content.SharedPreferences.Editor prefsEditor = welcome.sharedPreferences.edit();
                // Marks onboarding as done. apply updates the in-memory preferences at once, so
                // MainActivity can already read the flag while the disk write finishes in the
                // background.
                prefsEditor.putBoolean("onboarding", true);
                prefsEditor.apply();
                welcome.startActivity(new Intent(welcome, MainActivity.class));
                // finish removes the welcome screen from the back stack, so Back from MainActivity
                // does not return to it.
                welcome.finish();
                break;
            }
            case 4:
            {
                // For this kind the clicked view itself must be a NavigationMenuItemView, and the
                // target must be its NavigationMenuPresenter.
                final NavigationMenuItemView navItem = (NavigationMenuItemView) view;
                final NavigationMenuPresenter navMenu = (NavigationMenuPresenter) targetInstance;
                boolean restored = false;
                // Presenter updates are suspended while the item is invoked and resumed right
                // after. The menu view is refreshed only when a checkable item was invoked and
                // became the checked one.
                navMenu.setUpdateSuspended(true);
                final MenuItemImpl item = navItem.getItemData();
                boolean invoked = item.invoke();
                if (item != null && item.isCheckable() && invoked)
                {
                    navMenu.setCheckedItem(item);
                    restored = true;
                }
                navMenu.setUpdateSuspended(false);
                if (restored) navMenu.updateMenuView(false);
                break;
            }
            case 5:
            {
                // The clicked view must be a NavigationBarItemView; its menu item data drives the
                // selection.
                final MenuItemImpl itemData = ((NavigationBarItemView) view).getItemData();
                final NavigationBarMenuView navView = (NavigationBarMenuView) targetInstance;
                // The item is marked checked only when invoke returns false.
                if (!itemData.invoke()) itemData.setChecked(true);
                break;
            }
            case 6:
            {
                final com.google.android.material.datepicker.MaterialCalendar pickerView = (com.google.android.material.datepicker.MaterialCalendar) targetInstance;
                // The calendar's own toggle button switches between the day and the year view.
                pickerView.requireView().findViewById(com.google.android.material.R.id.month_navigation_fragment_toggle).performClick();
                break;
            }
            // There is no case for kind 7, so 7 falls through to the default branch.
            case 8:
                ((ActionMode) targetInstance).finish();
                break;
            case 9:
            {
                final Toolbar tb = (Toolbar) targetInstance;
                // Collapses the expanded action view, if there is one.
                tb.collapseActionView();
                break;
            }
            default:
            {
                final com.rilixtech.widget.countrycodepicker.CountryCodePicker pickerWidget = (com.rilixtech.widget.countrycodepicker.CountryCodePicker) targetInstance;
                // Nothing happens while the picker is not clickable. The dialog is built on first
                // use, stored, and reused on later clicks.
                if (pickerWidget.isClickable())
                {
                    pickerWidget.showCountryCodePickerDialog();
                }
                break;
            }
        }
    }
}
