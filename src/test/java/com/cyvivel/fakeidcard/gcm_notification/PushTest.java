/*
 * Tests that push messages through the same route the platform uses and then inspect the
 * notifications that get posted. Before each test a local HTTP server starts and returns the
 * launcher PNG for every path, so any image or icon URL in a message can be downloaded. deliver
 * sends the broadcast, runs the main looper so the receiver fires, builds the service from the
 * intent the receiver started, and calls onHandleIntent directly so the work finishes on the test
 * thread before the notifications are read. The tests cover a custom text message, a message with
 * a big picture, the plain custom layout, and a message with no text.
 */
package com.cyvivel.fakeidcard.gcm_notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyvivel.fakeidcard.R;
import com.cyvivel.fakeidcard.activity.BackActivity;
import com.cyvivel.fakeidcard.activity.GridActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Messages delivered as Android delivers GCM messages: an ordered RECEIVE broadcast to the
 * receiver, which starts the service that posts the notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    Application app;
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The path is relative to the working directory, so the tests must run from the module
        // folder.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap-mdpi/ic_launcher.png"));
        // Port 0 makes the system choose a free port, and backlog 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // URL.getContent gives a stream on Android; the host JVM does so only for types it
            // has no image handler for.
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            // The declared length matches the body exactly, so the client reads the whole PNG.
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        // Stops at once, with no grace period, so each test gets a fresh server.
        server.stop(0);
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Arguments come in key/value pairs; for example ("message", "Hi", "icon", u) sets the extras
     * message=Hi and icon=u, and an odd count throws at keysAndValues[i + 1].
     */
    List<Notification> deliver(String... keysAndValues) {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addCategory("com.cyvivel.fakeidcard").setPackage(app.getPackageName());
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Sent ordered with no required permission, as the platform delivers these messages.
        app.sendOrderedBroadcast(message, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver must have started exactly this service; if it started nothing, start is
        // null and the next line fails.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(GCMNotificationIntentService.class.getName(), start.getComponent().getClassName());
        GCMNotificationIntentService service = Robolectric.buildService(GCMNotificationIntentService.class, start).create().get();
        // Called directly rather than through the service's worker thread, so the notification is
        // posted before this method returns.
        service.onHandleIntent(start);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void customMessagePostsTextThatOpensTheAppsGrid() {
        // With isCustom set, the message text becomes the notification's body.
        Notification posted = deliver("isCustom", "true", "message", "New cards added").get(0);
        assertEquals("New cards added", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        // The notification opens BackActivity, which in turn has to start the app's grid screen.
        assertEquals(BackActivity.class.getName(), open.getComponent().getClassName());

        Activity back = Robolectric.buildActivity(BackActivity.class, open).setup().get();
        assertEquals(GridActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messageWithImagePostsThePictureAndOpensThePlayLink() {
        Notification posted = deliver("message", "Try this", "image_url", url("/picture.png"), "icon", url("/icon.png"),
                "app_name", "Other app", "play_link", "market://details?id=other.app").get(0);
        // An image_url leads to a big-picture notification, which carries the message as its
        // summary text.
        assertNotNull(posted.extras.get(Notification.EXTRA_PICTURE));
        assertEquals("Try this", posted.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=other.app", open.getDataString());
    }

    @Test
    public void plainMessagePostsTheCustomLayout() {
        Notification posted = deliver("message", "Try this", "icon", url("/icon.png"), "app_name", "Other app",
                "play_link", "market://details?id=other.app").get(0);
        // Without image_url the notification uses the custom layout; apply inflates it so its
        // title and text can be read.
        assertEquals(R.layout.notification_layout, posted.contentView.getLayoutId());
        View shown = posted.contentView.apply(app, null);
        assertEquals("Other app", ((TextView) shown.findViewById(R.id.title)).getText().toString());
        assertEquals("Try this", ((TextView) shown.findViewById(R.id.text)).getText().toString());
        assertEquals("market://details?id=other.app", shadowOf(posted.contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void messageWithoutTextPostsNothing() {
        // A message with no text posts nothing, even when it has an image.
        assertTrue(deliver("isCustom", "true", "image_url", url("/picture.png")).isEmpty());
    }
}
