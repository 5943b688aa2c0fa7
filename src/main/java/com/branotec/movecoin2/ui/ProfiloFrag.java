/*
 * Builds a profile screen. onCreateView inflates a layout and checks that each view it needs is
 * present. It wraps those views in a ProfiloBinding and fills weight, height, wallet key, gender
 * and birth date from shared preferences or fragment arguments. It also attaches numbered listener
 * objects, each handed this fragment. The framework then calls onViewCreated, which takes the
 * navigation controller, and onActivityCreated, which takes the view model. Next comes onResume,
 * which refreshes the account fields, posts the user to the server through checkUser, and observes
 * settings, the Room user table and a status LiveData. The static helpers sign out and navigate
 * away or zero stored tracking counters, and setBirthDate writes a chosen date back to
 * preferences.
 */
package com.branotec.movecoin2.ui;

import app.callbacks.AvatarPickListener;
import app.callbacks.CacheHelper;
import app.callbacks.JsonPostRequest;
import app.callbacks.CheckChangeListener;
import app.callbacks.ProfileClickListener;
import app.callbacks.ProfileFocusListener;
import app.callbacks.LiveDataObserver;
import app.callbacks.ProfileViewModel;
import app.callbacks.DbQueryTask;
import app.callbacks.UploadCallback;
import app.callbacks.WarmupRunnable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import app.users.UserRepository;

import app.views.ViewFinder;

import app.prefs.PreferencesHelper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStoreOwner;

import com.branotec.movecoin2.R;

import androidx.activity.result.ActivityResultLauncher;

import app.misc.DispatchHelper;
import androidx.lifecycle.ViewModelProvider;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;

import org.json.JSONArray;
import org.json.JSONObject;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

import t1.ProfileToolbarBinding;
import t1.ProfiloBinding;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.tracking2.MultiTypeHandler;
import app.tracking2.ParametriRepository;
import app.tracking2.UserDao;

/**
 * The code depends on the fragment lifecycle order. prefs and binding exist only after
 * onCreateView, messageBar only after onViewCreated, and viewModel only after onActivityCreated.
 * All three callbacks run before onResume, so onResume may use every one of these fields, but a
 * helper called before onCreateView would find them null.
 */
public class ProfiloFrag extends Fragment {

    /**
     * Holds the views that passed the presence checks in onCreateView. It is rebuilt each time a
     * new view is created, so references from an earlier view are replaced.
     */
    public ProfiloBinding binding;
    public ProfileViewModel viewModel;
    /**
     * Assigned in onCreateView and read by onResume, setBirthDate and resetPreferences; it stays
     * null until the first view has been created.
     */
    public SharedPreferences prefs;
    public String emailText="",walletText="",cityText="",nationText="",birthText="";

    public long startTime=0;
    /**
     * Both are read from preferences in onCreateView with empty-string defaults. username is later
     * sent in every checkUser request body.
     */
    public String token,username;
    /**
     * The view lifecycle owner for which onResume last registered its parameter and user-table
     * observers. It starts null, so the first resume of any view differs from it.
     */
    private LifecycleOwner observedOwner;
    /**
     * Static, so all instances of this fragment share one helper, and each call to onCreateView
     * replaces it with a new one built from the current context.
     */
    public static CacheHelper cacheHelper;
    /**
     * Found from the root view in onViewCreated; both logout helpers navigate through it.
     */
    public NavController messageBar;

    /**
     * Both formats use the Italian locale set in onCreateView. integerFormat prints no fraction
     * digits, and decimalFormat always prints exactly two.
     */
    public NumberFormat integerFormat,decimalFormat;
    /**
     * Created in onCreateView; onResume uses dateTimeFormat to parse the stored creation time and
     * monthYearFormat to display it.
     */
    public SimpleDateFormat dateTimeFormat,monthYearFormat;
    public Locale locale;

    /**
     * Both logout helpers call signOut on this client directly, with no null check.
     */
    public GoogleSignInClient authClient;

    /**
     * Registration happens in a field initializer, so it runs while the fragment is constructed.
     * The Activity Result API requires registration before the fragment reaches the created state
     * and throws if it is attempted later. Each result is delivered to an AvatarPickListener that
     * holds this fragment.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AvatarPickListener(this));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container is used only for layout parameters and the host
        // adds the returned view itself.
        View root = inflater.inflate(2131558665, container, false);

        // every required view must be present before the binding is built
        int i = R.id.ateco_helper;
        // Before each lookup, i is set to the id about to be checked. If any lookup returns null,
        // the nested ifs fall through to the throw at the end of the method, which reports i. For
        // example, a layout without the male checkbox leaves i equal to R.id.checkmale, and the
        // exception names that resource. Views like this one are only checked and never kept,
        // because the binding does not take them.
        if ((TextView) ViewFinder.findChildViewById(root, R.id.ateco_helper) != null) {
            i = R.id.biography_element;
            if ((TextView) ViewFinder.findChildViewById(root, R.id.biography_element) != null) {
                i = R.id.btn_delete_account;
                NeumorphButton btn_delete_account = (NeumorphButton) ViewFinder.findChildViewById(root, R.id.btn_delete_account);
                if (btn_delete_account != null) {
                    i = R.id.btn_logout_edit;
                    // Casting to TextView also accepts subclasses such as EditText, so this check
                    // requires only some TextView with that id.
                    if ((TextView) ViewFinder.findChildViewById(root, R.id.btn_logout_edit) != null) {
                        i = R.id.checkfemale;
                        CheckBox checkfemale = (CheckBox) ViewFinder.findChildViewById(root, R.id.checkfemale);
                        if (checkfemale != null) {
                            i = R.id.checkmale;
                            CheckBox checkmale = (CheckBox) ViewFinder.findChildViewById(root, R.id.checkmale);
                            if (checkmale != null) {
                                i = R.id.city;
                                TextView city = (TextView) ViewFinder.findChildViewById(root, R.id.city);
                                if (city != null) {
                                    i = R.id.contact_helper;
                                    if ((TextView) ViewFinder.findChildViewById(root, R.id.contact_helper) != null) {
                                        i = R.id.contact_title;
                                        TextView contact_title = (TextView) ViewFinder.findChildViewById(root, R.id.contact_title);
                                        if (contact_title != null) {
                                            i = R.id.contactcardcontact;
                                            if ((NeumorphCardView) ViewFinder.findChildViewById(root, R.id.contactcardcontact) != null) {
                                                i = R.id.delete_account;
                                                NeumorphButton delete_account = (NeumorphButton) ViewFinder.findChildViewById(root, R.id.delete_account);
                                                if (delete_account != null) {
                                                    i = R.id.email;
                                                    TextView email = (TextView) ViewFinder.findChildViewById(root, R.id.email);
                                                    if (email != null) {
                                                        i = R.id.email_element;
                                                        if ((TextView) ViewFinder.findChildViewById(root, R.id.email_element) != null) {
                                                            i = R.id.et_profession;
                                                            EditText et_profession = (EditText) ViewFinder.findChildViewById(root, R.id.et_profession);
                                                            if (et_profession != null) {
                                                                i = R.id.et_work;
                                                                // This id is checked as a TextView while its
                                                                // neighbour above is kept as an EditText; either
                                                                // cast succeeds for an EditText.
                                                                if ((TextView) ViewFinder.findChildViewById(root, R.id.et_work) != null) {
                                                                    i = R.id.img_account;
                                                                    ImageView img_account = (ImageView) ViewFinder.findChildViewById(root, R.id.img_account);
                                                                    if (img_account != null) {
                                                                        i = R.id.layoutactions;
                                                                        if ((ConstraintLayout) ViewFinder.findChildViewById(root, R.id.layoutactions) != null) {
                                                                            i = R.id.layoutanagraph;
                                                                            if ((ConstraintLayout) ViewFinder.findChildViewById(root, R.id.layoutanagraph) != null) {
                                                                                i = R.id.layoutbio;
                                                                                if ((ConstraintLayout) ViewFinder.findChildViewById(root, R.id.layoutbio) != null) {
                                                                                    i = R.id.layoutjob;
                                                                                    if ((ConstraintLayout) ViewFinder.findChildViewById(root, R.id.layoutjob) != null) {
                                                                                        i = R.id.logout_edit;
                                                                                        NeumorphButton logout_edit = (NeumorphButton) ViewFinder.findChildViewById(root, R.id.logout_edit);
                                                                                        if (logout_edit != null) {
                                                                                            i = R.id.myphoto;
                                                                                            ImageView myphoto = (ImageView) ViewFinder.findChildViewById(root, R.id.myphoto);
                                                                                            if (myphoto != null) {
                                                                                                i = R.id.privacy;
                                                                                                NeumorphButton privacy = (NeumorphButton) ViewFinder.findChildViewById(root, R.id.privacy);
                                                                                                if (privacy != null) {
                                                                                                    i = R.id.privacy_helper;
                                                                                                    NeumorphButton privacy_helper = (NeumorphButton) ViewFinder.findChildViewById(root, R.id.privacy_helper);
                                                                                                    if (privacy_helper != null) {
                                                                                                        i = R.id.savephoto;
                                                                                                        NeumorphButton savephoto = (NeumorphButton) ViewFinder.findChildViewById(root, R.id.savephoto);
                                                                                                        if (savephoto != null) {
                                                                                                            i = 2131363133;
                                                                                                            // This button is looked up by a raw id number rather
                                                                                                            // than an R.id constant. i takes the same number, so
                                                                                                            // a failure message still shows its resource name.
                                                                                                            NeumorphButton actionButton = (NeumorphButton) ViewFinder.findChildViewById(root, 2131363133);
                                                                                                            if (actionButton != null) {
                                                                                                                i = R.id.sostituzione2;
                                                                                                                if ((NeumorphButton) ViewFinder.findChildViewById(root, R.id.sostituzione2) != null) {
                                                                                                                    i = R.id.sostituzione7;
                                                                                                                    if ((NeumorphButton) ViewFinder.findChildViewById(root, R.id.sostituzione7) != null) {
                                                                                                                        i = R.id.sostituzione8;
                                                                                                                        if ((NeumorphButton) ViewFinder.findChildViewById(root, R.id.sostituzione8) != null) {
                                                                                                                            i = R.id.sostituzione9;
                                                                                                                            if ((NeumorphButton) ViewFinder.findChildViewById(root, R.id.sostituzione9) != null) {
                                                                                                                                i = R.id.sostituzionerem;
                                                                                                                                if ((NeumorphButton) ViewFinder.findChildViewById(root, R.id.sostituzionerem) != null) {
                                                                                                                                    i = R.id.sostituzionewallet;
                                                                                                                                    if ((NeumorphButton) ViewFinder.findChildViewById(root, R.id.sostituzionewallet) != null) {
                                                                                                                                        i = R.id.status_crypto;
                                                                                                                                        ImageView status_crypto = (ImageView) ViewFinder.findChildViewById(root, R.id.status_crypto);
                                                                                                                                        if (status_crypto != null) {
                                                                                                                                            i = R.id.status_crypto_prg;
                                                                                                                                            ProgressBar status_crypto_prg = (ProgressBar) ViewFinder.findChildViewById(root, R.id.status_crypto_prg);
                                                                                                                                            if (status_crypto_prg != null) {
                                                                                                                                                i = R.id.status_crypto_text;
                                                                                                                                                TextView status_crypto_text = (TextView) ViewFinder.findChildViewById(root, R.id.status_crypto_text);
                                                                                                                                                if (status_crypto_text != null) {
                                                                                                                                                    i = R.id.testodelete;
                                                                                                                                                    if ((TextView) ViewFinder.findChildViewById(root, R.id.testodelete) != null) {
                                                                                                                                                        i = R.id.textWallet;
                                                                                                                                                        // Fetched as a plain View because it is the root of
                                                                                                                                                        // a separate toolbar layout.
                                                                                                                                                        // ProfileToolbarBinding.bind resolves that layout's
                                                                                                                                                        // own children before the result is passed into the
                                                                                                                                                        // main binding.
                                                                                                                                                        View textWallet = ViewFinder.findChildViewById(root, R.id.textWallet);
                                                                                                                                                        if (textWallet != null) {
                                                                                                                                                            ProfileToolbarBinding viewempty = ProfileToolbarBinding.bind(textWallet);
                                                                                                                                                            i = R.id.txtnationdesc;
                                                                                                                                                            TextView txtnationdesc = (TextView) ViewFinder.findChildViewById(root, R.id.txtnationdesc);
                                                                                                                                                            if (txtnationdesc != null) {
                                                                                                                                                                i = R.id.txtnationfooter;
                                                                                                                                                                if ((TextView) ViewFinder.findChildViewById(root, R.id.txtnationfooter) != null) {
                                                                                                                                                                    i = R.id.txtstory;
                                                                                                                                                                    TextView txtstory = (TextView) ViewFinder.findChildViewById(root, R.id.txtstory);
                                                                                                                                                                    if (txtstory != null) {
                                                                                                                                                                        i = R.id.update;
                                                                                                                                                                        if ((NeumorphButton) ViewFinder.findChildViewById(root, R.id.update) != null) {
                                                                                                                                                                            i = R.id.wallet;
                                                                                                                                                                            EditText wallet = (EditText) ViewFinder.findChildViewById(root, R.id.wallet);
                                                                                                                                                                            if (wallet != null) {
                                                                                                                                                                                i = R.id.wallet_element;
                                                                                                                                                                                if ((TextView) ViewFinder.findChildViewById(root, R.id.wallet_element) != null) {
                                                                                                                                                                                    // Casting the root directly means the layout's top
                                                                                                                                                                                    // element must be a ConstraintLayout, or a
                                                                                                                                                                                    // ClassCastException is thrown here.
                                                                                                                                                                                    ConstraintLayout constraintLayout = (ConstraintLayout) root;

                                                                                                                                                                                    // Only the views passed to this constructor can be
                                                                                                                                                                                    // reached later through the binding. Views that were
                                                                                                                                                                                    // checked above but not passed are validated and
                                                                                                                                                                                    // then dropped. From here on the class uses the
                                                                                                                                                                                    // binding's field names (progress, weightInput,
                                                                                                                                                                                    // walletKey and so on), not the ids.
                                                                                                                                                                                    binding = new ProfiloBinding(constraintLayout, btn_delete_account, checkfemale, checkmale, city, contact_title, delete_account, email, et_profession, img_account, logout_edit, myphoto, privacy, privacy_helper, savephoto, actionButton, status_crypto, status_crypto_prg, status_crypto_text, viewempty, txtnationdesc, txtstory, wallet);

                                                                                                                                                                                    // onCreateView runs only while the fragment is
                                                                                                                                                                                    // attached, so getActivity returns the host activity
                                                                                                                                                                                    // here and can be dereferenced.
                                                                                                                                                                                    prefs = PreferencesHelper.getPreferences(getActivity());
                                                                                                                                                                                    // ADJUST_PAN makes the window slide to keep the
                                                                                                                                                                                    // focused input visible instead of resizing the
                                                                                                                                                                                    // layout. The mode is set on the host activity's
                                                                                                                                                                                    // window, so it stays in effect after this fragment
                                                                                                                                                                                    // leaves.
                                                                                                                                                                                    getActivity().getWindow().setSoftInputMode(
                                                                                                                                                                                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                                                                                                                                                                                    // Replaces the shared static helper on every view
                                                                                                                                                                                    // creation, so any helper built for an earlier view
                                                                                                                                                                                    // is no longer referenced from here.
                                                                                                                                                                                    cacheHelper = new CacheHelper(getContext(),8);
                                                                                                                                                                                    // With empty-string defaults, a missing token or
                                                                                                                                                                                    // username becomes "" rather than null, so later
                                                                                                                                                                                    // string calls on them do not throw.
                                                                                                                                                                                    token = prefs.getString("token", "");
                                                                                                                                                                                    username = prefs.getString("username", "");
                                                                                                                                                                                    SimpleDateFormat firstFormatdata = new SimpleDateFormat("dd MMM HH:mm");
                                                                                                                                                                                    SimpleDateFormat firstFormatora = new SimpleDateFormat("HH:mm:ss");
                                                                                                                                                                                    SimpleDateFormat firstFormatgiorno = new SimpleDateFormat("dd");
                                                                                                                                                                                    SimpleDateFormat firstFormatmdata = new SimpleDateFormat("dd MMM");
                                                                                                                                                                                    // The stored creation time must match this pattern
                                                                                                                                                                                    // exactly. Otherwise parse throws in onResume and
                                                                                                                                                                                    // the member-since text is left unchanged.
                                                                                                                                                                                    dateTimeFormat = new SimpleDateFormat(
                                                                                                                                                                                            "yyyy-MM-dd HH:mm:ss");
                                                                                                                                                                                    // Neither pattern is given a locale, so both use the
                                                                                                                                                                                    // device default locale, not the Italian locale
                                                                                                                                                                                    // assigned below; month names follow the device
                                                                                                                                                                                    // language.
                                                                                                                                                                                    monthYearFormat = new SimpleDateFormat("MMM yyyy");
                                                                                                                                                                                    // This locale feeds only the two NumberFormat
                                                                                                                                                                                    // instances, so numbers use a comma as the decimal
                                                                                                                                                                                    // separator and a period for grouping.
                                                                                                                                                                                    locale = Locale.ITALY;
                                                                                                                                                                                    integerFormat = NumberFormat.getInstance(
                                                                                                                                                                                            locale);
                                                                                                                                                                                    integerFormat.setMaximumFractionDigits(0);
                                                                                                                                                                                    integerFormat.setMinimumFractionDigits(0);
                                                                                                                                                                                    decimalFormat = NumberFormat.getInstance(
                                                                                                                                                                                            locale);
                                                                                                                                                                                    // Setting both minimum and maximum to 2 pins the
                                                                                                                                                                                    // output width. For example, 3.5 prints as "3,50"
                                                                                                                                                                                    // and 12 as "12,00" under the Italian locale.
                                                                                                                                                                                    decimalFormat.setMaximumFractionDigits(2);
                                                                                                                                                                                    decimalFormat.setMinimumFractionDigits(2);

                                                                                                                                                                                    (binding.header.alarmIcon).setVisibility(View.GONE);
                                                                                                                                                                                    (binding.header.alarmIcon).setVisibility(View.GONE);
                                                                                                                                                                                    (binding.header.logoIcon).setVisibility(View.VISIBLE);
                                                                                                                                                                                    (binding.header.settingsIcon).setVisibility(View.GONE);
                                                                                                                                                                                    (binding.header.menuIcon).setVisibility(View.GONE);
                                                                                                                                                                                    (binding.header.shareIcon).setVisibility(View.GONE);
                                                                                                                                                                                    (binding.header.backIcon).setVisibility(View.GONE);

                                                                                                                                                                                    // Arguments take precedence over stored values. A
                                                                                                                                                                                    // year above zero in the bundle means a date was
                                                                                                                                                                                    // passed in. A year of zero, from a missing key or a
                                                                                                                                                                                    // missing bundle, falls back to preferences.
                                                                                                                                                                                    int myday = 0, mymonth = 0, myyear = 0;
                                                                                                                                                                                    Bundle bundle = getArguments();
                                                                                                                                                                                    if (bundle != null) {
                                                                                                                                                                                        myday = bundle.getInt("birthday", 0);
                                                                                                                                                                                        mymonth = bundle.getInt("birthmonth", 0);
                                                                                                                                                                                        myyear = bundle.getInt("birthyear", 0);
                                                                                                                                                                                    }
                                                                                                                                                                                    if (myyear > 0) {
                                                                                                                                                                                        // setBirthDate also saves the date to preferences
                                                                                                                                                                                        // and shows the update button, so opening the screen
                                                                                                                                                                                        // with date arguments persists that date at once.
                                                                                                                                                                                        setBirthDate(myyear, mymonth, myday);
                                                                                                                                                                                    } else {
                                                                                                                                                                                        // When nothing is stored, the defaults are year
                                                                                                                                                                                        // 1900, month 1 and day 1. The month goes straight
                                                                                                                                                                                        // into Calendar.MONTH, which counts from 0, so these
                                                                                                                                                                                        // defaults are displayed as the first of February
                                                                                                                                                                                        // 1900. They are then written back to preferences by
                                                                                                                                                                                        // setBirthDate.
                                                                                                                                                                                        int day = prefs.getInt("birthday", 1);
                                                                                                                                                                                        int month = prefs.getInt("birthmonth", 1);
                                                                                                                                                                                        int year = prefs.getInt("birthyear", 1900);

                                                                                                                                                                                        setBirthDate(year, month, day);
                                                                                                                                                                                    }

                                                                                                                                                                                    // Hidden at creation; checkUser makes it visible
                                                                                                                                                                                    // again when a request is sent.
                                                                                                                                                                                    binding.progress.setVisibility(View.GONE);

                                                                                                                                                                                    // The defaults 170 and 70 apply only when the keys
                                                                                                                                                                                    // are absent. Through integerFormat with Italian
                                                                                                                                                                                    // grouping, a stored value of 1700 would display as
                                                                                                                                                                                    // "1.700", while 170 displays as "170".
                                                                                                                                                                                    int stature = prefs.getInt("userheight", 170);
                                                                                                                                                                                    int weight = prefs.getInt("userweight", 70);
                                                                                                                                                                                    int gender = prefs.getInt("gender", 1);
                                                                                                                                                                                    binding.weightInput.setText(
                                                                                                                                                                                            integerFormat.format(weight));

                                                                                                                                                                                    binding.heightInput.setText(
                                                                                                                                                                                            integerFormat.format(stature));
                                                                                                                                                                                    // A missing key yields an empty string and leaves
                                                                                                                                                                                    // the wallet field blank.
                                                                                                                                                                                    String accountKey = prefs.getString("walletKey", "");
                                                                                                                                                                                    binding.walletKey.setText(accountKey);
                                                                                                                                                                                    // Only the stored value 1 selects male. Every other
                                                                                                                                                                                    // number, including 0, checks the female box.
                                                                                                                                                                                    if (gender == 1) {
                                                                                                                                                                                        binding.checkMale.setChecked(true);
                                                                                                                                                                                        binding.checkFemale.setChecked(false);
                                                                                                                                                                                    } else {
                                                                                                                                                                                        binding.checkMale.setChecked(false);
                                                                                                                                                                                        binding.checkFemale.setChecked(true);
                                                                                                                                                                                    }
                                                                                                                                                                                    // The change listeners are attached after the
                                                                                                                                                                                    // initial setChecked calls, so filling the boxes
                                                                                                                                                                                    // from preferences does not trigger them.
                                                                                                                                                                                    binding.checkFemale.setOnCheckedChangeListener(new CheckChangeListener(this, 0));
                                                                                                                                                                                    // The click listeners share one class and differ
                                                                                                                                                                                    // only in the number passed with the fragment.
                                                                                                                                                                                    // Across this method the numbers 0 through 10 are
                                                                                                                                                                                    // each used once, on different views.
                                                                                                                                                                                    binding.savePhoto.setOnClickListener(new ProfileClickListener(this, 4));

                                                                                                                                                                                    binding.privacy.setOnClickListener(new ProfileClickListener(this, 5));

                                                                                                                                                                                    binding.privacyHelper.setOnClickListener(new ProfileClickListener(this, 6));
                                                                                                                                                                                    binding.actionButton.setOnClickListener(new ProfileClickListener(this, 7));
                                                                                                                                                                                    binding.checkMale.setOnCheckedChangeListener(new CheckChangeListener(this, 1));

                                                                                                                                                                                    binding.updateButton.setOnClickListener(new ProfileClickListener(this, 8));

                                                                                                                                                                                    (binding.header.alarmIcon)
                                                                                                                                                                                            .setImageResource(
                                                                                                                                                                                                    2131230856);
                                                                                                                                                                                    (binding.header.shareIcon).setVisibility(View.GONE);
                                                                                                                                                                                    (binding.header.menuIcon).setVisibility(View.GONE);
                                                                                                                                                                                    (binding.header.settingsIcon).setVisibility(View.GONE);
                                                                                                                                                                                    (binding.header.container).setVisibility(View.GONE);
                                                                                                                                                                                    (binding.header.droneIcon).setVisibility(View.GONE);
                                                                                                                                                                                    binding.accountImage.setOnClickListener(new ProfileClickListener(this, 9));

                                                                                                                                                                                    (binding.header.alarmIcon).setOnClickListener(new ProfileClickListener(this, 10));
                                                                                                                                                                                    binding.logoutEdit.setOnClickListener(new ProfileClickListener(this, 0));
                                                                                                                                                                                    binding.deleteAccount.setOnClickListener(new ProfileClickListener(this, 1));

                                                                                                                                                                                    // The birth date view gets a click listener here and
                                                                                                                                                                                    // a focus listener below, so it responds both to
                                                                                                                                                                                    // taps and to focus changes.
                                                                                                                                                                                    binding.birthDate.setOnClickListener(new ProfileClickListener(this, 2));

                                                                                                                                                                                    // The focus listeners use the numbers 0, 1 and 2 for
                                                                                                                                                                                    // height, weight and birth date respectively.
                                                                                                                                                                                    binding.heightInput.setOnFocusChangeListener(new ProfileFocusListener(this, 0));

                                                                                                                                                                                    binding.weightInput.setOnFocusChangeListener(new ProfileFocusListener(this, 1));
                                                                                                                                                                                    binding.birthDate.setOnFocusChangeListener(
                                                                                                                                                                                            new ProfileFocusListener(this, 2));
                                                                                                                                                                                    binding.statusCrypto.setOnClickListener(
                                                                                                                                                                                            new ProfileClickListener(this, 3));

                                                                                                                                                                                    // Returns the same root view that the binding wraps,
                                                                                                                                                                                    // so the binding and the fragment's view are one
                                                                                                                                                                                    // hierarchy.
                                                                                                                                                                                    return constraintLayout;
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup above returned null. getResourceName turns i into a name of
        // the form package:type/entry, so the message identifies the missing view rather than a
        // bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Runs on every return to the screen, not just the first, so the code below separates one-time
     * observer registration from work that is repeated.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // The drone icon's visibility follows the "droneactive" preference on each resume,
        // overriding the GONE set when the view was created.
        boolean activedrone = prefs.getBoolean("droneactive", false);
        if (activedrone) {
            binding.header.droneIcon.setVisibility(View.VISIBLE);
        } else {
            binding.header.droneIcon.setVisibility(View.GONE);
        }
        // Each read defaults to an empty string, so the length checks below treat a missing key
        // and a stored empty value the same way.
        String emailAddress = prefs.getString("myemail", "");
        String created = prefs.getString("created_at", "");
        String cityStr = prefs.getString("mycity", "");
        String nation = prefs.getString("mynation", "");
        String myWallet = prefs.getString("walletkey", "");
        // checkUser runs in both branches. The only difference is that a non-empty stored wallet
        // key also replaces the text of the wallet field.
        if (myWallet.length() == 0) {
            checkUser(username, emailAddress);
        } else {
            checkUser(username, emailAddress);
            binding.walletKey.setText(myWallet);
        }

        // If any of email, city or creation time is empty, only the username is shown and
        // checkUser is called a second time, so that resume queues two requests with the same
        // body. Otherwise the stored values fill the fields and only the earlier request is sent.
        if ((emailAddress.length() == 0) || (cityStr.length() == 0) || (created.length() == 0)) {
            binding.usernameText.setText(username);
            checkUser(username, emailAddress);
        } else {
            binding.email.setText(emailAddress);
            binding.city.setText(cityStr);
            binding.usernameText.setText(username);
            // Create a date
            Date myCreated = new Date();
            try {
                // A successful parse replaces the placeholder Date. If parse throws, the catch
                // only prints the stack trace, and memberSince keeps whatever text it already had.
                myCreated = dateTimeFormat.parse(created);
                CharSequence myCre = monthYearFormat.format(myCreated);
                binding.memberSince.setText(myCre);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Observers bound to a view lifecycle owner stay registered until that view is destroyed,
        // so registering on every resume would stack duplicates. firstResume is true only on the
        // first resume of each new view. After the view is destroyed and recreated, a new owner
        // appears and the two observers below are registered again for it.
        boolean firstResume = observedOwner != getViewLifecycleOwner();
        observedOwner = getViewLifecycleOwner();
        // The cast requires the session manager's repository to be a ParametriRepository; each
        // value it emits goes to LiveDataObserver 0.
        if (firstResume) ((ParametriRepository) viewModel.sessionManager.repository).observeParametri()
                .observe(getViewLifecycleOwner(), new LiveDataObserver(this, 0));

        UserDao userDao = (UserDao) viewModel.userRepository.dao;
        // acquire takes the SQL text and the number of bind arguments, here zero, since the query
        // selects every row without parameters.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * FROM user", 0);
        // The LiveData from createLiveData watches the "user" table. Whenever Room records a
        // change to that table, the DbQueryTask callable runs again and its result reaches
        // LiveDataObserver 1, while the view lifecycle is at least started.
        if (firstResume) ((RoomDatabase) userDao.database).getInvalidationTracker().createLiveData(new String[]{"user"}, new DbQueryTask(9, userDao, query))
                .observe(getViewLifecycleOwner(), new LiveDataObserver(this, 1));

        // statusData is created lazily and shared with the repository's resultData, so both refer to the
        // same object. Once set, it is reused on every later resume.
        if (viewModel.statusData == null) {
            UserRepository dm = viewModel.userRepository;
            if (dm.resultData == null) {
                dm.resultData = new MutableLiveData();
            }
            viewModel.statusData = (MutableLiveData) dm.resultData;
        }
        // Removing this owner's observers before adding one keeps exactly one observer from the
        // current view on statusData, so this pair can run on every resume. Because statusData is
        // the repository's resultData object, anything the repository posts there reaches
        // LiveDataObserver 2.
        viewModel.statusData.removeObservers(getViewLifecycleOwner());
        viewModel.statusData.observe(
                getViewLifecycleOwner(),
                new LiveDataObserver(this, 2));


    }


    /**
     * Runs after onCreateView and onViewCreated but before onResume, so viewModel is ready when
     * onResume needs it yet is still null throughout onCreateView.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The provider is scoped to this fragment, so the same ProfileViewModel instance is
        // returned across configuration changes and is cleared only when the fragment is destroyed
        // for good.
        viewModel = (ProfileViewModel) new ViewModelProvider((ViewModelStoreOwner) this).get(ProfileViewModel.class);
    }

    @Override
    public final void onViewCreated(
            View view, Bundle savedInstanceState) {

        // findNavController walks up from this view to the nearest navigation host. It throws
        // IllegalStateException if there is none, so this screen has to be shown inside a
        // navigation host.
        messageBar = Navigation.findNavController(view);
    }

    /**
     * Sends the username and email to the server and returns immediately; the reply is handled by
     * the two callback objects built below. The body is one JSON object with a single key whose
     * value is an array holding one object, for example {"signin258":[{"name":"u1","email":""}]}
     * for username "u1" and an empty email.
     */
    public final void checkUser(String username, String emailAddress) {

        ArrayList<Object> DirArrayList = new ArrayList<>();
        HashMap<String, Object> myvalmap = new HashMap<String, Object>();
        myvalmap.put("name", username);
        myvalmap.put("email", emailAddress);
        (DirArrayList).add(myvalmap);
        // The JSONArray is built from a list holding one map, and each map element is wrapped as a
        // JSON object, so the array contains exactly one object with the two fields.
        JSONArray jsonArray = new JSONArray(DirArrayList);
        JSONObject jSONObject1 = new JSONObject();
        // The key is a constant string and the value a JSONArray, so nothing here is something put
        // rejects, and the empty catch is not expected to run.
        try {
            jSONObject1.put("signin258", jsonArray);

        } catch (Exception e) {
        }
        // Shown before the request is queued; this method does not hide it again.
        binding.progress.setVisibility(View.VISIBLE);
        // Build the POST request
        Request jsObjRequest1 = new JsonPostRequest(1, "https://api.walkreward.example/checkuser.php", jSONObject1, new DispatchHelper(this, 5), new MultiTypeHandler(this, 7), 1);

        // With a 20000 ms initial timeout, one retry and a multiplier of 1.0, Volley adds timeout
        // times multiplier before the retry. The second attempt therefore waits up to 40000 ms,
        // about a minute in total before an error is delivered.
        jsObjRequest1.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));

        // queue the request
        app.requests.RequestQueues.getInstance(getContext()).add(jsObjRequest1);
    }


    /**
     * Starts three independent steps in order: a background task, an asynchronous sign-out and a
     * navigation. Navigation is issued at once, so the screen changes before sign-out has
     * completed. The completion listener is tied to the activity and is removed if that activity
     * stops first.
     */
    public static void logout(ProfiloFrag frag) {
        // run the task off the main thread
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // shutdown lets the task already submitted finish and then lets the single thread end,
        // with no further tasks accepted. Each call creates a new executor and thread.
        executor.execute(new WarmupRunnable(0));
        executor.shutdown();

        // authClient and getActivity are used without checks, so the fragment must be attached and
        // authClient assigned before this helper is called.
        frag.authClient.signOut()
                .addOnCompleteListener(frag.getActivity(), new AvatarPickListener(frag));

        // Both logout helpers navigate to the same destination id, passing no arguments.
        frag.messageBar.navigate(2131361991, null);
    }

    /**
     * Follows the same order as logout but runs WarmupRunnable 1 and handles sign-out completion
     * with an UploadCallback instead of an AvatarPickListener.
     */
    public static void logoutAndClear(ProfiloFrag frag) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new WarmupRunnable(1));
        executor.shutdown();
        frag.authClient.signOut()
                .addOnCompleteListener(frag.getActivity(), new UploadCallback(frag));
        frag.messageBar.navigate(2131361991, null);
    }

    /**
     * Writes zero to each stored tracking counter and position value. Each key keeps the type it
     * is written with here, because SharedPreferences getters throw ClassCastException when a key
     * holds a different type; reading "speed" with getInt, for example, would fail.
     */
    public static void resetPreferences(ProfiloFrag frag) {
        SharedPreferences.Editor editor = frag.prefs.edit();

        editor.putInt("hillup", 0);
        editor.putInt("hilldw", 0);
        editor.putFloat("speed", 0);
        editor.putFloat("parziale", 0);
        editor.putFloat("distanza", 0);
        editor.putFloat("latitude", 0);
        editor.putFloat("longitude", 0);

        editor.putLong("time_still", 0);
        editor.putLong("time_run", 0);
        editor.putLong("time_bike", 0);
        editor.putLong("time_walk", 0);
        editor.putLong("time_drive", 0);
        editor.putLong("time_edrive", 0);

        editor.putFloat("km_edrive", 0);
        editor.putFloat("km_drive", 0);
        editor.putFloat("km_run", 0);
        editor.putFloat("km_walk", 0);
        editor.putFloat("km_bike", 0);
        editor.putFloat("km_still", 0);
        editor.putInt("senttrack", 0);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // readers in this process see the zeros immediately and a failed disk write is not
        // reported to the caller.
        editor.apply();
    }

    /**
     * The month uses Calendar.MONTH numbering, which counts from 0. Calendar is lenient by
     * default, so out-of-range values roll over: month 1 with day 30 in a non-leap year becomes
     * day 2 of month 2, because that February has only 28 days.
     */
    public final void setBirthDate(int year, int month, int dayOfMonth) {
        // getInstance starts from the current moment, so the time of day keeps its current value;
        // only the date part reaches the formatted text.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // getDateInstance uses the default style and the device locale, not the Italian locale
        // field, so the text follows the device language.
        String dateString = DateFormat.getDateInstance().format(cal.getTime());

        // The values are saved under the same keys onCreateView reads, with the month still in
        // Calendar's zero-based form, so the next load passes them back unchanged.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("birthday", dayOfMonth);
        editor.putInt("birthmonth", month);
        editor.putInt("birthyear", year);
        editor.apply();
        binding.birthDate.setText(dateString);

        // The update button is shown on every call, including the call made while onCreateView
        // loads the stored or passed date, so it is visible as soon as the screen opens.
        binding.updateButton.setVisibility(View.VISIBLE);

    }
}
