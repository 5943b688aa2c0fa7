/*
 * Shows a settings screen. onCreateView checks each required child view and stores the needed text
 * views and the toolbar binding in a SettingNewBinding. It also prepares Italian-locale number
 * formats and Google Sign-In options, hides most toolbar icons and wires seven controls to one
 * listener class, numbered 0 to 6. onViewCreated finds the NavController and onActivityCreated
 * obtains the view model. onResume then attaches two SettingObserver instances once per view: one
 * on the parameters repository and one on a Room live count of livetrack rows whose upload column
 * is 0.
 */
package com.branotec.movecoin2.ui;

import app.callbacks.DualRepoViewModelFactory;
import app.callbacks.SettingClickListener;
import app.callbacks.SettingObserver;

import app.prefs.PreferencesHelper;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.views.ViewFinder;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import androidx.lifecycle.ViewModelProvider;

import java.text.NumberFormat;
import java.util.Locale;

import databinding.EmptyStateBinding;

import androidx.navigation.NavController;

import androidx.navigation.Navigation;

import app.tracking2.ApiRepository;
import app.tracking2.ParametriRepository;
import app.databinding.SettingNewBinding;
import app.tracking2.QueryCallable;

public class SettingNewFragment extends Fragment {
  /**
   * Used here only as a holder for the six text views and the toolbar binding assigned in
   * onCreateView.
   */
  public SettingNewBinding binding;
  /**
   * Set in onViewCreated to the NavController that hosts this view.
   */
  public NavController viewHolder;
  public SharedPreferences prefs;
  /**
   * Fragment-scoped DualRepoViewModelFactory from onActivityCreated; onResume reads its repository
   * and dataStore.
   */
  public DualRepoViewModelFactory viewModel;
  public Locale locale;
  /**
   * Italian-locale format with no fraction digits.
   */
  public NumberFormat wholeNumberFormat;
  /**
   * Italian-locale format with exactly two fraction digits, so 3 shows as 3,00.
   */
  public NumberFormat twoDecimalFormat;
  /**
   * View lifecycle owner whose observers are already attached; a mismatch in onResume marks a new
   * view.
   */
  private LifecycleOwner observedOwner;


  /**
   * Looks up each required child view in nesting order, setting i to the ID about to be checked so
   * that the final exception names the first one missing. Only some of the found text views are
   * kept; the rest, along with the image view and the inner layout, are checked for presence only.
   */
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(2131558678, container, false);
    int i = 2131361855;
    if(((TextView)ViewFinder.findChildViewById(view, 2131361855)) != null){
      i = 2131362044;
      if(((TextView)ViewFinder.findChildViewById(view, 2131362044)) != null){
        i = 2131362302;
        if(((TextView)ViewFinder.findChildViewById(view, 2131362302)) != null){
          i = 2131362303;
          TextView textView = (TextView)ViewFinder.findChildViewById(view, 2131362303);
          if(textView != null){
            i = 2131362554;
            if(((TextView)ViewFinder.findChildViewById(view, 2131362554)) != null){
              i = 2131362730;
              if(((ImageView)ViewFinder.findChildViewById(view, 2131362730)) != null){
                i = 2131362845;
                if(((ConstraintLayout)ViewFinder.findChildViewById(view, 2131362845)) != null){
                  i = 2131362911;
                  if(((TextView)ViewFinder.findChildViewById(view, 2131362911)) != null){
                    i = 2131363175;
                    TextView textView2 = (TextView)ViewFinder.findChildViewById(view, 2131363175);
                    if(textView2 != null){
                      i = 2131363301;
                      TextView textView3 = (TextView)ViewFinder.findChildViewById(view, 2131363301);
                      if(textView3 != null){
                        i = 2131363302;
                        if(((TextView)ViewFinder.findChildViewById(view, 2131363302)) != null){
                          i = 2131363325;
                          TextView textView4 = (TextView)ViewFinder.findChildViewById(view, 2131363325);
                          if(textView4 != null){
                            i = 2131363403;
                            TextView textView5 = (TextView)ViewFinder.findChildViewById(view, 2131363403);
                            if(textView5 != null){
                              i = 2131363404;
                              if(((TextView)ViewFinder.findChildViewById(view, 2131363404)) != null){
                                i = 2131363684;
                                if(((TextView)ViewFinder.findChildViewById(view, 2131363684)) != null){
                                  i = 2131363774;
                                  if(((TextView)ViewFinder.findChildViewById(view, 2131363774)) != null){
                                    i = 2131363811;
                                    View h = ViewFinder.findChildViewById(view, 2131363811);
                                    if(h != null){
                                      EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(h);
                                      ConstraintLayout constraintLayout = (ConstraintLayout)view;
                                      // The binding's fields hold views whatever their names:
                                      // textView3 goes into both dataSource and countText, and the
                                      // same toolbar binding goes into both intArrayC and header.
                                      SettingNewBinding parametriRepository = new SettingNewBinding();
                                      parametriRepository.database = textView;
                                      parametriRepository.intArrayA = textView2;
                                      parametriRepository.dataSource = textView3;
                                      parametriRepository.trackDao = textView4;
                                      parametriRepository.intArrayB = textView5;
                                      parametriRepository.intArrayC = emptyStateBinding;
                                      parametriRepository.header = emptyStateBinding;
                                      parametriRepository.countText = textView3;
                                      // Looked up a second time; the earlier check on the same ID
                                      // already proved it is non-null.
                                      parametriRepository.notificText = (TextView)ViewFinder.findChildViewById(view, 2131362911);
                                      binding = parametriRepository;
                                      // SharedPreferences
                                      prefs = PreferencesHelper.getPreferences(getActivity());
                                      locale = Locale.ITALY;
                                      wholeNumberFormat = NumberFormat.getInstance(locale);
                                      wholeNumberFormat.setMaximumFractionDigits(0);
                                      wholeNumberFormat.setMinimumFractionDigits(0);
                                      twoDecimalFormat = NumberFormat.getInstance(locale);
                                      twoDecimalFormat.setMaximumFractionDigits(2);
                                      twoDecimalFormat.setMinimumFractionDigits(2);
                                      // Legge il token
                                      String token = prefs.getString("token", "");
                                      String email = prefs.getString("username", "");

                                      Bundle bundle = getArguments();

                                      // Opzioni di accesso Google con ID token ed email
                                      GoogleSignInOptions gso1 = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                          .requestIdToken(getResources().getString(2132018201))
                                          .requestEmail()
                                          .build();
                                      // Builds a sign-in client from options that request an ID
                                      // token for the server client ID held in a string resource,
                                      // plus the user's email.
                                      GoogleSignIn.getClient(getActivity(), gso1);
                                      ((ImageView)((EmptyStateBinding)binding.intArrayC).backButton).setImageResource(2131230856);
                                      ((ImageView)((EmptyStateBinding)binding.intArrayC).badgeIcon).setVisibility(View.GONE);
                                      ((ImageView)((EmptyStateBinding)binding.intArrayC).statusIcon).setVisibility(View.GONE);
                                      ((ImageView)((EmptyStateBinding)binding.intArrayC).secondaryIcon).setVisibility(View.GONE);
                                      ((ImageView)((EmptyStateBinding)binding.intArrayC).badgeIcon).setVisibility(View.GONE);
                                      ((ImageView)((EmptyStateBinding)binding.intArrayC).extraIcon).setVisibility(View.GONE);

                                      ((ImageView)((EmptyStateBinding)binding.intArrayC).backButton).setOnClickListener(new SettingClickListener(this, 0));
                                      ((ImageView)((EmptyStateBinding)binding.intArrayC).actionButton).setOnClickListener(new SettingClickListener(this, 1));
                                      ((ImageView)((EmptyStateBinding)binding.intArrayC).backIcon).setOnClickListener(new SettingClickListener(this, 2));
                                      ((TextView)binding.database).setOnClickListener(new SettingClickListener(this, 3));
                                      ((TextView)binding.trackDao).setOnClickListener(new SettingClickListener(this, 4));
                                      ((TextView)binding.notificText).setOnClickListener(new SettingClickListener(this, 5));
                                      ((TextView)binding.intArrayA).setOnClickListener(new SettingClickListener(this, 6));
                                      ((TextView)binding.intArrayB).setText("5.0.08");

                                      // Reached only after every check passed and all listeners
                                      // are set; otherwise control falls through to the throw.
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
    // Reached only after a failed lookup; getResourceName turns the ID in i into a readable
    // resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    // findNavController throws IllegalStateException if this view is not inside a navigation host.
    viewHolder = Navigation.findNavController(view);
  }
  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Assigned here, before onResume reads viewModel.repository and viewModel.dataStore.
    viewModel = (DualRepoViewModelFactory) new ViewModelProvider((ViewModelStoreOwner) this).get(DualRepoViewModelFactory.class);
  }
  /**
   * getViewLifecycleOwner() is valid only while the fragment's view exists, so both registrations
   * below depend on onResume running after onCreateView. Both are made on the first resume of
   * each view only, so later resumes add no further observers.
   */
  @Override
  public final void onResume() {
    super.onResume();
    // getViewLifecycleOwner gives a new owner for each created view, so this is true on the first
    // resume after onCreateView and false on later ones.
    boolean firstResume = observedOwner != getViewLifecycleOwner();
    observedOwner = getViewLifecycleOwner();
    // The cast requires repository.dataSource to be a ParametriRepository; its parameters LiveData
    // feeds observer index 0.
    if (firstResume) ((ParametriRepository)viewModel.repository.dataSource).observeParametri()
        .observe(getViewLifecycleOwner(), new SettingObserver(this, 0));

    // Conta le righe livetrack non ancora caricate
    ApiRepository apiRepository = viewModel.dataStore.apiRepository;
    // The query has no bind arguments, so acquire is given 0 as the argument count.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(*) FROM livetrack  where upload=0", 0);
    // createLiveData reruns the query through QueryCallable whenever Room reports a write to the
    // livetrack table, so observer index 1 receives a fresh count after each change there.
    if (firstResume) ((RoomDatabase)apiRepository.database).getInvalidationTracker().createLiveData(new String[]{"livetrack"}, new QueryCallable(apiRepository, query, 3))
        .observe(getViewLifecycleOwner(), new SettingObserver(this, 1));

  }

}
