/*
 * Turns a server JSON reply into a TripSummary posted on the purchase view model's result
 * LiveData. An error field of 0 posts id 0 with the requested amount. A negative error posts id -1
 * with a fixed label, and a positive error posts nothing. A missing or non-integer field posts id
 * -1 with the exception message. onError is empty, so network errors post nothing.
 */
package app.callbacks;

import java.util.Objects;

import com.android.volley.VolleyError;
import app.tracking2.TripSummary;
import app.listeners.ClusterResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseResponseHandler implements ClusterResponseListener {
    public final int type;
    public final PurchaseViewModel listener;
    public final double amount;
    
    public PurchaseResponseHandler(PurchaseViewModel viewModel, double amount) {
        // Fixed at 1 and copied into the count of every summary posted.
        this.type = 1;
        this.listener = viewModel;
        this.amount = amount;
    }

    @Override
    public final void onResponse(JSONObject response) {
        PurchaseViewModel viewModel = this.listener;
        int responseType = this.type;
        Objects.toString(response);

        try {
            Objects.toString(response);
            int errorCode = response.getInt("error");
            TripSummary schedInfo;
            if (errorCode == 0) {
                schedInfo = new TripSummary();
                schedInfo.id = 0;
                schedInfo.distance = this.amount;
                schedInfo.count = responseType;
                // setValue requires the main thread, so this handler must be invoked there.
                viewModel.result.setValue(schedInfo);
            } else {
                // Positive codes return without posting, so observers get no result for them at
                // all.
                if (errorCode >= 0) {
                    return;
                }

                schedInfo = new TripSummary();
                schedInfo.id = -1;
                schedInfo.distance = 0.0;
                schedInfo.count = responseType;
                schedInfo.label = "Server error 7189";
                viewModel.result.setValue(schedInfo);
            }
        } catch (JSONException e) {
            e.getMessage();
            TripSummary failure = new TripSummary();
            failure.id = -1;
            failure.distance = 0.0;
            failure.count = responseType;
            failure.label = e.getMessage();
            viewModel.result.setValue(failure);
        }
    }

    @Override
    public final void onError(VolleyError error) { }
}
