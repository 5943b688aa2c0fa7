/*
 * Dispatches a click by the kind fixed at construction. For some kinds it also casts the clicked
 * view, and it always casts the stored target, to the types that kind expects; a mismatched pair
 * throws ClassCastException at click time. Kinds 4 to 9 have their own branches, and every other
 * value, including 0 to 3, falls to the country code picker branch. Between clicks no state is
 * kept beyond what each branch writes into its target.
 */
package app.callbacks;

import androidx.appcompat.widget.Toolbar;

import app.countrypicker.CountryPickerDialog;
import app.dialog.DialogController;
import app.menus.MenuEntry;
import app.modes.ContextMode;
import app.navbar.BarItemView;
import app.navbar.BarMenuView;
import app.navmenu.NavMenuAdapter;
import app.navmenu.NavMenuPresenter;
import app.toolbar.ExpandedMenuPresenter;

import com.google.android.material.internal.NavigationMenuItemView;

/**
 * Library internals removed from MultiClickListener when it was pointed at the public API
 * (NavigationMenuPresenter.setUpdateSuspended/setCheckedItem, MenuItemImpl.invoke(), the
 * MaterialCalendar toggle button, ActionMode.finish(), Toolbar.collapseActionView(),
 * CountryCodePicker.showCountryCodePickerDialog()): the click handlers of material's navigation
 * menu and bottom navigation items, the date picker's day/year toggle, appcompat's alert button,
 * action mode close and toolbar collapse, and the country code picker's dialog, as the libraries
 * run them on their private fields, once inlined in kinds 4 to 9 and the default kind of onClick.
 * Kept here unchanged, out of the build (GUIDE rule 5).
 */
public final class MultiClickListenerLibraryParts implements android.view.View.OnClickListener
{
    public final int kind;
    public final Object targetInstance;

    public MultiClickListenerLibraryParts(final Object target, final int kind)
    {
        this.kind = kind;
        this.targetInstance = target;
    }

    @Override
    public void onClick(final android.view.View view)
    {
        switch (kind)
        {
            case 4:
            {
                final NavigationMenuItemView navItem = (NavigationMenuItemView) view;
                final NavMenuPresenter navMenu = (NavMenuPresenter) targetInstance;
                NavMenuAdapter menuPresenter = navMenu.adapter;
                boolean restored = false;
                // updateSuspended is raised before the item action and lowered after it,
                // bracketing both the action and the checked-item change; a null adapter skips the
                // raise.
                if (menuPresenter != null) menuPresenter.updateSuspended = true;
                final MenuEntry item = navItem.getItemData();
                boolean invoked = navMenu.menu.performItemAction(item, navMenu, 0);
                // The item becomes the checked one only when it is non-null, checkable and
                // performItemAction reports it handled. For example, a non-checkable item leaves
                // the checked item as it was, and no menu view update follows.
                if (item != null && item.isCheckable() && invoked)
                {
                    navMenu.adapter.setCheckedItem(item);
                    restored = true;
                }
                // The adapter is read again rather than reused, so the flag is lowered on whatever
                // adapter the presenter holds once the action has run.
                menuPresenter = navMenu.adapter;
                if (menuPresenter != null) menuPresenter.updateSuspended = false;
                if (restored) navMenu.updateMenuView(false);
                break;
            }
            case 5:
            {
                final MenuEntry itemData = ((BarItemView) view).getItemData();
                final BarMenuView navView = (BarMenuView) targetInstance;
                // The item is marked checked only when performItemAction returns false.
                if (!navView.menu.performItemAction(itemData, navView.presenter, 0)) itemData.setChecked(true);
                break;
            }
            case 6:
            {
                final com.google.android.material.datepicker.j_2 pickerView = (com.google.android.material.datepicker.j_2) targetInstance;
                // A value of 2 leads to o(1) and a value of 1 to o(2); any other value leaves the
                // picker untouched.
                final int savedButton = pickerView.e;
                if (savedButton == 2) pickerView.o(1);
                else if (savedButton == 1) pickerView.o(2);
                break;
            }
            case 7:
            {
                final DialogController dlgController = (DialogController) targetInstance;
                final android.widget.Button btn = dlgController.positiveButton;
                // Posts message 1 with the dialog as its object to dialogRef's handler, so the
                // work runs when that handler's looper processes it rather than inside this click.
                dlgController.dialogRef.obtainMessage(1, dlgController.dialog).sendToTarget();
                break;
            }
            case 8:
                ((ContextMode) targetInstance).finish();
                break;
            case 9:
            {
                final Toolbar tb = (Toolbar) targetInstance;
                final ExpandedMenuPresenter expandedMenu = tb.c0;
                // A null presenter or a missing current item means nothing is collapsed.
                final MenuEntry expandedItem = expandedMenu == null ? null : expandedMenu.currentItem;
                if (expandedItem != null) expandedItem.collapseActionView();
                break;
            }
            default:
            {
                final com.rilixtech.widget.countrycodepicker.CountryCodePicker pickerWidget = (com.rilixtech.widget.countrycodepicker.CountryCodePicker) targetInstance;
                // The dialog is shown only while this flag is set. It is built on first use, bound
                // back to the widget and stored in M, so later clicks reuse the same dialog.
                if (pickerWidget.L)
                {
                    if (pickerWidget.M == null)
                    {
                        final CountryPickerDialog picker = new CountryPickerDialog(pickerWidget.getContext());
                        picker.codePicker = pickerWidget;
                        pickerWidget.M = picker;
                    }
                    pickerWidget.M.show();
                }
                break;
            }
        }
    }
}
