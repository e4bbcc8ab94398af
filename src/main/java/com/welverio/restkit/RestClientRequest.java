/*
 * Sends one blocking HTTP request built from uri, params and headers, and returns its status and
 * body text as a Result.
 */
package com.welverio.restkit;

import android.net.Uri;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

/**
 * A synchronous RestClient Request.
 */
public class RestClientRequest {
	/** Sends op to uri with params and headers; a failure gives code -1. */
	public static Result synchronousExecute(final RestClient.Operation op, final Uri uri,
			final Properties params, final Properties headers) {
		Uri.Builder b = uri.buildUpon();
		// Non-String entries throw ClassCastException here, outside the try, so no -1 Result is
		// returned.
		params.forEach((k, v) -> b.appendQueryParameter((String) k, (String) v));
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(b.toString()).openConnection();
			c.setRequestMethod(op.name());
			headers.forEach((k, v) -> c.setRequestProperty((String) k, (String) v));
			int code = c.getResponseCode();
			// A status of 400 and up reads the error stream, which may be null.
			InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
			return new Result(code, in == null ? "" : new String(in.readAllBytes()));
		} catch (Exception e) {
			return new Result(-1, e.toString());
		}
	}
}
