/*
 * Handles incoming push-message intents on the IntentService worker thread, turns their extras
 * into one of three kinds of notification, and then releases the wake lock held by the receiver.
 * handleMessage picks the kind. An isCustom value of "true" gives a text notification that opens
 * BackActivity. Otherwise a message with an image_url ending in .png or .jpg gives a big-picture
 * notification linking to play_link, and any other message gives a custom RemoteViews layout.
 * Images are downloaded synchronously, which works here because the service does not run on the
 * main thread. Each notification gets a random id from 1 to 50, so a new one replaces any shown
 * notification that drew the same id.
 */
package com.cyvivel.fakeidcard.gcm_notification;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.cyvivel.fakeidcard.R;
import com.cyvivel.fakeidcard.activity.BackActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class GCMNotificationIntentService extends IntentService {

    public static int NOTIFICATION_ID = 1;
    public static int REQUESTCODE = 111222;

    private NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;
    public static final String TAG = "GCMIntentService";

    private NotificationManager notificationManager;

    public GCMNotificationIntentService() {
        // The name passed to IntentService is used for its worker thread.
        super("GcmIntentService");
    }

    @Override
    @SuppressLint("LongLogTag")
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        gcm.getMessageType(intent);

        if (!extras.isEmpty()) { // has effect of unparcelling Bundle

            // This runs on the worker thread, so the blocking downloads inside handleMessage do
            // not stall the UI.
            handleMessage(getApplicationContext(), extras);

            Log.i(TAG, "Received: " + extras.toString());
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * The branches are tested in order and only the first match posts anything. An extras bundle
     * with no message posts nothing in any branch.
     */
    private void handleMessage(Context mContext, Bundle data) {
        Bitmap remote_picture = null;
        NotificationCompat.BigPictureStyle notiStyle;

        int icon = R.mipmap.notification_icon;
        Random rand = new Random();
        // nextInt(50) returns 0 to 49, so n is 1 to 50, for example 0 + 1 = 1. n is the
        // notification id for whichever branch runs.
        int n = rand.nextInt(50) + 1;

        Log.i(TAG, "handleMessage:  DEVICE_ID");

        // "true".equalsIgnoreCase(null) is false, so a missing isCustom key falls through to the
        // image and layout branches.
        if ("true".equalsIgnoreCase(data.getString("isCustom"))) {
            if (data.getString("message") != null) {
                try {

                    notificationManager = (NotificationManager) mContext
                            .getSystemService(Context.NOTIFICATION_SERVICE);

                    Intent gotoIntent = new Intent(this, BackActivity.class);
                    gotoIntent.putExtra("fromNotification", true);
                    // The request code is 0 to 99. FLAG_UPDATE_CURRENT makes a new intent that
                    // draws the same code reuse the existing PendingIntent and replace its extras.
                    PendingIntent contentIntent = PendingIntent.getActivity(
                            mContext, (int) (Math.random() * 100), gotoIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                            mContext);
                    // The message is used as the title, the collapsed text and the expanded
                    // big-text body. The app name goes in the ticker and the launcher icon is the
                    // large icon.
                    Notification notification = mBuilder
                            .setSmallIcon(icon)
                            .setTicker(getString(R.string.app_name))
                            .setWhen(0)
                            .setAutoCancel(true)
                            .setContentTitle(data.getString("message"))
                            .setStyle(
                                    new NotificationCompat.BigTextStyle()
                                            .bigText(data.getString("message")))
                            .setContentIntent(contentIntent)

                            .setSound(
                                    RingtoneManager
                                            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setContentText(data.getString("message"))
                            .setColor(
                                    getResources().getColor(
                                            R.color.colorPrimary))
                            .setLargeIcon(
                                    BitmapFactory.decodeResource(
                                            getApplicationContext()
                                                    .getResources(),
                                            R.mipmap.ic_launcher)).build();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mBuilder.setSmallIcon(R.mipmap.notification_icon);
                    } else {
                        mBuilder.setSmallIcon(R.mipmap.notification_icon);
                    }

                    notification.flags = Notification.FLAG_AUTO_CANCEL;

                    notificationManager.notify(n, notification);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } else if (data.getString("message") != null
                && data.getString("image_url") != null && (data.getString("image_url").endsWith(".png") || data.getString("image_url").endsWith(".jpg"))) {
            try {

                Log.v("TAG_IMAGE", "" + data.getString("message"));
                Log.v("TAG_IMAGE", "" + data.getString("image_url"));
                Log.v("TAG_IMAGE", "" + data.getString("play_link"));

                String image_icon = data.getString("icon");
                String app_name = data.getString("app_name");


                notiStyle = new NotificationCompat.BigPictureStyle();
                notiStyle.setSummaryText(data.getString("message"));
                // Returns null if the icon download or decode fails, and the notification then has
                // no large icon.
                Bitmap bitmap = getBitmapFromURL(image_icon);
                try {
                    URL url = new URL(data.getString("image_url"));
                    // The cast throws ClassCastException if the content handler returns a
                    // non-stream object. Only the outer catch handles that, so no notification is
                    // posted.
                    InputStream content = (InputStream) url.getContent();
                    // decodeStream returns null for data it cannot decode. On an IOException
                    // remote_picture also stays null, so the big picture can be empty.
                    remote_picture = BitmapFactory.decodeStream(content);
                    content.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                notiStyle.bigPicture(remote_picture);

                notificationManager = (NotificationManager) mContext
                        .getSystemService(Context.NOTIFICATION_SERVICE);

                String app_link = data.getString("play_link");
                Intent gotoIntent = new Intent(Intent.ACTION_VIEW);
                // A missing play_link makes Uri.parse throw. The outer catch absorbs it and no
                // notification is posted.
                gotoIntent.setData(Uri.parse(app_link));
                PendingIntent contentIntent = PendingIntent.getActivity(
                        mContext, (int) (Math.random() * 100), gotoIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                        mContext);
                // setStyle is called twice, and the later call with notiStyle replaces the
                // BigTextStyle. The expanded view therefore shows the downloaded picture with the
                // message as its summary.
                Notification notification = mBuilder
                        .setSmallIcon(R.mipmap.notification_icon)
                        .setTicker(app_name)
                        .setWhen(0)
                        .setAutoCancel(true)
                        .setContentTitle(app_name)
                        .setStyle(
                                new NotificationCompat.BigTextStyle()
                                        .bigText(data.getString("message")))
                        .setContentIntent(contentIntent)

                        .setSound(
                                RingtoneManager
                                        .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentText(data.getString("message"))
                        .setColor(
                                getResources().getColor(
                                        R.color.colorPrimary))
                        .setLargeIcon(bitmap).setStyle(notiStyle).build();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mBuilder.setSmallIcon(R.mipmap.notification_icon);
                } else {
                    mBuilder.setSmallIcon(R.mipmap.notification_icon);
                }

                notification.flags = Notification.FLAG_AUTO_CANCEL;

                notificationManager.notify(n, notification);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        } else if (data.getString("message") != null) {
            // Built before the try block, then filled with the downloaded icon on the left, a
            // fixed download image on the right, the app name and the message.
            RemoteViews contentView = new RemoteViews(getPackageName(),
                    R.layout.notification_layout);
            try {

                Log.v("TAG_IMAGE", "" + data.getString("message"));
                Log.v("TAG_IMAGE", "" + data.getString("icon"));
                Log.v("TAG_IMAGE", "" + data.getString("play_link"));
                Log.v("TAG_IMAGE", "" + data.getString("app_name"));
                String image_icon = data.getString("icon");
                String app_name = data.getString("app_name");
                String message = data.getString("message");
                Bitmap bitmap = getBitmapFromURL(image_icon);
                contentView.setImageViewBitmap(R.id.imagenotileft, bitmap);
                contentView.setImageViewResource(R.id.imagenotiright,
                        R.mipmap.download);
                contentView.setTextViewText(R.id.title, app_name);
                contentView.setTextViewText(R.id.text, message);
                String app_link = data.getString("play_link");
                Intent gotoIntent = new Intent(Intent.ACTION_VIEW);
                gotoIntent.setData(Uri.parse(app_link));
                // Request code 0 with FLAG_UPDATE_CURRENT means every notification from this
                // branch shares one PendingIntent. Its data is replaced each time, so tapping an
                // older notification opens the newest play_link.
                PendingIntent pIntent = PendingIntent.getActivity(this, 0,
                        gotoIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(
                        this).setSmallIcon(R.mipmap.notification_icon)
                        .setTicker(app_name).setAutoCancel(true)
                        .setContentIntent(pIntent).setContent(contentView);

                NotificationManager notificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                notificationmanager.notify(n, builder.build());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Opens an HTTP connection, connects, and decodes the response stream into a Bitmap. It
     * returns null when any IOException occurs, including a malformed URL, or when the data cannot
     * be decoded. The call blocks, so it must not run on the main thread.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
        } catch (IOException e) {
            Log.i("vv", "getBitmapFromURL: "+e);
            e.printStackTrace();
        }
        return bitmap;
    }

}
