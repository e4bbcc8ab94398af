/*
 * Drives RestClientRequestTask against a local HTTP server and an unreachable port, logging
 * callbacks as "s" for started, "c" for cancelled, and status plus body for finished.
 */
package com.welverio.restkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.net.Uri;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Properties;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RestKitTest implements RestClientRequestTask.RestClientRequestDelegate {
	private String log = "";

	private String run(final int port, final boolean cancel) throws Exception {
		var p = new Properties();
		p.setProperty("q", "1");
		var task = new RestClientRequestTask(this);
		task.execute(RestClient.Operation.PUT, Uri.parse("http://127.0.0.1:" + port), p, p).get();
		if (cancel) {
			task.cancel(true);
		}
		// Runs tasks queued on the main looper, so callbacks posted there reach log before it is
		// read.
		ShadowLooper.idleMainLooper();
		return log;
	}

	@Test
	public void finishes() throws Exception {
		var s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		s.createContext("/", ex -> {
			ex.sendResponseHeaders(201, 0);
			// Echoes the method, the URI and header q; because the same Properties serve as params
			// and headers, "PUT" + "/?q=1" + "1" gives the expected body.
			ex.getResponseBody().write((ex.getRequestMethod() + ex.getRequestURI()
					+ ex.getRequestHeaders().getFirst("q")).getBytes());
			ex.close();
		});
		s.start();
		assertEquals("s201PUT/?q=11", run(s.getAddress().getPort(), false));
		assertThrows(NullPointerException.class,
				() -> new RestClientRequestTask(this).onPostExecute(null));
		// With log null, the concat in requestStarted throws NullPointerException.
		log = null;
		assertThrows(NullPointerException.class, () -> run(1, false));
	}

	@Test
	public void cancelsOrFails() throws Exception {
		// Nothing is expected on port 1. Log carries over between runs, so the second run appends
		// "s-1…" after "sc".
		assertEquals("sc", run(1, true));
		assertEquals("scs-1", run(1, false).substring(0, 5));
	}

	public void requestStarted() {
		log = log.concat("s");
	}

	public void requestCancelled() {
		log += "c";
	}

	public void requestFinished(final Result result) {
		log += result.code() + result.body();
	}
}
