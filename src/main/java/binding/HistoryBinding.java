package binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import core.IconBinding;

/**
 * View binding of the meal panel (the header include of blueair_nutype2, food_kcal_header), built
 * by FoodNewFragment. FoodButtonListener reads the same views as the kcal panel: the three rows
 * are the low, normal and high options, the header text is the kcal value and the header layout
 * is the container.
 */
public final class HistoryBinding {

    public final ConstraintLayout root;
    public final IconBinding hotMealRow;
    public final IconBinding lowOption;
    public final TextView headerText;
    public final TextView kcalValue;
    public final IconBinding highProteinRow;
    public final IconBinding normalOption;
    public final IconBinding lowCalorieRow;
    public final IconBinding highOption;
    public final ConstraintLayout panelLayout;
    public final ConstraintLayout container;
    public final ImageView backImage;
    public final ImageView forwardImage;

    public HistoryBinding(IconBinding firstRow, TextView headerText, IconBinding secondRow, IconBinding thirdRow, ConstraintLayout headerLayout, ImageView leftImage, ImageView rightImage) {
        this.root = headerLayout;
        this.hotMealRow = firstRow;
        this.lowOption = firstRow;
        this.headerText = headerText;
        this.kcalValue = headerText;
        this.highProteinRow = secondRow;
        this.normalOption = secondRow;
        this.lowCalorieRow = thirdRow;
        this.highOption = thirdRow;
        this.panelLayout = headerLayout;
        this.container = headerLayout;
        this.backImage = leftImage;
        this.forwardImage = rightImage;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
