package com.welverio.restkit;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Properties;

/**
 * An Asynchronous RestClient Request Task.
 */
public class RestClientRequestTask extends
		AsyncTask<Object, Void, Result> {
	/**
	 * Delegate.
	 */
	private RestClientRequestDelegate delegate;

	/**
	 * @param del the delegate to listen on.
	 */
	public RestClientRequestTask(final RestClientRequestDelegate del) {
		delegate = del;
	}

	/**
	 * Interface for a RestClientRequestDelegate.
	 */
	public interface RestClientRequestDelegate {
		/**
		 * Callback for starting a request.
		 */
		void requestStarted();
		/**
		 * Callback for cancelling a request.
		 */
		void requestCancelled();
		/**
		 * Callback for finishing a request.
		 * @param result request result
		 */
		void requestFinished(final Result result);
	}

	/**
	 * Runs on a background thread; the other callbacks run on the UI thread, so delegate methods
	 * may touch views.
	 */
	@Override
	protected Result doInBackground(final Object... args) {
		// Callers must pass exactly four arguments in this order: Operation, Uri, Properties
		// params, Properties headers; fewer throws ArrayIndexOutOfBoundsException, a wrong type
		// throws ClassCastException.
		RestClient.Operation op = (RestClient.Operation) args[0];
		Uri uri = (Uri) args[1];
		Properties params = (Properties) args[2];
		Properties headers = (Properties) args[3];

		return RestClientRequest.synchronousExecute(op, uri, params, headers);
	}

	/**
	 * When cancelled, onPostExecute is not called, so the delegate gets requestCancelled instead
	 * of requestFinished.
	 */
	@Override
	protected void onCancelled() {
		Log.d("RestClientRequest", "Cancelling request");
		if (delegate != null) {
			delegate.requestCancelled();
		}
	}

	@Override
	protected void onPostExecute(final Result result) {
		Log.d("RestClientRequest", "Finishing request");
		if (delegate != null) {
			delegate.requestFinished(result);
		}
	}

	@Override
	protected void onPreExecute() {
		Log.d("RestClientRequest", "Starting request");
		if (delegate != null) {
			delegate.requestStarted();
		}
	}
	
	
}
