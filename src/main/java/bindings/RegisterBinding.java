/*
 * Holds the views of the registration layout as final fields set by the constructor. Several views
 * are stored under two field names: the constructor copies one argument into both, so either name
 * reaches the same object.
 */
package bindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branotec.movecoin2.utils.CustomFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import soup.neumorphism.NeumorphButton;

/**
 * View binding of layout 2131558667, inflated by RegisterFragment.
 */
public final class RegisterBinding {

    public final ConstraintLayout root;
    public final NeumorphButton helpButton;
    public final ConstraintLayout defaultLayout;
    public final ConstraintLayout existingUserLayout;
    public final CustomFrameLayout contentFrame;
    public final ProgressBar progressIndicator;
    public final ProgressBar progressBar;
    public final TextInputEditText cityInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText streetInput;
    public final TextInputEditText zipCodeInput;
    public final NeumorphButton backButton;
    public final TextView termsText;
    public final ConstraintLayout extLayout;
    public final ConstraintLayout newUserLayout;

    public RegisterBinding(ConstraintLayout root, NeumorphButton nextButton, ConstraintLayout defaultLayout, CustomFrameLayout mapFrameLayout, ProgressBar progressBar, TextInputEditText firstInput, TextInputEditText secondInput, TextInputEditText thirdInput, TextInputEditText fourthInput, NeumorphButton skipButton, TextView termsText, ConstraintLayout extLayout) {
        this.root = root;
        // helpButton takes the nextButton argument and backButton the skipButton argument;
        // parameter and field names differ, so match them by position when reading a call.
        this.helpButton = nextButton;
        this.defaultLayout = defaultLayout;
        // defaultLayout and existingUserLayout are one ConstraintLayout, as are progressIndicator
        // and progressBar, and extLayout and newUserLayout; changing visibility through one name
        // changes what the other shows.
        this.existingUserLayout = defaultLayout;
        this.contentFrame = mapFrameLayout;
        this.progressIndicator = progressBar;
        this.progressBar = progressBar;
        // The four inputs go to cityInput, emailInput, streetInput and zipCodeInput in argument
        // order, so a caller must pass them in that order.
        this.cityInput = firstInput;
        this.emailInput = secondInput;
        this.streetInput = thirdInput;
        this.zipCodeInput = fourthInput;
        this.backButton = skipButton;
        this.termsText = termsText;
        this.extLayout = extLayout;
        this.newUserLayout = extLayout;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
