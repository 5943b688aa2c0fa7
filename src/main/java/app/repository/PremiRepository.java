package app.repository;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.dialog.CallbackHandler;

/**
 * Server repository of the screens that post through a CallbackHandler and publish the parsed
 * answer: prizes and transactions (results, transactions), the day's tracks (tracks), cash-out and
 * home updates (result) and the summaries the parsers post to liveData. The view model that builds
 * it sets application or context and one of the handler fields; a screen that sends a request
 * creates the LiveData it then observes.
 */
public final class PremiRepository {
    public Application application;

    public Application context;

    public CallbackHandler handler;

    public CallbackHandler requestHandler;

    public CallbackHandler requestHelper;

    public CallbackHandler requester;

    public Object client;

    public CallbackHandler apiClient;

    public CallbackHandler lruCache;

    public MutableLiveData results;

    public MutableLiveData result;

    public MutableLiveData liveData;

    public MutableLiveData tracks;

    public MutableLiveData transactions;
}
