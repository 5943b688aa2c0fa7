/*
 * Holds the views of the profile screen as final fields. The constructor stores the views it is
 * given, points several extra fields at those same objects, and then looks up the remaining views
 * under root itself. The looked-up fields get no null check: whatever ViewFinder returns for an id
 * is stored as is. The exception is statsLayout, whose looked-up view is passed on to
 * ProfileStatsBinding.bind.
 */
package t1;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import soup.neumorphism.NeumorphButton;
import app.views.ViewFinder;
import com.branotec.movecoin2.R;

/**
 * View binding of layout 2131558665, inflated by ProfiloFrag. The listeners read the male box as
 * toggleFirst and the female box as toggleSecond and genderSwitch; the views that are not
 * constructor arguments are found by the ids named like their fields.
 */
public final class ProfiloBinding {

    /**
     * The layout root passed in, and also the view that every lookup in the constructor searches
     * under.
     */
    public final ConstraintLayout root;
    public final NeumorphButton btnDeleteAccount;
    public final CheckBox checkFemale;
    /**
     * toggleSecond and genderSwitch are not separate views; the constructor points both at
     * checkFemale. A checked-change listener set through any of the three therefore replaces one
     * set through another.
     */
    public final CheckBox toggleSecond;
    public final CheckBox genderSwitch;
    public final CheckBox checkMale;
    /**
     * toggleFirst is the same CheckBox object as checkMale.
     */
    public final CheckBox toggleFirst;
    public final TextView city;
    public final TextView contactTitle;
    public final NeumorphButton deleteAccount;
    public final TextView email;
    public final EditText etProfession;
    public final ImageView accountImage;
    public final NeumorphButton logoutEdit;
    public final ImageView myphoto;
    public final NeumorphButton privacy;
    public final NeumorphButton privacyHelper;
    public final NeumorphButton savePhoto;
    public final NeumorphButton actionButton;
    public final ImageView statusCrypto;
    public final ProgressBar statusCryptoPrg;
    public final TextView statusCryptoText;
    /**
     * The toolbar's own binding, built by the caller and handed in rather than looked up here.
     */
    public final ProfileToolbarBinding header;
    public final TextView txtnationdesc;
    public final TextView txtstory;
    public final EditText walletInput;
    /**
     * The fields from here to statsLayout come from lookups in the constructor, not from
     * arguments.
     */
    public final View avatarProgress;
    public final ProgressBar progress;
    public final EditText heightInput;
    public final EditText weightInput;
    public final TextView birthDate;
    public final TextView memberSince;
    public final TextView usernameText;
    public final TextView walletKey;
    public final NeumorphButton updateButton;
    public final NeumorphButton saveButton;
    public final ProfileStatsBinding statsLayout;

    public ProfiloBinding(ConstraintLayout root, NeumorphButton btnDeleteAccount, CheckBox checkFemale, CheckBox checkMale, TextView city, TextView contactTitle, NeumorphButton deleteAccount, TextView email, EditText etProfession, ImageView accountImage, NeumorphButton logoutEdit, ImageView myphoto, NeumorphButton privacy, NeumorphButton privacyHelper, NeumorphButton savePhoto, NeumorphButton actionButton, ImageView statusCrypto, ProgressBar statusCryptoPrg, TextView statusCryptoText, ProfileToolbarBinding header, TextView txtnationdesc, TextView txtstory, EditText walletInput) {
        this.root = root;
        this.btnDeleteAccount = btnDeleteAccount;
        this.checkFemale = checkFemale;
        // Aliases are copied from the argument rather than looked up, so they are null only if
        // checkFemale is.
        this.toggleSecond = checkFemale;
        this.genderSwitch = checkFemale;
        this.checkMale = checkMale;
        this.toggleFirst = checkMale;
        this.city = city;
        this.contactTitle = contactTitle;
        this.deleteAccount = deleteAccount;
        this.email = email;
        this.etProfession = etProfession;
        this.accountImage = accountImage;
        this.logoutEdit = logoutEdit;
        this.myphoto = myphoto;
        this.privacy = privacy;
        this.privacyHelper = privacyHelper;
        this.savePhoto = savePhoto;
        this.actionButton = actionButton;
        this.statusCrypto = statusCrypto;
        this.statusCryptoPrg = statusCryptoPrg;
        this.statusCryptoText = statusCryptoText;
        this.header = header;
        this.txtnationdesc = txtnationdesc;
        this.txtstory = txtstory;
        this.walletInput = walletInput;
        // The views below are not among the constructor arguments; each is found by the id named like its field.
        this.avatarProgress = ViewFinder.findChildViewById(root, R.id.avatarProgress);
        // Each cast applies to whatever the lookup returns. A view of another type under that id
        // throws ClassCastException here, while a null result casts without error.
        this.progress = (ProgressBar) ViewFinder.findChildViewById(root, R.id.progress);
        this.heightInput = (EditText) ViewFinder.findChildViewById(root, R.id.heightInput);
        this.weightInput = (EditText) ViewFinder.findChildViewById(root, R.id.weightInput);
        this.birthDate = (TextView) ViewFinder.findChildViewById(root, R.id.birthDate);
        this.memberSince = (TextView) ViewFinder.findChildViewById(root, R.id.memberSince);
        this.usernameText = (TextView) ViewFinder.findChildViewById(root, R.id.usernameText);
        this.walletKey = (TextView) ViewFinder.findChildViewById(root, R.id.walletKey);
        this.updateButton = (NeumorphButton) ViewFinder.findChildViewById(root, R.id.updateButton);
        this.saveButton = (NeumorphButton) ViewFinder.findChildViewById(root, R.id.saveButton);
        // The lookup result goes straight into ProfileStatsBinding.bind. If statsLayout is absent,
        // bind receives null; this constructor does not skip that case.
        this.statsLayout = ProfileStatsBinding.bind(ViewFinder.findChildViewById(root, R.id.statsLayout));
    }

    /**
     * Returns the same ConstraintLayout the constructor searched under.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
