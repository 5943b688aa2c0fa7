/*
 * One click listener serves three unrelated uses, picked by which constructor ran. It can check
 * that two text fields match before closing a dialog, call a named onClick method found by
 * reflection on the view's Context chain, or close a history dialog and report the chosen entry to
 * the adapter's listener. The dialog and owner fields change meaning with the mode. In the
 * reflective mode they cache the found Method and the Context it belongs to, filled on the first
 * click.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.Toast;

import com.branotec.movecoin2.ui.SettingNewFragment;
import com.google.android.material.textfield.TextInputEditText;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.adapters.HistoryAdapter2;
import model.FeedEntry;

public final class ClickHandler implements View.OnClickListener
{
    public final int mode;
    public final Object target;
    public final Object extra;
    public Object dialog;
    public Object owner;

    /**
     * Mode 1: the string is the name of the method to look up; dialog and owner start null and are
     * filled on the first click.
     */
    public ClickHandler(View view, String str) {
        this.mode = 1;
        this.target = view;
        this.extra = str;
    }

    public ClickHandler(SettingNewFragment fragment, TextInputEditText first, TextInputEditText second, Dialog dialog) {
        this.mode = 0;
        this.owner = fragment;
        this.target = first;
        this.extra = second;
        this.dialog = dialog;
    }

    public ClickHandler(HistoryAdapter2 adapter, Dialog dialog, FeedEntry message, int[] values) {
        this.mode = 2;
        this.owner = adapter;
        this.dialog = dialog;
        this.target = message;
        this.extra = values;
    }

    @Override
    public final void onClick(View v)
    {
        switch (this.mode) {
            case 0:
                // Compares the two fields' text exactly. Matching text closes the dialog;
                // otherwise a long toast shows a string resource and the dialog stays open.
                if (((TextInputEditText) this.target).getText().toString().equals(((TextInputEditText) this.extra).getText().toString())) {
                    ((Dialog) this.dialog).cancel();
                } else {
                    SettingNewFragment f = (SettingNewFragment)owner;
                    String errorText = f.getActivity().getString((int)2132018754);
                    Toast toast = Toast.makeText(f.getActivity(), (CharSequence)errorText, Toast.LENGTH_LONG);
                    toast.show();
                }
                return;
            case 1:
                // The lookup runs only once; later clicks reuse the cached Method and its target.
                if (dialog == null) {
                    String handlerName = (String)extra;
                    View view = (View) target;
                    Context context = view.getContext();
                    // cerca il metodo risalendo i Context che fanno da wrapper
                    while (context != null) {
                        try {
                            // Each Context is checked for a public method that takes one View. If
                            // it has none, the walk moves to the wrapped base Context until it
                            // reaches a Context that is not a wrapper.
                            if (!context.isRestricted()) {
                                Class<?> clazz = context.getClass();
                                Method method = clazz.getMethod(handlerName, View.class);
                                if (method != null) {
                                    dialog = method;
                                    owner = context;
                                    break;
                                }
                            }
                        } catch (NoSuchMethodException nsme) {

                        }

                        if (context instanceof ContextWrapper) {
                            context = ((ContextWrapper) context).getBaseContext();
                        } else {
                            context = null;
                        }
                    }

                    // Context is non-null here only when the loop broke on a found method, so null
                    // means no Context in the chain had it.
                    if (context == null) {
                        int id = view.getId();
                        // A view without an id (-1) leaves the id part out of the message.
                        String idText = (id == 0xFFFFFFFF) ? "" : " with id \'" + view.getContext().getResources().getResourceEntryName(id) + '\'';

                        String letterA = "Could not find method ";
                        String letterB = "(View) in a parent or ancestor Context for android:onClick attribute defined on view ";

                        RuntimeException ex = new IllegalStateException(new StringBuilder(letterA).append(handlerName).append(letterB).append(view.getClass()).append(idText).toString());
                        throw ex;
                    }
                }

                try {
                    ((Method)dialog).invoke(owner, v);
                    return;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Could not execute method for android:onClick", e);
                }

            // Mode 2: the dialog is closed first. Type 1 reports the first value of the array with
            // 20, type 0 reports -1 and -20, and any other type reports nothing.
            default:
                ((Dialog) this.dialog).cancel();
                FeedEntry msg = (FeedEntry) this.target;
                int type = msg.type;
                HistoryAdapter2 adapter = (HistoryAdapter2)this.owner;

                if (type == 1) {
                    adapter.listener.onNotificationAction(msg, ((int[]) extra)[0], 20);
                    return;
                }

                if (type != 0) {
                    return;
                }

                adapter.listener.onNotificationAction(msg, -1, -20);
                return;
        }
    }
}
