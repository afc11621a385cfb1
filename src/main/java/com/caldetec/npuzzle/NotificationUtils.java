/*
 * Schedules and shows local reminder notifications. add sets one RTC wakeup alarm at 19:00 for
 * each day offset, and each alarm fires a broadcast back to this receiver carrying an id.
 * onReceive turns that id into a randomly chosen message and posts it. cancelAll clears shown
 * notifications and cancels pending alarms by rebuilding matching PendingIntents. Both add and
 * cancelAll set the static useDay field from the current hour to choose which offset row to use.
 */
package com.caldetec.npuzzle;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;
import java.util.Date;

public class NotificationUtils extends BroadcastReceiver {
    static int useDay = 0;
    /**
     * textA is used only for id 0, and textB for all other ids.
     */
    public static String textA[] = {
            "Tap here to start a new Number Puzzle challenge.",
            "Start a Number Puzzle game and exercise your brain!",
            "What's your highest score? It's time to renew it!",
            "Let's beat the highest score now!"
    };
    public static String textB[] = {
            "Hey, here are some puzzles waiting for you.",
            "Come back and try the latest levels!",
            "Long time no see! Come back and play all the challenges unlocked.",
            "Number Puzzle game is always here waiting for you."
    };

    /**
     * Day offsets from today, where the array index is the alarm id. Row 0 is used before 19:00
     * and includes today, giving ids 0 to 5. Row 1 is used from 19:00 on and starts tomorrow,
     * because today's slot has passed, giving ids 0 to 4.
     */
    static int[][] days = {
            {0,1,2,3,6,13},
            {1,2,3,6,13}
    };

    static String ColorStr = "#53c95b";

    public static String message(int i){
        if(0 == i){
            // Math.random is below 1, so the index stays between 0 and length - 1.
            int index = (int)( Math.random() * (double)(textA.length) );
            return textA[index];
        } else {
            int index = (int)( Math.random() * (double)(textB.length) );
            return textB[index];
        }
    }

    /**
     * Returns midnight at the start of today, in the default time zone, as epoch milliseconds.
     */
    public static long todayZero(){
        Calendar cal = Calendar.getInstance();
        Date date=new Date();
        cal.setTime(date);

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime().getTime();
    }

    public static void add(Context context){
        long zeroTickets = todayZero();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 19){
            useDay = 0;
        } else {
            useDay = 1;
        }
        // 通知时间，19:00
        for(int i = 0; i < days[useDay].length; i += 1) {
            // The trigger time is midnight plus 19 hours plus whole days, computed in long
            // arithmetic because of the L literals. For example, offset 2 gives zero + 67 h = zero
            // + 241,200,000 ms.
            long ticketes = zeroTickets + (19 + 24 * days[useDay][i]) * 60L * 60L * 1000L;
            Intent intent = new Intent(context, NotificationUtils.class).setAction(AndroidLauncher.class.getName())
                    .setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            // The id also serves as the PendingIntent request code, so each offset gets its own
            // alarm, and a later add with the same id replaces that alarm.
            intent.putExtra("id",i);
            int version = Build.VERSION.SDK_INT;
            PendingIntent pi = null;
            // FLAG_IMMUTABLE exists only from API 23, so older versions pass FLAG_UPDATE_CURRENT
            // alone.
            if (version >= 23) {
                pi = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pi = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            alarmManager.set(AlarmManager.RTC_WAKEUP, ticketes, pi);

            Log.i("Notification","send notify id="+i+"  Notification Time : " + new Date(ticketes));
        }
    }


    /**
     * Rebuilds an intent that matches the one add schedules for id i, with the same component,
     * action and request code. This match is what lets AlarmManager.cancel find the pending alarm,
     * and extras and flags play no part in it.
     */
    public static PendingIntent makePendingIntent(Context context, int i, int flag) {
        Intent intent = new Intent(context, NotificationUtils.class).setAction(AndroidLauncher.class.getName())
                .putExtra("id", i);
        return PendingIntent.getBroadcast(context, i, intent, flag);
    }

    public static void cancelAll(Context context) {
        getNotificationManager(context).cancelAll();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 19){
            useDay = 0;
        } else {
            useDay = 1;
        }
        // Alarms are cancelled id by id, using the row chosen from the current hour.
        for (int i = 0; i <= days[useDay].length; i += 1)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                alarmManager.cancel(makePendingIntent(context, i, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            else
                alarmManager.cancel(makePendingIntent(context, i, PendingIntent.FLAG_CANCEL_CURRENT));
            Log.i("Notification","cancel notify id="+i);
        }
    }

    private static NotificationManager getNotificationManager(Context context) {
        return ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent launchIntent = new Intent(context, AndroidLauncher.class);
        // A broadcast without an id defaults to 0 and so shows a textA message.
        int id = intent.getIntExtra("id",0);
        String messsage = message(id);
        Log.i("Notification","send message:" + messsage);
        notify(context,id, "NPuzzle", messsage);
    }

    static String channelID = "sol_1";
    static String channelName = "Sol";
    public void notify(Context context, int i, CharSequence title, CharSequence text){
        try{
            int version = Build.VERSION.SDK_INT;
            NotificationManager notificationManager = getNotificationManager(context);
            // From API 26 a notification channel is required. Creating it with the same id on
            // every call reuses the existing channel.
            if (version >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel=new NotificationChannel(channelID,
                        channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(notificationChannel);
                Notification.Builder builder = new Notification.Builder(context, channelID);
                Intent intent = new Intent(context, AndroidLauncher.class);

                PendingIntent contentIntent;
                if (version >= Build.VERSION_CODES.M) {
                    contentIntent = PendingIntent.getActivity(context, 0,
                            intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    contentIntent = PendingIntent.getActivity(context, 0,
                            intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

                 builder.setSmallIcon(R.drawable.ic_notification)
                        .setLargeIcon(bm)
                        .setContentIntent(contentIntent)
                        .setContentTitle(title)
                        .setContentText(text)
                        .setColor(Color.parseColor(ColorStr));
                Notification notification = builder.build();
                // The alarm id is used as the notification id, so a later notification with the
                // same id replaces the one on screen.
                notificationManager.notify(i, notification);
                Log.i("Notification","onReceive" + text);
            } else if (version >= Build.VERSION_CODES.LOLLIPOP) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                        new Intent(context, AndroidLauncher.class), PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setSmallIcon(R.drawable.ic_notification).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher)).setContentIntent(contentIntent).setContentTitle(title).setContentText(text).setColor(Color.parseColor(ColorStr));
                notificationManager.notify(i, builder.build());
            } else {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                        new Intent(context, AndroidLauncher.class), PendingIntent.FLAG_UPDATE_CURRENT);
                // Below API 21, no large icon or accent colour is set.
                builder.setSmallIcon(R.drawable.ic_launcher).setContentIntent(contentIntent).setContentTitle(title).setContentText(text);
                notificationManager.notify(i, builder.build());
                Log.i("Notification","onReceive" + text);
            }
        } catch (Exception e){

        }

    }
}
