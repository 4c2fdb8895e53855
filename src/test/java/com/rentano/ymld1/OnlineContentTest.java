/*
 * Tests online mode against an in-process HTTP server on a free local port. The server answers
 * every request with the status and body the test sets and counts the requests it gets. Before
 * each test, Constant is switched to online mode and pointed at the server. After each test the
 * server stops and bundled mode is restored. The cases are a list with two categories, a list with
 * one category, and a failed fetch or no network.
 */
package com.rentano.ymld1;

import static com.rentano.ymld1.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;


import com.rentano.ymld1.entity.ContentEntity;
import com.rentano.ymld1.util.Constant;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Online mode against a small HTTP server on 127.0.0.1 that stands in for the content host.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineContentTest {
	/**
	 * Two entries in two categories, one with a relative category image and one with an absolute
	 * one.
	 */
	private static final String TWO_CATEGORIES = "{\"contents\":["
			+ "{\"name\":\"Rivers\",\"path\":\"rivers.html\",\"category\":\"Nature\",\"category_image\":\"img/nature.png\"},"
			+ "{\"name\":\"Harbour\",\"path\":\"harbour.html\",\"category\":\"Towns\",\"category_image\":\"http://127.0.0.1:1/towns.png\"}]}";
	/**
	 * Two entries in one category. The second gives a type and an empty audio path, while the
	 * first leaves both out.
	 */
	private static final String ONE_CATEGORY = "{\"contents\":["
			+ "{\"name\":\"Rivers\",\"path\":\"rivers.html\",\"category\":\"Nature\"},"
			+ "{\"name\":\"Forests\",\"path\":\"forests.html\",\"category\":\"Nature\",\"type\":\"article\",\"path_mp3\":\"\"}]}";

	private HttpServer server;
	/**
	 * volatile because the server's handler thread reads what the test thread writes.
	 */
	private volatile int status = 200;
	private volatile String body;
	private final AtomicInteger requests = new AtomicInteger();

	@Before
	public void serveContent() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below to build the URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// A length of -1 tells the server there is no body, so the empty-body case sends a 200
			// with nothing to read.
			exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		// Both settings are statics read when an activity loads, so they must be set before
		// startMain.
		Constant.HTML_TYPE = 0;
		Constant.HTML_URL_ONLINE = "http://127.0.0.1:" + server.getAddress().getPort() + "/content.json";
	}

	@After
	public void stopServer() {
		server.stop(0);
		// Restores bundled mode so later tests in the same process read the bundled file.
		// HTML_URL_ONLINE is left pointing at the stopped server.
		Constant.HTML_TYPE = 1;
	}

	private static ContentEntity row(ListView list, int position) {
		return (ContentEntity) list.getAdapter().getItem(position);
	}

	@Test
	public void listShowsTheCategoriesOfTheServedFile() throws Exception {
		body = TWO_CATEGORIES;
		ListView list = contentList(startMain().get());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Nature", row(list, 0).getName());
		// A relative category image is resolved against a fixed base, while an absolute one,
		// checked next, is kept unchanged. Each category row carries its category's name and
		// image.
		assertEquals("http://testapp.example/yourwebviewmp3online3/img/nature.png", row(list, 0).getContentImange());
		assertEquals("Towns", row(list, 1).getName());
		assertEquals("http://127.0.0.1:1/towns.png", row(list, 1).getContentImange());
	}

	@Test
	public void oneCategoryShowsItsItemsAndATapOpensTheItem() throws Exception {
		body = ONE_CATEGORY;
		MainActivity main = startMain().get();
		ListView list = contentList(main);
		// With a single category, the list shows that category's items directly instead of a
		// category row.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Forests", row(list, 1).getName());

		ViewContentActivity detail = AppDriver.<ViewContentActivity>open(tapRow(main, list, 1)).get();
		// The detail screen's WebView loads the item's path joined to a fixed base.
		assertEquals("http://media-host.example/yourwebviewmp3online3/forests.html", loadedUrl(detail));
	}

	@Test
	public void failedFetchOrNoNetworkIsReported() throws Exception {
		// an error status with a page, then an empty body
		for (String[] failure : new String[][] { { "500", "Maintenance" }, { "200", "" } }) {
			status = Integer.parseInt(failure[0]);
			body = failure[1];
			// Records the toast count before the launch, so the wait ends only when a new toast
			// appears.
			final int toasts = ShadowToast.shownToastCount();
			Robolectric.buildActivity(MainActivity.class).setup();
			waitFor(() -> ShadowToast.shownToastCount() > toasts);
			assertEquals("Server Connection Error", ShadowToast.getTextOfLatestToast());
			// The same message must also appear as the title of an alert.
			assertEquals("Server Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		}

		int fetched = requests.get();
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the app must report it without contacting the server, which the
		// unchanged request count checks.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Robolectric.buildActivity(MainActivity.class).setup();
		// The message is expected as soon as setup returns, with no waiting.
		assertEquals("No Network Connection!!!", ShadowToast.getTextOfLatestToast());
		assertEquals(fetched, requests.get());
	}
}
