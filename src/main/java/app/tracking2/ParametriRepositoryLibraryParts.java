/*
 * Checks that a six-value record has its fields set before building it, and prepares progress-bar
 * layers, color filters and color state lists for drawable ids. build and resolveColorStateList
 * read the instance fields; the static methods take everything from their arguments or from the
 * helper classes' static fields. resolveColorStateList falls back on createTintList and contains
 * for ids its fixed checks do not match.
 */
package app.tracking2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import o.S0_2;
import o.h1_2;
import o.q0_2;

import t5.V_2;

/**
 * Library internals that R8 had merged into ParametriRepository, moved here unchanged so that the
 * app's parametri table access (and the chat client) of ParametriRepository compiles: the builder of
 * a Firebase Crashlytics device record (no served library has Crashlytics) and appcompat's
 * AppCompatDrawableManager tint hooks, which read ThemeUtils' package-private state sets and
 * AppCompatDrawableManager's private default mode. Nothing calls these members and no job reaches
 * them, so this file stays out of the build (GUIDE rule 5). The fields they read are declared here
 * as in ParametriRepository.
 */
public final class ParametriRepositoryLibraryParts {

    public Object database;
    public Object intArrayA;
    public Object trackDao;
    public Object satoriUpdate;
    public Object intArrayB;
    public Object intArrayC;

    /**
     * Each unset field appends its label, so the exception names every missing property at once.
     * For example, with only satoriUpdate and intArrayC null, the message ends " orientation
     * diskUsed". Only when no label was added are the fields cast to their boxed types and passed
     * on.
     */
    public V_2 build() {
        String str = "";
        if (this.intArrayA == null) {
            str = str + " batteryVelocity";
        }
        if (this.trackDao == null) {
            str = str + " proximityOn";
        }
        if (this.satoriUpdate == null) {
            str = com.google.android.gms.internal.clearcut.a_2.i(str, " orientation");
        }
        if (this.intArrayB == null) {
            str = com.google.android.gms.internal.clearcut.a_2.i(str, " ramUsed");
        }
        if (this.intArrayC == null) {
            str = com.google.android.gms.internal.clearcut.a_2.i(str, " diskUsed");
        }
        if (str.isEmpty()) {
            return new V_2((Double) this.database, (Integer) this.intArrayA, (Boolean) this.trackDao, (Integer) this.satoriUpdate, (Long) this.intArrayB, (Long) this.intArrayC);
        }
        throw new IllegalStateException("Missing required properties:" + str);
    }


    /**
     * Reads a pixel size from the dimension resource i and turns both drawables into square
     * bitmaps of that size. A BitmapDrawable whose intrinsic size already matches keeps its
     * bitmap; any other drawable is drawn onto a fresh ARGB_8888 canvas.
     */
    public static LayerDrawable createProgressBarDrawable(S0_2 s0_2, Context context, int i) {
        BitmapDrawable drawableF;
        BitmapDrawable bitmapDrawable;
        Object obj;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(i);
        Drawable drawableF3 = s0_2.f(context, 2131230825);
        Drawable drawableF4 = s0_2.f(context, 2131230826);
        if ((drawableF3 instanceof BitmapDrawable) && drawableF3.getIntrinsicWidth() == dimensionPixelSize && drawableF3.getIntrinsicHeight() == dimensionPixelSize) {
            bitmapDrawable = (BitmapDrawable) drawableF3;
            drawableF = new BitmapDrawable(bitmapDrawable.getBitmap());
        } else {
            Bitmap bitmapCreateBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapCreateBitmap);
            drawableF3.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            drawableF3.draw(canvas);
            bitmapDrawable = new BitmapDrawable(bitmapCreateBitmap);
            // The first bitmap is wrapped twice. One copy is the bottom layer, and the other is
            // made to repeat horizontally and becomes the top layer, so tiling the top leaves the
            // bottom unchanged.
            drawableF = new BitmapDrawable(bitmapCreateBitmap);
        }
        drawableF.setTileModeX(Shader.TileMode.REPEAT);
        if ((drawableF4 instanceof BitmapDrawable) && drawableF4.getIntrinsicWidth() == dimensionPixelSize && drawableF4.getIntrinsicHeight() == dimensionPixelSize) {
            obj = (BitmapDrawable) drawableF4;
        } else {
            Bitmap bitmapCreateBitmap2 = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(bitmapCreateBitmap2);
            drawableF4.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            drawableF4.draw(canvas2);
            obj = new BitmapDrawable(bitmapCreateBitmap2);
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bitmapDrawable, (Drawable) obj, drawableF});
        // Fixed ids let code that looks layers up by id find them in this order: the bottom copy,
        // the second drawable, then the repeating copy.
        layerDrawable.setId(0, 16908288);
        layerDrawable.setId(1, 16908303);
        layerDrawable.setId(2, 16908301);
        return layerDrawable;
    }


    /**
     * The drawable is mutated first so that the color filter stays on this instance rather than on
     * drawables sharing its constant state. A null mode falls back to o.s_2.b, and the filter is
     * fetched while holding the o.s_2 class lock.
     */
    public static void applyTint(Drawable drawable, int i, PorterDuff.Mode mode) {
        int[] iArr = q0_2.a;
        Drawable drawableMutate = drawable.mutate();
        if (mode == null) {
            mode = o.s_2.b;
        }
        PorterDuff.Mode mode2 = o.s_2.b;
        PorterDuffColorFilter filter;
        synchronized (o.s_2.class) {
            filter = S0_2.h(i, mode);
        }
        drawableMutate.setColorFilter(filter);
    }

    /**
     * Maps a drawable id to its tint list through a fixed chain of checks where the first match
     * wins. An id matched by no check returns null.
     */
    public ColorStateList resolveColorStateList(Context context, int i) {
        if (i == 2131230782) {
            return androidx.core.content.ContextCompat.getColorStateList(context, 2131099812);
        }
        if (i == 2131230828) {
            return androidx.core.content.ContextCompat.getColorStateList(context, 2131099815);
        }
        if (i == 2131230827) {
            int[][] iArr = new int[3][];
            int[] iArr2 = new int[3];
            ColorStateList colorStateListD = h1_2.d(context, 2130968965);
            // When the theme gives attribute 2130968965 as a stateful list, its color for the
            // first state and its default color are reused. Otherwise single colors are read for
            // those two states. The middle state takes attribute 2130968909 in both cases.
            if (colorStateListD == null || !colorStateListD.isStateful()) {
                iArr[0] = h1_2.b;
                iArr2[0] = h1_2.b(context, 2130968965);
                iArr[1] = h1_2.e;
                iArr2[1] = h1_2.c(context, 2130968909);
                iArr[2] = h1_2.f;
                iArr2[2] = h1_2.c(context, 2130968965);
            } else {
                iArr[0] = h1_2.b;
                iArr2[0] = colorStateListD.getColorForState(iArr[0], 0);
                iArr[1] = h1_2.e;
                iArr2[1] = h1_2.c(context, 2130968909);
                iArr[2] = h1_2.f;
                iArr2[2] = colorStateListD.getDefaultColor();
            }
            return new ColorStateList(iArr, iArr2);
        }
        if (i == 2131230770) {
            return createTintList(context, h1_2.c(context, 2130968907));
        }
        if (i == 2131230764) {
            return createTintList(context, 0);
        }
        if (i == 2131230769) {
            return createTintList(context, h1_2.c(context, 2130968905));
        }
        // The two ids in this condition skip the array lookups and end at the last return, which
        // gives both of them one shared color list.
        if (i != 2131230823 && i != 2131230824) {
            // The arrays are searched in the order A, B, C, so an id present in more than one
            // takes the list of the first array that holds it.
            if (contains((int[]) this.intArrayA, i)) {
                return h1_2.d(context, 2130968911);
            }
            if (contains((int[]) this.intArrayB, i)) {
                return androidx.core.content.ContextCompat.getColorStateList(context, 2131099811);
            }
            if (contains((int[]) this.intArrayC, i)) {
                return androidx.core.content.ContextCompat.getColorStateList(context, 2131099810);
            }
            if (i == 2131230820) {
                return androidx.core.content.ContextCompat.getColorStateList(context, 2131099813);
            }
            return null;
        }
        return androidx.core.content.ContextCompat.getColorStateList(context, 2131099814);
    }

    /**
     * Builds a four-state list. The first state gets h1_2.b of attribute 2130968907, the next two
     * get I.a_2.b of attribute 2130968910's color and i, and the last gets i itself. With i equal
     * to 0, as for id 2131230764, the last state's color is 0.
     */
    public static ColorStateList createTintList(Context context, int i) {
        int[] iArr = new int[4];
        int iC = h1_2.c(context, 2130968910);
        iArr[0] = h1_2.b(context, 2130968907);
        iArr[1] = I.a_2.b(iC, i);
        iArr[2] = I.a_2.b(iC, i);
        iArr[3] = i;
        int[][] iArr2 = new int[4][];
        iArr2[0] = h1_2.b;
        iArr2[1] = h1_2.d;
        iArr2[2] = h1_2.c;
        iArr2[3] = h1_2.f;
        return new ColorStateList(iArr2, iArr);
    }

    /**
     * A linear scan that returns on the first match. An empty array returns false, and a null
     * array throws NullPointerException when the loop starts.
     */
    public static boolean contains(int[] iArr, int i) {
        for (int i2 : iArr) {
            if (i2 == i) {
                return true;
            }
        }
        return false;
    }
}
