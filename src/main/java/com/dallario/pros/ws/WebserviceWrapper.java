/*
 * Lets a screen make one web call without blocking the main thread. call checks connectivity,
 * shows the progress dialog and starts a WebserviceCaller. On a worker thread, that caller picks
 * the url, either the one given or the apiCode's, and chooses POST or GET. Back on the main
 * thread, it passes the body or the exception to the listener. A wrapper holds one listener and
 * one optional request, so several calls made through it share both.
 */
package com.dallario.pros.ws;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.dallario.pros.model.RequestParent;
import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.Utility;

/**
 * Runs one web service call off the main thread and hands its body, or its exception, to the
 * listener on the main thread with the apiCode it was started with.
 */
public class WebserviceWrapper {

    /**
     * For each call, either object is the body and error is null, or object is null and error is
     * the exception.
     */
    public interface WebserviceResponse {
        void onResponse(int apiCode, Object object, Exception error);
    }

    private final Context context;
    /**
     * Is null with the two-argument constructor. It is sent only when the target is a delegate
     * url.
     */
    private final RequestParent requestParent;
    private final WebserviceResponse webserviceResponse;

    public WebserviceWrapper(Context context, WebserviceResponse webserviceResponse) {
        this(context, null, webserviceResponse);
    }

    public WebserviceWrapper(Context context, RequestParent requestParent, WebserviceResponse webserviceResponse) {
        this.context = context;
        this.requestParent = requestParent;
        this.webserviceResponse = webserviceResponse;
    }

    /**
     * Makes the call behind a progress dialog showing progress, or tells that the network is off.
     * With no url, the url is the apiCode's. The context must be an Activity.
     */
    public void call(String progress, String url, int apiCode) {
        if (Utility.isConnected(context)) {
            // The progress dialog stays up after the call ends until Utility.dismissProgressDialog
            // is called. Nothing in this class calls it.
            Utility.setProgressDialog(context, progress);
            new WebserviceCaller(url).execute(apiCode);
        } else {
            // With no network, nothing is started and the listener is never called.
            Utility.showSingleButtonPopupWindow((Activity) context, AppConstant.INTERNET_CONNECTION_MESSAGE);
        }
    }

    /**
     * The url of an apiCode, for the callers that give none.
     */
    static String getUrl(int apiCode) {
        switch (apiCode) {
            case AppConstant.NUM_GET_STATES:
                return AppConstant.URL_GET_STATES;
            case AppConstant.NUM_FORGOT_PASSWORD:
                return AppConstant.URL_FORGOT_PASSWORD;
            case AppConstant.NUM_SEND_SMS:
                return AppConstant.URL_SEND_SMS;
            default:
                // This exception is thrown inside doInBackground, so the listener receives it as
                // the error, not as a crash.
                throw new IllegalArgumentException("No url for api code " + apiCode);
        }
    }

    public class WebserviceCaller extends AsyncTask<Integer, Void, Object> {

        private final String url;
        /**
         * Set on the worker thread and read in onPostExecute. AsyncTask makes doInBackground's
         * writes visible there.
         */
        private int apiCode;

        public WebserviceCaller() {
            this(null);
        }

        public WebserviceCaller(String url) {
            this.url = url;
        }

        /**
         * The delegate service takes the request posted as JSON; the others are read with GET.
         */
        @Override
        protected Object doInBackground(Integer... apiCodes) {
            apiCode = apiCodes[0];
            try {
                // A url given to the constructor takes priority over the apiCode's url.
                String target = url != null ? url : getUrl(apiCode);
                if (target.startsWith(AppConstant.DELEGATE_BASE_URL)) {
                    return WebserviceConnector.post(target, requestParent);
                }
                return WebserviceConnector.get(target);
            } catch (Exception e) {
                return e;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result instanceof Exception) {
                webserviceResponse.onResponse(apiCode, null, (Exception) result);
            } else {
                webserviceResponse.onResponse(apiCode, result, null);
            }
        }
    }
}
