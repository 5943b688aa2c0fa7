/*
 * Shows a store screen with four fixed euro offers and, next to each, how many coins that sum buys
 * at the current euro rate. onCreateView checks every required child view, builds the binding,
 * sets up Italian-locale number formats, fills in the euro prices, wires the toolbar and the four
 * buy buttons to one listener class by index, and then calls fetchPrices. fetchPrices runs a
 * TaskDispatcher on a one-thread executor, waits for its string result and passes it to
 * applyPriceJson. applyPriceJson divides each euro amount by the rate found in the JSON and writes
 * the coin counts. onResume fetches again and attaches two observers once per view, using the view
 * model that onViewCreated obtained earlier.
 */
package com.branotec.movecoin2.ui;

import app.callbacks.PurchaseViewModel;
import app.callbacks.SatorStoreClickListener;
import app.callbacks.SatorStoreObserver;
import app.callbacks.TaskDispatcher;

import app.prefs.PreferencesHelper;

import app.views.ViewFinder;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.ViewModelProvider;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

import databinding.EmptyStateBinding;
import databinding.SatorStoreBinding;

import androidx.navigation.NavController;

import androidx.navigation.Navigation;

import app.tracking2.ParametriRepository;

public class SatorStoreFragment extends Fragment {
  /**
   * Built in onCreateView only after every required child view is found; applyPriceJson writes to
   * its coinAmount views, so prices cannot be applied before it is set.
   */
  public SatorStoreBinding binding;
  /**
   * Set in onViewCreated to the NavController that hosts this fragment's view.
   */
  public NavController viewHolder;
  public SharedPreferences prefs;
  /**
   * Raw string stored under "token" in the preferences, or empty when absent; userId is parsed
   * from it.
   */
  public String token;
  /**
   * Numeric form of token, or 0 when the token is not a decimal integer.
   */
  public int userId;
  /**
   * Fragment-scoped PurchaseViewModel from onViewCreated; onResume reads its storage and result,
   * so it must be set before the first resume.
   */
  public PurchaseViewModel viewModel;
  /**
   * The view lifecycle owner whose observers are already attached; onResume compares it with the
   * current owner so it registers only once per view.
   */
  private LifecycleOwner observedOwner;
  public Locale locale;
  /**
   * Italian grouping with no fraction digits.
   */
  public NumberFormat wholeNumberFormat;
  /**
   * Always exactly two fraction digits, so 5 shows as 5,00 in the euro prices.
   */
  public NumberFormat twoDecimalFormat;
  /**
   * Always exactly four fraction digits for coin counts, so 1000 shows as 1.000,0000.
   */
  public NumberFormat fourDecimalFormat;

  public SatorStoreFragment() {
    // Required empty public constructor
  }
  /**
   * Euro sums for the four offers, set to 5, 10, 20 and 50 in onCreateView; index k matches
   * euroPrice, coinAmount and buyButton number k+1.
   */
  public final double[] amounts = new double[4];
  /**
   * Coin counts for the same four slots, filled by applyPriceJson as amount divided by the euro
   * rate; they stay 0 until a rate has been parsed.
   */
  public final double[] convertedAmounts = new double[4];
  /**
   * Price request address whose coin id and currency code match the keys that applyPriceJson reads
   * from the response.
   */
  public final String priceUrl = "https://api.coingecko.com/api/v3/simple/price?ids=amp-token&vs_currencies=eur";

  /**
   * Blocks the calling thread until the task ends, then hands its string result to applyPriceJson.
   * Each call makes its own executor and shuts it down at the end, so the calls from onCreateView
   * and from onResume never share one.
   */
  public final void fetchPrices() {
    // Ottieni l'executor e avvia il task per ottenere i dati dal server.
    ExecutorService executor = Executors.newSingleThreadExecutor();
    // Uso Callable (e Future) per ottenere il risultato dal thread se possibile
    Future<?> result = executor.submit(new TaskDispatcher(this, 0));
    // The body runs at least once; get() blocks until the task ends, so it repeats only if the
    // wait is interrupted before the task is done.
    for(int pass = 0; pass == 0 || !result.isDone(); pass++){
      try{
        // get() returns the task's return value, which is cast to String; an exception thrown
        // inside the task arrives here as ExecutionException instead.
        applyPriceJson(0, (String) result.get());
      } catch(ExecutionException | InterruptedException e){
        e.printStackTrace();
        e.getMessage();
        // Passing -1 makes applyPriceJson skip all work, so after a failed task the coin amounts
        // keep their previous text.
        applyPriceJson(-1, e.getMessage());
      }
    }
    // Data & ora attuale:
    long currentTimeMillis = System.currentTimeMillis();
    // Lets the executor's single thread end once its task is finished; the executor accepts no
    // further tasks after this.
    executor.shutdown(); // Chiudi il ThreadPoolExecutor
  }

  /**
   * Updates the four coin amounts only when res is 0 and the text is non-null; any other input
   * leaves the screen unchanged. The response must be an object keyed by the coin id, whose value
   * holds the rate under the currency code.
   */
  public final void applyPriceJson(int res, @androidx.annotation.Nullable String jsonResult) {
    if(res == 0 && jsonResult != null){
      try{
        // -- PROCESSA IL RISULTATO --
        JSONObject root = new JSONObject(jsonResult);

        // -- PREZZI --
        // Importo in euro:
        String baseCur = "eur";
        String jsonCoin = "amp-token";
        // getJSONObject and getDouble throw JSONException when a key is missing or has the wrong
        // type; the catch below swallows it before any setText runs, so an error response changes
        // nothing on screen.
        JSONObject jsonEurRate = root.getJSONObject(jsonCoin);
        int fields = root.length();
        double eurRate = jsonEurRate.getDouble(baseCur);
        // Each offer's coin count is its euro sum divided by the euro price of one coin: with a
        // rate of 0.005, the 5 euro slot gives 5 / 0.005 = 1000 coins. A rate of 0 gives Infinity
        // rather than an exception, because this is double division.
        convertedAmounts[0] = amounts[0] / eurRate;
        convertedAmounts[1] = amounts[1] / eurRate;
        convertedAmounts[2] = amounts[2] / eurRate;
        convertedAmounts[3] = amounts[3] / eurRate;

        // Four decimals with Italian separators, so 1000 is shown as 1.000,0000.
        binding.coinAmount1.setText(fourDecimalFormat.format(convertedAmounts[0]));
        binding.coinAmount2.setText(fourDecimalFormat.format(convertedAmounts[1]));
        binding.coinAmount3.setText(fourDecimalFormat.format(convertedAmounts[2]));
        binding.coinAmount4.setText(fourDecimalFormat.format(convertedAmounts[3]));
      } catch(JSONException e){
        e.getMessage();
      }
    }
  }

  /**
   * Checks the required child views in nesting order, setting i to each ID just before looking it
   * up, so the final exception names the first view that is missing. Only the text views and the
   * toolbar child reach the binding; the image views and the guideline are checked for presence
   * but not kept.
   */
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle mSavedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(2131558673, container, false);
    int i = 2131362226;
    TextView textView = (TextView)ViewFinder.findChildViewById(view, 2131362226);
    if(textView != null){
      i = 2131362227;
      TextView textView2 = (TextView)ViewFinder.findChildViewById(view, 2131362227);
      if(textView2 != null){
        i = 2131362228;
        TextView textView3 = (TextView)ViewFinder.findChildViewById(view, 2131362228);
        if(textView3 != null){
          i = 2131362229;
          TextView textView4 = (TextView)ViewFinder.findChildViewById(view, 2131362229);
          if(textView4 != null){
            i = 2131362707;
            if(((ImageView)ViewFinder.findChildViewById(view, 2131362707)) != null){
              i = 2131362708;
              if(((ImageView)ViewFinder.findChildViewById(view, 2131362708)) != null){
                i = 2131362709;
                if(((ImageView)ViewFinder.findChildViewById(view, 2131362709)) != null){
                  i = 2131362710;
                  if(((ImageView)ViewFinder.findChildViewById(view, 2131362710)) != null){
                    i = 2131362940;
                    if(((ImageView)ViewFinder.findChildViewById(view, 2131362940)) != null){
                      i = 2131362941;
                      if(((ImageView)ViewFinder.findChildViewById(view, 2131362941)) != null){
                        i = 2131362942;
                        if(((ImageView)ViewFinder.findChildViewById(view, 2131362942)) != null){
                          i = 2131362943;
                          if(((ImageView)ViewFinder.findChildViewById(view, 2131362943)) != null){
                            i = 2131363646;
                            if(((ImageView)ViewFinder.findChildViewById(view, 2131363646)) != null){
                              i = 2131363647;
                              if(((ImageView)ViewFinder.findChildViewById(view, 2131363647)) != null){
                                i = 2131363648;
                                if(((ImageView)ViewFinder.findChildViewById(view, 2131363648)) != null){
                                  i = 2131363649;
                                  if(((ImageView)ViewFinder.findChildViewById(view, 2131363649)) != null){
                                    i = 2131363650;
                                    TextView textView5 = (TextView)ViewFinder.findChildViewById(view, 2131363650);
                                    if(textView5 != null){
                                      i = 2131363651;
                                      TextView textView6 = (TextView)ViewFinder.findChildViewById(view, 2131363651);
                                      if(textView6 != null){
                                        i = 2131363652;
                                        TextView textView7 = (TextView)ViewFinder.findChildViewById(view, 2131363652);
                                        if(textView7 != null){
                                          i = 2131363653;
                                          TextView textView8 = (TextView)ViewFinder.findChildViewById(view, 2131363653);
                                          if(textView8 != null){
                                            i = 2131363654;
                                            TextView textView9 = (TextView)ViewFinder.findChildViewById(view, 2131363654);
                                            if(textView9 != null){
                                              i = 2131363655;
                                              TextView textView10 = (TextView)ViewFinder.findChildViewById(view, 2131363655);
                                              if(textView10 != null){
                                                i = 2131363656;
                                                TextView textView11 = (TextView)ViewFinder.findChildViewById(view, 2131363656);
                                                if(textView11 != null){
                                                  i = 2131363657;
                                                  TextView textView12 = (TextView)ViewFinder.findChildViewById(view, 2131363657);
                                                  if(textView12 != null){
                                                    i = 2131363669;
                                                    if(((Guideline)ViewFinder.findChildViewById(view, 2131363669)) != null){
                                                      i = 2131363811;
                                                      // This child is bound as a nested EmptyStateBinding
                                                      // and passed into SatorStoreBinding together with
                                                      // the text views.
                                                      View h = ViewFinder.findChildViewById(view, 2131363811);
                                                      if(h != null){
                                                        EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(h);
                                                        // The inflated root is cast to ConstraintLayout; a
                                                        // root of any other type would throw
                                                        // ClassCastException here.
                                                        ConstraintLayout constraintLayout = (ConstraintLayout)view;
                                                        binding = new SatorStoreBinding(constraintLayout, textView, textView2, textView3, textView4,
                                                            textView5, textView6, textView7, textView8, textView9,
                                                            textView10, textView11, textView12, emptyStateBinding);
                                                        // SharedPreferences
                                                        PreferencesHelper.getPreferences(getActivity());
                                                        prefs = PreferencesHelper.getPreferences(getActivity());
                                                        // Legge il token
                                                        token = prefs.getString("token", "");
                                                        String oemail = prefs.getString("username", "");

                                                        // The stored token should be a decimal integer. An
                                                        // empty or missing token makes Integer.valueOf throw
                                                        // NumberFormatException, which is caught and leaves
                                                        // userId 0.
                                                        try {
                                                          this.userId = Integer.valueOf(token);
                                                        } catch (NumberFormatException e) {
                                                          this.userId = 0;
                                                        }

                                                        // With the Italian locale, '.' groups thousands and
                                                        // ',' marks decimals in all three formats below.
                                                        locale = Locale.ITALY;
                                                        this.wholeNumberFormat = NumberFormat.getInstance(locale);
                                                        wholeNumberFormat.setMaximumFractionDigits(0);
                                                        wholeNumberFormat.setMinimumFractionDigits(0);
                                                        this.twoDecimalFormat = NumberFormat.getInstance(locale);
                                                        twoDecimalFormat.setMaximumFractionDigits(2);
                                                        twoDecimalFormat.setMinimumFractionDigits(2);
                                                        this.fourDecimalFormat = NumberFormat.getInstance(locale);
                                                        fourDecimalFormat.setMaximumFractionDigits(4);
                                                        fourDecimalFormat.setMinimumFractionDigits(4);

                                                        // The four fixed offers must be set before
                                                        // fetchPrices at the end of this method, because
                                                        // applyPriceJson divides them by the rate.
                                                        amounts[0] = 5d;
                                                        amounts[1] = 10d;
                                                        amounts[2] = 20d;
                                                        amounts[3] = 50d;
                                                        // With the two-decimal format, 5 becomes "€ 5,00"
                                                        // and 50 becomes "€ 50,00".
                                                        binding.euroPrice1.setText("€ " + twoDecimalFormat.format(amounts[0]));
                                                        binding.euroPrice2.setText("€ " + twoDecimalFormat.format(amounts[1]));
                                                        binding.euroPrice3.setText("€ " + twoDecimalFormat.format(amounts[2]));
                                                        binding.euroPrice4.setText("€ " + twoDecimalFormat.format(amounts[3]));


                                                        ((ImageView)binding.toolbar.statusIcon).setVisibility(View.GONE);
                                                        ((ImageView)binding.toolbar.backButton).setImageResource(2131230856);
                                                        ((ImageView)binding.toolbar.badgeIcon).setVisibility(View.GONE);
                                                        ((ImageView)binding.toolbar.statusIcon).setVisibility(View.GONE);
                                                        ((ImageView)binding.toolbar.secondaryIcon).setVisibility(View.GONE);
                                                        // The title is hidden along with most toolbar icons;
                                                        // the back and action buttons are not hidden and get
                                                        // their listeners next.
                                                        binding.toolbar.titleView.setVisibility(View.GONE);
                                                        ((ImageView)binding.toolbar.extraIcon).setVisibility(View.GONE);

                                                        ((ImageView)binding.toolbar.backButton).setOnClickListener(new SatorStoreClickListener(this, 0));
                                                        ((ImageView)binding.toolbar.actionButton).setOnClickListener(new SatorStoreClickListener(this, 1));
                                                        // One listener class serves every control, and its
                                                        // second argument tells the controls apart: 0 is
                                                        // back, 1 is action, and 2 to 5 are the four buy
                                                        // buttons in slot order.
                                                        binding.buyButton1.setOnClickListener(new SatorStoreClickListener(this, 2));
                                                        binding.buyButton2.setOnClickListener(new SatorStoreClickListener(this, 3));
                                                        binding.buyButton3.setOnClickListener(new SatorStoreClickListener(this, 4));
                                                        binding.buyButton4.setOnClickListener(new SatorStoreClickListener(this, 5));
                                                        // Called only once binding, the formats and the
                                                        // amounts exist, since applyPriceJson needs all
                                                        // three. onResume calls fetchPrices again, so the
                                                        // first showing runs the price task twice.
                                                        fetchPrices();
                                                        // Reached only when every check passed; otherwise
                                                        // control falls through to the throw below.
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
    // Reached only after a lookup returned null; i then holds that view's ID, and getResourceName
    // turns it into a readable resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  /**
   * Attaches the observers on the first resume of each view and fetches prices on every resume;
   * viewModel must already be set, which onViewCreated does before any resume.
   */
  @Override
  public final void onResume() {
    super.onResume();
    // The observers are attached once per view, so a resume does not show the last purchase dialog again.
    boolean firstResume = observedOwner != getViewLifecycleOwner();
    observedOwner = getViewLifecycleOwner();
    // The cast requires storage.dataSource to be a ParametriRepository; its parameters LiveData
    // feeds observer index 0.
    if (firstResume) ((ParametriRepository)viewModel.storage.dataSource).observeParametri()
             .observe(getViewLifecycleOwner(), new SatorStoreObserver(this, 0));
    // Created on demand so that the observe call below never receives a null LiveData; because it
    // lives in the view model, it outlasts a recreated view.
    if(viewModel.result == null){
      viewModel.result = new MutableLiveData();
    }
    if (firstResume) viewModel.result.observe(getViewLifecycleOwner(), new SatorStoreObserver(this, 1));
    // Controlla il prezzo del gettone
     fetchPrices();
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    // Scoped to this fragment, so the same PurchaseViewModel comes back each time the view is
    // recreated while the fragment lives.
    viewModel = (PurchaseViewModel) new ViewModelProvider((ViewModelStoreOwner) this).get(PurchaseViewModel.class);
    // findNavController throws IllegalStateException if this view is not inside a navigation host.
    viewHolder = Navigation.findNavController(view);
  }
}
