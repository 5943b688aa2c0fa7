/*
 * Holds the views and resource ids of a dialog built on BaseDialog. The constructor keeps the
 * dialog only through a WeakReference inside a DialogMessageHandler, reads layout ids and a title
 * flag from the alertDialog styleable, then calls requestFeature(1), which is
 * Window.FEATURE_NO_TITLE and must come before the dialog's content is set.
 */
package app.dialog;

import app.handler.DialogMessageHandler;
import app.res.Styleables;

import app.callbacks.MultiClickListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;

public final class DialogController {

    public final Context context;
    public final BaseDialog dialog;
    public final Window window;
    public final int layoutResId;
    public final int buttonBarResId;
    public final int listLayoutResId;
    public final int customViewResId;
    public NestedScrollView scrollView;
    public final boolean showTitle;
    public ListAdapter adapter;
    public int checkedItem = 0;
    public AlertController$RecycleListView listView;
    public View customView;
    public int selectedIndex = -1;
    public Drawable icon;
    public ImageView iconView;
    public TextView titleView;
    public TextView messageView;
    public Button positiveButton;
    public CharSequence message;
    public Button negativeButton;
    public Button neutralButton;
    public final DialogMessageHandler dialogRef;
    public final MultiClickListener buttonHandler = new MultiClickListener(this, 7);

    public DialogController(Context context, BaseDialog dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        DialogMessageHandler dialogRef = new DialogMessageHandler();
        dialogRef.dialog = new WeakReference(dialog);
        this.dialogRef = dialogRef;
        // Some indices are read and their results not kept; only the fields assigned here carry
        // values forward.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, Styleables.alertDialog, 2130968628, 0);
        this.layoutResId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.getResourceId(2, 0);
        this.buttonBarResId = obtainStyledAttributes.getResourceId(4, 0);
        obtainStyledAttributes.getResourceId(5, 0);
        this.listLayoutResId = obtainStyledAttributes.getResourceId(7, 0);
        this.customViewResId = obtainStyledAttributes.getResourceId(3, 0);
        this.showTitle = obtainStyledAttributes.getBoolean(6, true);
        obtainStyledAttributes.getDimensionPixelSize(1, 0);
        // Recycled only after every attribute has been read, since the array is invalid
        // afterwards.
        obtainStyledAttributes.recycle();
        dialog.getDelegate().requestFeature(1);
    }

    /**
     * Prefers the first view as container and removes the second from its parent when both exist;
     * with no first view it uses the second, and either one is inflated when it is a ViewStub.
     */
    public static ViewGroup resolveContainer(View view, View view2) {
        if (view == null) {
            if (!(view2 instanceof ViewStub)) {
                return (ViewGroup) view2;
            }
            return (ViewGroup) ((ViewStub) view2).inflate();
        }
        if (view2 != null) {
            ViewParent parent = view2.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view2);
            }
        }
        if (!(view instanceof ViewStub)) {
            return (ViewGroup) view;
        }
        return (ViewGroup) ((ViewStub) view).inflate();
    }
}
