/*
 * Builds a registration screen that shows one of two layouts and a small map. onCreateView
 * inflates the layout, checks that every expected view is present, wraps twelve of them in a
 * RegisterBinding, and reads the "email", "ext_id" and "ext_type" arguments. A non-empty ext_type
 * shows extLayout, and otherwise defaultLayout is shown. onViewCreated adds a SupportMapFragment
 * through the activity's fragment manager, and onMapReady configures that map from stored
 * coordinates. onDestroyView removes the map fragment again. The click listeners, dialog callbacks
 * and worker thread receive this fragment plus an integer code, and they read or write its public
 * fields.
 */
package com.branotec.movecoin2.ui;

import app.callbacks.DialogClickListener;
import app.callbacks.DispatchTask;
import app.callbacks.GameViewModel;
import app.callbacks.RegisterClickListener;
import app.callbacks.TypedResponseHandler;

import app.prefs.PreferencesHelper;

import app.views.ViewFinder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelStoreOwner;

import com.branotec.movecoin2.utils.CustomFrameLayout;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.google.android.gms.maps.GoogleMap.OnCameraIdleListener;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.model.MapStyleOptions;

import soup.neumorphism.NeumorphButton;

import bindings.RegisterBinding;

import androidx.navigation.NavController;

import androidx.core.text.HtmlCompat;

import com.google.android.gms.maps.CameraUpdateFactory;

/**
 * Acts as both the map-ready callback and the camera-idle listener of the map it hosts, so both
 * callbacks arrive on this object.
 */
public class RegisterFragment extends Fragment implements OnMapReadyCallback, OnCameraIdleListener {

    // Views
    public RegisterBinding binding;
    /**
     * Null until onMapReady runs, because the map is delivered asynchronously after the map
     * fragment is added.
     */
    public GoogleMap map;
    /**
     * Created in onViewCreated only while null, then removed and set back to null in
     * onDestroyView, so each new view gets a fresh map fragment.
     */
    public SupportMapFragment mapFragment;
    /**
     * Holds the NavController found from the view hierarchy in onViewCreated; it is null before
     * that call.
     */
    public NavController windowInsets;
    /**
     * Loaded in onCreateView so it is ready when onMapReady later reads the stored coordinates.
     */
    public SharedPreferences preferences;
    /**
     * Holds the map's UiSettings, taken in onMapReady and used there to switch controls and
     * gestures off.
     */
    public UiSettings dispatchHelper;

    // Data
    public String extId;
    /**
     * Set from the "ext_type" argument with a default of "", and its length decides which of the
     * two layouts is shown.
     */
    public String extType;
    public String firstName = "";
    public String lastName = "";
    public String phone = "";
    public String password = "";
    /**
     * Both start at 0 and are public, so code outside this class can read or assign them.
     */
    public double latitude = 0, longitude = 0;
    public String street = "";
    public String city = "";
    /**
     * Starts empty but is replaced by the "email" argument whenever arguments exist, which gives
     * null if that key is absent.
     */
    public String email = "";
    public String zipCode = "";
    public boolean termsAccepted = false;
    public boolean marketingOptIn = false;
    public String country = "";
    public String region = "";
    public String address = "";
    public String postalCode = "";
    public String countryCode = "";
    /**
     * Both bounds start at 0 and are public fields with no use in this class.
     */
    public int minLength = 0, maxLength = 0;

    //Flusso singup senza EXT provider o singup dopo ext provider callback
    //Schermata default con input manuale oppure schermata predefinta da ext provider
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Passes false for attachToRoot because the fragment system adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(2131558667, container, false);

        // Every view of the layout must be present before the binding is built
        if ((Guideline) ViewFinder.findView(rootView, 2131362074) == null) {
            // Uses getResourceName so the exception message names the missing view's resource
            // entry instead of a bare integer.
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131362074));
        }

        if ((Guideline) ViewFinder.findView(rootView, 2131362075) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131362075));
        }

        // Unlike the checks that only test for presence, this view is kept in a local because it
        // is passed to the binding below.
        NeumorphButton nextButton = (NeumorphButton) ViewFinder.findView(rootView, 2131362193);
        if (nextButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131362193));
        }

        if ((TextView) ViewFinder.findView(rootView, 2131362777) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131362777));
        }

        if ((ImageView) ViewFinder.findView(rootView, 2131362927) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131362927));
        }

        ConstraintLayout defaultLayout = (ConstraintLayout) ViewFinder.findView(rootView, 2131362970);
        if (defaultLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131362970));
        }

        CustomFrameLayout mapFrameLayout = (CustomFrameLayout) ViewFinder.findView(rootView, 2131362978);
        if (mapFrameLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131362978));
        }

        if ((NeumorphButton) ViewFinder.findView(rootView, 2131363140) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363140));
        }

        if ((NeumorphButton) ViewFinder.findView(rootView, 2131363145) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363145));
        }

        if ((NeumorphButton) ViewFinder.findView(rootView, 2131363147) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363147));
        }

        if ((NeumorphButton) ViewFinder.findView(rootView, 2131363148) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363148));
        }

        if ((NeumorphButton) ViewFinder.findView(rootView, 2131363149) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363149));
        }

        if ((NeumorphButton) ViewFinder.findView(rootView, 2131363152) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363152));
        }

        if ((TextView) ViewFinder.findView(rootView, 2131363325) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363325));
        }

        ProgressBar pBar = (ProgressBar) ViewFinder.findView(rootView, 2131363334);
        if (pBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363334));
        }

        if ((ImageView) ViewFinder.findView(rootView, 2131363432) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363432));
        }

        if ((ImageView) ViewFinder.findView(rootView, 2131363439) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363439));
        }

        if ((TextInputEditText) ViewFinder.findView(rootView, 2131363565) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363565));
        }

        // The four text inputs are passed to the binding in this order, so the binding's input
        // fields follow first, second, third and fourth.
        TextInputEditText firstInput = (TextInputEditText) ViewFinder.findView(rootView,
                2131363566);
        if (firstInput == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363566));
        }

        TextInputEditText secondInput = (TextInputEditText) ViewFinder.findView(rootView,
                2131363568);
        if (secondInput == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363568));
        }

        TextInputEditText thirdInput = (TextInputEditText) ViewFinder.findView(rootView,
                2131363569);
        if (thirdInput == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363569));
        }

        TextInputEditText fourthInput = (TextInputEditText) ViewFinder.findView(rootView,
                2131363570);
        if (fourthInput == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363570));
        }

        if ((TextInputLayout) ViewFinder.findView(rootView, 2131363571) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363571));
        }

        if ((TextInputLayout) ViewFinder.findView(rootView, 2131363572) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363572));
        }

        if ((TextInputLayout) ViewFinder.findView(rootView, 2131363574) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363574));
        }

        if ((TextInputLayout) ViewFinder.findView(rootView, 2131363575) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363575));
        }

        if ((TextInputLayout) ViewFinder.findView(rootView, 2131363576) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363576));
        }

        NeumorphButton skipButton = (NeumorphButton) ViewFinder.findView(rootView, 2131363680);
        if (skipButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363680));
        }

        TextView termsTextView = (TextView) ViewFinder.findView(rootView, 2131363727);
        if (termsTextView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363727));
        }

        ConstraintLayout extLayout = (ConstraintLayout) ViewFinder.findView(rootView,
                2131363957);
        if (extLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363957));
        }

        if ((Guideline) ViewFinder.findView(rootView, 2131363958) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363958));
        }

        if ((Guideline) ViewFinder.findView(rootView, 2131363959) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363959));
        }

        // The cast holds only while the inflated layout's root is a ConstraintLayout, and any
        // other root type throws ClassCastException here.
        ConstraintLayout root = (ConstraintLayout) rootView;
        // The constructor takes the twelve views in a fixed order, and views that were only
        // checked above are not part of the binding.
        binding =
                new RegisterBinding(root, nextButton, defaultLayout, mapFrameLayout,
                        pBar, firstInput, secondInput, thirdInput, fourthInput,
                        skipButton, termsTextView, extLayout);
        // Read here rather than in onMapReady so the field is already set when the asynchronous
        // map callback arrives.
        this.preferences = PreferencesHelper.getPreferences(getContext());

        ((ProgressBar) binding.progressIndicator).setVisibility(View.GONE);

        // getArguments returns null when the fragment was created without a Bundle, and then the
        // data fields keep their defaults.
        Bundle extras = getArguments();
        if (extras != null) {
            email = extras.getString("email");
            extId = extras.getString("ext_id");
            // The two-argument getString returns "" both when the key is missing and when it maps
            // to null.
            extType = extras.getString("ext_type", "");
        }

        // For example, ext_type "google" has length 6, so defaultLayout is hidden and extLayout
        // shown; an empty ext_type hides extLayout and shows defaultLayout.
        if (extType.length() > 0) {
            ((ConstraintLayout) binding.defaultLayout).setVisibility(View.GONE);
            ((ConstraintLayout) binding.extLayout).setVisibility(View.VISIBLE);
        } else {
            ((ConstraintLayout) binding.defaultLayout).setVisibility(View.VISIBLE);
            ((ConstraintLayout) binding.extLayout).setVisibility(View.GONE);
        }

        ((NeumorphButton) binding.helpButton)
                .setOnClickListener(new RegisterClickListener(this, 0));

        ((NeumorphButton) binding.backButton)
                .setOnClickListener(new RegisterClickListener(this, 1));

        // Converts the HTML string resource into a Spanned in legacy mode, so its tags become
        // styled spans and link spans.
        Spanned registerNextButton =
                HtmlCompat.fromHtml(getResources().getString(2132018740), HtmlCompat.FROM_HTML_MODE_LEGACY);

        // LinkMovementMethod makes the link spans in the terms text respond to taps; without it
        // the links would display but not open.
        binding.termsText.setMovementMethod(LinkMovementMethod.getInstance());

        binding.termsText.setText(registerNextButton);

        // Returns the root that the binding wraps, which is the same view the checks above
        // searched.
        return root;
    }

    /**
     * Removes the map fragment with commitAllowingStateLoss, which does not throw if the
     * activity's state was already saved. The map was added to the activity's fragment manager,
     * not a child manager, so this removal is what detaches it when this view goes away.
     */
    @Override
    public void onDestroyView() {
        FragmentManager fm = this.getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.remove(this.mapFragment);
        transaction.commitAllowingStateLoss();
        this.mapFragment = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // ViewModelProvider scoped to this fragment returns the same GameViewModel instance for as
        // long as the fragment lives.
        GameViewModel viewModel =
                (GameViewModel) new ViewModelProvider((ViewModelStoreOwner) this).get(GameViewModel.class);

        FragmentManager fm = this.getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        GoogleMapOptions mapOptions = new GoogleMapOptions();
        // Ties the map's lifecycle to the fragment's view rather than the fragment itself.
        mapOptions.useViewLifecycleInFragment(true);
        // The null check keeps a second map fragment from being added while one from this view is
        // still present.
        if (this.mapFragment == null) {
            this.mapFragment = SupportMapFragment.newInstance(mapOptions);
            // Places the map inside contentFrame by using that view's id as the container, with no
            // tag.
            transaction.add(
                    ((CustomFrameLayout) binding.contentFrame).getId(),
                    this.mapFragment,
                    null
            );
            // commit schedules the add asynchronously, and getMapAsync then delivers the map later
            // through onMapReady on the main thread.
            transaction.commit();

            this.mapFragment.getMapAsync(this);
        }

        // Looks up the NavController from this view, which requires the view to sit inside a
        // navigation host.
        this.windowInsets = androidx.navigation.Navigation.findNavController(view);
    }

    /**
     * Runs DispatchTask with code 3 on a new background thread and returns without waiting for it
     * to finish.
     */
    public static void startWorker(RegisterFragment fragment) {
        Thread myThread = new Thread(new DispatchTask(fragment, 3));
        myThread.start();
    }

    /* Popop View con campi*/
    @SuppressLint("SetTextI18n")
    public static void showInfoDialog(RegisterFragment fragment, int mode) {

        // Builds the dialog on the fragment's activity, which must be attached when this static
        // helper is called.
        Dialog dialog_info = new Dialog(fragment.getActivity());
        dialog_info.setContentView(2131558490);
        Window window = dialog_info.getWindow();

        // Portrait uses full width and content height. In landscape the window is half the screen
        // width and 80% of its height, so a 2000x1000 px display gives a 1000x800 px dialog.
        if (fragment.getActivity().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            DisplayMetrics displayMetrics1 = fragment.getResources().getDisplayMetrics();
            int dialogWidth1 = (int) (displayMetrics1.widthPixels * 0.5);
            int dialogHeight1 = (int) (displayMetrics1.heightPixels * 0.8);

            dialog_info.getWindow()
                    .setLayout(dialogWidth1, dialogHeight1);
        }

        // center the dialog on screen
        window.setGravity(Gravity.CENTER);

        // The lookups that follow come after show(), and they find views from the content layout
        // set above.
        dialog_info.show();

        TextView dialogTitle = (TextView) dialog_info.findViewById(2131363775);
        TextView dialogMessage = (TextView) dialog_info.findViewById(2131362354);
        TextView dialogSubMessage = (TextView) dialog_info.findViewById(2131362540);
        TextView dialogButton = (TextView) dialog_info.findViewById(2131362207);

        // The sub-message stays hidden even though its text is filled in below, because setting
        // text does not change visibility.
        dialogSubMessage.setVisibility(View.GONE);

        String messageBody = fragment.getResources()
                .getString(2132018619);

        // The message body goes through the same legacy HTML parsing as the terms text, so markup
        // in that resource is rendered as styling.
        dialogMessage.setText(HtmlCompat.fromHtml(messageBody, HtmlCompat.FROM_HTML_MODE_LEGACY));
        dialogSubMessage.setText(fragment.getResources()
                .getString(2132018618));
        dialogButton.setText(fragment.getResources()
                .getString(2132018617));

        dialogTitle.setText(fragment.getResources()
                .getString(2132018620));

        // The listener receives the caller's mode, the fixed code 0 and the dialog itself, so its
        // behaviour depends on which mode the caller passed.
        dialogButton.setOnClickListener(new DialogClickListener(fragment, mode, 0, dialog_info));
    }

    /**
     * Configures the map as a mostly passive view: zoom, rotate and tilt gestures and every
     * on-screen control are turned off, while scroll gestures keep their default. A click handler
     * is then installed for taps.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        this.map = googleMap;

        // Registers this fragment for camera-idle events, although its onCameraIdle does nothing.
        this.map.setOnCameraIdleListener(this);
        this.dispatchHelper = this.map.getUiSettings();

        this.dispatchHelper.setZoomControlsEnabled(false);
        this.dispatchHelper.setCompassEnabled(false);
        this.dispatchHelper.setMapToolbarEnabled(false);
        this.dispatchHelper.setMyLocationButtonEnabled(false);
        this.dispatchHelper.setIndoorLevelPickerEnabled(false);
        this.dispatchHelper.setRotateGesturesEnabled(false);
        this.dispatchHelper.setTiltGesturesEnabled(false);
        this.dispatchHelper.setZoomGesturesEnabled(false);

        // Loads the map style JSON from a raw resource and applies it before the camera is
        // positioned.
        MapStyleOptions mapStyleOptions =
                MapStyleOptions.loadRawResourceStyle(this.getActivity(), 2131951616);
        this.map.setMapStyle(mapStyleOptions);

        // The coordinates are stored as floats and widened to double here. With nothing stored,
        // both default to 0, so the camera centres on 0,0.
        double latReg = preferences.getFloat("latitude", 0);
        double longReg = preferences.getFloat("longitude", 0);

        LatLng loc = new LatLng(latReg, longReg);
        // Zoom level 2 is a wide, world-scale view around the stored point.
        this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 2));

        // Taps on the map go to TypedResponseHandler with code 4, which receives this fragment.
        this.map.setOnMapClickListener(new TypedResponseHandler(this, 4));
    }

    /**
     * Required by OnCameraIdleListener. This fragment takes no action on it.
     */
    @Override
    public void onCameraIdle() {
    }
}
