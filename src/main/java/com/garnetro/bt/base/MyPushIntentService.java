/*
 * Receives Umeng push messages and turns each into a system notification. onMessage parses the
 * intent's body extra as JSON into a UMessage and passes it to showNotification. That method reads
 * openWay from the message's extra object to choose the activity a tap opens, and passes the
 * extra's url to it. The posted notification takes its title, text and ticker from the UMessage
 * and goes out on channel 1. Any parse or lookup failure is logged, and no notification appears.
 */
package com.garnetro.bt.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.garnetro.bt.R;
import com.garnetro.bt.common.NewActivity;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.ContentDetailActivity;
import com.garnetro.bt.tab.home.VegatableArticalDetailActivity;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class MyPushIntentService extends UmengMessageService{

    private int notificationId = -1;
    private String pushBody;

    @Override
    public void onMessage(Context context, final Intent intent) {
        // The current time in milliseconds cast to int keeps only the low 32 bits and may be
        // negative; messages arriving at different moments get different ids, so they do not
        // replace each other.
        notificationId = (int)System.currentTimeMillis();
        try {
            pushBody = intent.getStringExtra("body");
            // A missing body extra or invalid JSON throws here, and the catch below drops the
            // message.
            UMessage uMessage = new UMessage(new JSONObject(pushBody));
            showNotification(uMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void showNotification(final UMessage msg) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; mBuilder posts to this channel by its id "1".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("1", "Channel1", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "1");
        int icon = R.mipmap.ic_launcher;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            icon = R.mipmap.beitaiicon;
        }
        try {
            JSONObject extra = msg.getRaw().getJSONObject("extra");
            // getJSONObject and getInt throw when extra or openWay is missing, and the catch then
            // skips the notification.
            int key = extra.getInt("openWay");
            // openWay 为 0 时不显示通知
            if (key != 0) {
                Intent intent = null;
                // Cases 1 to 5 each open a detail screen and pass extra.url under a different key;
                // for example, openWay 4 opens VideoDetailActivity with chiefNumber set to the
                // url. Case 99 opens NewActivity with no extra.
                switch (key) {
                    default:
                        break;
                    case 1:
                        intent = new Intent(getBaseContext(), ContentDetailActivity.class);
                        intent.putExtra("directoryNumber", extra.getString("url"));
                        break;
                    case 2:
                        //文章详情
                        intent = new Intent(getBaseContext(), ArticalDetailActivity.class);
                        intent.putExtra("directoryNumber", extra.getString("url"));
                        break;
                    case 3:
                        //促销活动,跳转到蔬果懒人蔬果文章详情
                        intent = new Intent(getBaseContext(), VegatableArticalDetailActivity.class);
                        intent.putExtra("promoteNumber", extra.getString("url"));
                        break;
                    case 4:
                        //视频详情
                        intent = new Intent(getBaseContext(), VideoDetailActivity.class);
                        intent.putExtra("chiefNumber", extra.getString("url"));
                        break;
                    case 5:
                        //打开h5页
                        intent = new Intent(getBaseContext(), WebViewClientActivity.class);
                        intent.putExtra("userId", extra.getString("url"));
                        break;
                    case 99:
                        intent = new Intent(getBaseContext(), NewActivity.class);
                        break;
                }

                Notification.Builder builder = new Notification.Builder(getBaseContext());
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                // service context, outside any task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                builder.setAutoCancel(true);
                builder.setSmallIcon(R.mipmap.beitaiicon);
                String title = extra.getString("title");
                String content = extra.getString("content");
                String ticker = extra.getString("content");
                builder.setTicker(ticker);
                builder.setContentTitle(title);
                builder.setContentText(content);
                Context applicationContext = getApplicationContext();
                // The VdsAgent calls around getActivity let the GrowingIO agent record the pending
                // intent before and after it is created.
                VdsAgent.onPendingIntentGetActivityShortBefore(applicationContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                // Every message uses request code 0 with FLAG_CANCEL_CURRENT, so each new
                // PendingIntent cancels the previous one and only the newest tap target stays
                // valid.
                PendingIntent contentIntent = PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                VdsAgent.onPendingIntentGetActivityShortAfter(applicationContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT, contentIntent);
                builder.setContentIntent(contentIntent);

                // The posted notification takes its text from the UMessage fields, opens
                // contentIntent when tapped, and clears itself once tapped.
                mBuilder.setContentTitle(msg.title)
                        .setContentText(msg.text)
                        .setTicker(msg.ticker)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(icon)
                        .setColor(Color.WHITE)
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder.setChannelId("1");
                }

                Notification nofycation = mBuilder.build();
                // Posting under the per-message id lets several notifications be shown at once.
                mNotificationManager.notify(notificationId, nofycation);
                VdsAgent.onNotify(mNotificationManager, notificationId, nofycation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
