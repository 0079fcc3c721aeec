/*
 * Runs as a started service that receives sensor events and pushes each reading into the
 * MainActivity reached through activityRef, writing its views, cached text fields and graph
 * series. Below Android 13, onCreate puts the service in the foreground with a low-importance
 * notification whose text onSensorChanged later replaces under the same id, 123. On Android 13 and
 * above no notification manager or builder is created, so those updates are skipped. onCreate also
 * acquires a partial wake lock and registers a screen-on receiver, and onDestroy undoes each of
 * these in its own try block. Events are throttled to about one every half second and guarded by
 * the activity's updating flag, then routed by sensor type.
 */
package com.eltatra.ss;

import holders.ActivityHolder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationCompat;

import components.StepBroadcastReceiver;
import components.LocalBinder;

import com.jjoe64.graphview.series.DataPoint;
import com.samsung.android.sdk.motion.Smotion;
import com.samsung.android.sdk.motion.SmotionPedometer;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;

public class sensorService extends Service
        implements SensorEventListener {
    public NotificationManager notificationManager = null;
    public NotificationCompat.Builder notificationBuilder = null;
    /**
     * Stays null until something else sets it; onSensorChanged does nothing while it is null.
     */
    public ActivityHolder activityRef = null;
    public PowerManager.WakeLock wakeLock;
    public StepBroadcastReceiver statusReceiver = null;
    public StepBroadcastReceiver screenReceiver = null;
    public final Handler handler = null;
    public SmotionPedometer pedometer;
    public SensorManager sensorManager = null;
    /**
     * Returned from every onBind call, so each client gets the same binder.
     */
    public final LocalBinder binder = new LocalBinder(this);

    public Smotion smotionService;

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Accuracy changes are not used.
    }

    @Override
    public final void onCreate() {
        // The notification manager and builder exist only below Android 13, and onSensorChanged
        // checks both for null before updating the notification.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            this.notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build();
                    NotificationChannel channel =
                            new NotificationChannel("ss_noti_low", this.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
                    channel.setDescription(this.getString(R.string.app_name) + " Notification");
                    if (this.notificationManager != null) {
                        channel.setVibrationPattern(
                                new long[]{0, 0, 0, 0, 0, 0, 0, 0, 0});
                        channel.enableLights(false);
                        channel.setShowBadge(false);
                        channel.setBypassDnd(false);
                        channel.setSound(null, audioAttributes);
                        this.notificationManager.createNotificationChannel(channel);
                    }
                } catch (Exception ignored) {
                }
            }

            this.notificationBuilder = new NotificationCompat.Builder(this, "ss_noti_low");
            // Together with the channel settings, ONLY_ALERT_ONCE keeps repeated notify calls with
            // id 123 from alerting again.
            this.notificationBuilder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
            Intent notificationIntent = new Intent();
            notificationIntent.setClass(this.getApplicationContext(), MainActivity.class);
            // These flags bring an existing MainActivity to the top instead of stacking a new one
            // when the notification is tapped.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
            this.notificationBuilder.priority = Notification.PRIORITY_MAX;
            this.notificationBuilder.contentTitle =
                    NotificationCompat.Builder.limitCharSequenceLength(this.getString(R.string.app_name));
            this.notificationBuilder.contentText = NotificationCompat.Builder.limitCharSequenceLength("");
            this.notificationBuilder.notification.icon = R.drawable.baseline_directions_run_24;
            this.notificationBuilder.contentIntent =
                    PendingIntent.getActivity(this.getApplicationContext(), 333, notificationIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
            this.notificationBuilder.notification.tickerText = NotificationCompat.Builder.limitCharSequenceLength(this.getString(R.string.app_name));
            // Id 123 is shared with the notify calls in onSensorChanged, so those replace this
            // foreground notification rather than adding new ones.
            this.startForeground(123, notificationBuilder.build());
        }



        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "step_counter::sss");
        }

        // Acquires the wake lock only if it is not already held, and keeps it until onDestroy
        // releases it.
        if (this.wakeLock != null && !this.wakeLock.isHeld()) {
            // No timeout is given, so the CPU stays awake for the whole life of the service.
            this.wakeLock.acquire();
        }

        if (this.sensorManager == null) {
            this.sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.setPriority(999);
        this.screenReceiver = new StepBroadcastReceiver(this, 0);
        // Screen-on broadcasts reach only receivers registered at runtime like this one; onDestroy
        // unregisters it.
        this.registerReceiver(this.screenReceiver, filter);

    }

    @Override
    public final void onDestroy() {

        try {
            if (this.pedometer != null) {
                // Each release step sits in its own try, so one failure doesn't skip the rest.
                this.pedometer.stop();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }


        try {
            if (this.smotionService != null) {

                this.smotionService = null;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        try {
            if (this.notificationManager != null) {
                this.notificationManager.cancelAll();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        try {
            if (this.wakeLock != null && this.wakeLock.isHeld()) {
                this.wakeLock.release();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        try {
            // Removes this listener from every sensor it was registered for.
            this.sensorManager.unregisterListener(this);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        try {
            if (this.statusReceiver != null) {
                this.unregisterReceiver(this.statusReceiver);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        try {
            if (this.screenReceiver != null) {
                this.unregisterReceiver(this.screenReceiver);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        try {
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }


    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // The activity is read through the holder on every event, so the views it reaches belong
        // to whatever target the holder holds at that moment.
        if (this.activityRef == null) return;
        MainActivity activity =
                (MainActivity) this.activityRef.target;
        // Unless R.bool.every_event is true, two kinds of event are dropped: those with a
        // negative timestamp, and those within 500000000 ns (0.5 s) of the last handled event.
        // Dropped events do not move lastEventTime.
        if (!activity.getResources().getBoolean(R.bool.every_event) && (sensorEvent.timestamp < 0 || activity.lastEventTime + 500000000L > sensorEvent.timestamp)) {
            return;
        }

        // Events that arrive while another is being handled are dropped. They also leave
        // lastEventTime unchanged.
        if (!activity.updating) {
            activity.updating = true;
            // The part after ";" sets a "−" prefix for negative numbers, which still use the
            // positive pattern's digits: -1.5 gives "−1.500000" and 9.81 gives "+9.810000".
            DecimalFormat posNegFormatter = new DecimalFormat("+0.000000;−0");
            DecimalFormat posNegFormatter3 = new DecimalFormat("+0.000;−0");
            int type = sensorEvent.sensor.getType();
            // TYPE_LOW_LATENCY_OFFBODY_DETECT, TYPE_ACCELEROMETER_UNCALIBRATED and
            // TYPE_DEVICE_PRIVATE_BASE update nothing but still advance lastEventTime.
            if (type != Sensor.TYPE_LOW_LATENCY_OFFBODY_DETECT && type != Sensor.TYPE_ACCELEROMETER_UNCALIBRATED) {
                if (type != Sensor.TYPE_DEVICE_PRIVATE_BASE) {
                    float[] values;
                    int start = 0;
                    float timeDelta = 0;
                    long currentSteps;
                    switch (type) {
                        case Sensor.TYPE_STEP_COUNTER:

                            values = sensorEvent.values.clone();
                            // Counts are kept in tenths. The step counter's first reading becomes
                            // the zero point: with values[0] = 1234, baseline becomes 12340 and
                            // currentSteps below is 0, so nothing is shown yet.
                            if (activity.baseline == 0L) {
                                activity.baseline = (long) (10 * values[0]);
                            } else if ((long) (10 * values[0]) - activity.baseline - activity.stepOffset < 20L) {
                                timeDelta = (float) (sensorEvent.timestamp - activity.lastEventTime) / 1.0E9F;
                            }
                            // falls through to the shared step handling
                        case Sensor.TYPE_LIGHT:
                        case Sensor.TYPE_PRESSURE:
                        case Sensor.TYPE_PROXIMITY:
                        case Sensor.TYPE_HEART_RATE:
                            // These sensors reuse the step path. With baseline still 0, a light
                            // reading of 35.5 gives 355 tenths and shows as "35.5".
                            currentSteps = (long) (10 * sensorEvent.values[0]) - activity.baseline;

                            activity.stepsText = "";
                            boolean step = false;
                            if (currentSteps != activity.stepOffset) {
                                // Dividing by 10.0 and stripping a trailing ".0" shows whole
                                // counts without a decimal: 20 becomes "2".
                                activity.stepsText =  String.valueOf(currentSteps / 10.0).replaceAll("\\.0+$", "");
                                if (activity.primaryValue.getVisibility() == View.VISIBLE) {
                                    activity.primaryValue.setText(activity.stepsText);
                                }
                                // Stores the shown count, so an identical next reading sets step
                                // to false and leaves stepsText empty.
                                activity.stepOffset = currentSteps;
                                Arrays.toString(sensorEvent.values);
                                sensorEvent.sensor.toString();
                                step = true;
                            }

                            // When R.bool.every_event is true, only events that changed
                            // the count add a point; pointCount is the x value.
                            if (activity.series != null && (!activity.getResources().getBoolean(R.bool.every_event) || step)) {
                                activity.pointCount = activity.pointCount + 1.0D;
                                // Points are added only when a positive interval was measured, but
                                // pointCount still advances, so x values skip where no sample was
                                // taken.
                                if (timeDelta > 0.0F) {
                                    activity.series.appendData(new DataPoint(activity.pointCount, timeDelta), activity.paused);
                                }
                                // Distance is 0.00007 km per tenth (0.7 m per step), cut to two
                                // decimals: 160 tenths gives 0.0112, shown as "0.01 km". Calories
                                // are 0.0038 per tenth with the fraction dropped: 160 gives 0.608,
                                // shown as "0 kcal". Plain notation keeps 10 tenths (0.0007)
                                // from showing as "7.0E-4 km".
                                activity.distanceText =  BigDecimal.valueOf(0.00007 * currentSteps).toPlainString().replaceAll("(\\.[0-9]{2})[0-9]+$", "$1") + " km";
                                activity.caloriesText =  String.valueOf(currentSteps * 0.0038).replaceAll("\\.[0-9]+$", "") + " kcal";
                                // While paused only the cached strings change, and onResume later
                                // writes them to the views.
                                if (!activity.paused) {
                                    activity.firstStat.setText(activity.stepsText);
                                    activity.secondStat.setText(activity.distanceText);
                                    activity.thirdStat.setText(activity.caloriesText);
                                }

                                if (notificationBuilder != null && step) {

                                    notificationBuilder.setContentText(activity.stepsText + " Steps " + activity.distanceText + " " + activity.caloriesText);
                                    // The notification is refreshed only while the screen is
                                    // interactive, or when the activity has no power manager to
                                    // ask.
                                    if (notificationManager != null && (activity.powerManager == null || activity.powerManager.isInteractive())) {
                                        notificationManager.notify(123, notificationBuilder.build());
                                    }
                                }
                            }
                            break;
                        case Sensor.TYPE_ORIENTATION:
                            // TYPE_ORIENTATION starts at index 1, so values are shown in the order
                            // 1, 2, 0.
                            start = 1;
                            // falls through to the shared axis handling
                        case Sensor.TYPE_ACCELEROMETER:
                        case Sensor.TYPE_MAGNETIC_FIELD:
                        case Sensor.TYPE_GYROSCOPE:
                        case Sensor.TYPE_GRAVITY:
                        case Sensor.TYPE_LINEAR_ACCELERATION:
                        case Sensor.TYPE_ROTATION_VECTOR:
                        case Sensor.TYPE_GAME_ROTATION_VECTOR:
                            values = sensorEvent.values.clone();
                            // At most three values are copied. Rotation vectors can carry more,
                            // and the extra values are ignored.
                            System.arraycopy(values, 0, activity.axisValues, 0, Math.min(activity.axisValues.length, values.length));
                            if (!activity.paused) {
                                activity.firstStat.setText(posNegFormatter.format(activity.axisValues[start]));
                                activity.secondStat.setText(posNegFormatter.format(activity.axisValues[(start + 1) % 3]));
                                activity.thirdStat.setText(posNegFormatter.format(activity.axisValues[(start + 2) % 3]));
                            } else {
                                activity.stepsText = posNegFormatter.format(activity.axisValues[start]);
                                activity.distanceText = posNegFormatter.format(activity.axisValues[(start + 1) % 3]);
                                activity.caloriesText = posNegFormatter.format(activity.axisValues[(start + 2) % 3]);
                            }

                            // Unlike the step path, this updates the notification on every event,
                            // with three decimals: 9.81 appears as "+9.810".
                            if (notificationBuilder != null) {
                                notificationBuilder.setContentText(MainActivity.unitFor(activity, sensorEvent.sensor.getType()) + "  x:" + posNegFormatter3.format(activity.axisValues[start]) + " y:" + posNegFormatter3.format(activity.axisValues[(start + 1) % 3]) + " z:" + posNegFormatter3.format(activity.axisValues[(start + 2) % 3]));
                                if (notificationManager != null && (activity.powerManager == null || activity.powerManager.isInteractive())) {
                                    notificationManager.notify(123, notificationBuilder.build());
                                }
                            }

                            Arrays.toString(sensorEvent.values);
                            sensorEvent.sensor.toString();
                            // Every axis event adds a graph point holding the first shown value,
                            // whether or not the activity is paused.
                            activity.pointCount = activity.pointCount + 1.0D;
                            if (activity.series != null) {
                                activity.series.appendData(new DataPoint(activity.pointCount, activity.axisValues[start]), activity.paused);
                            }
                            break;
                        case Sensor.TYPE_TEMPERATURE:
                        case Sensor.TYPE_RELATIVE_HUMIDITY:
                        case Sensor.TYPE_AMBIENT_TEMPERATURE:
                        case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED:
                        case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
                        case Sensor.TYPE_SIGNIFICANT_MOTION:
                        case Sensor.TYPE_STEP_DETECTOR:
                        case Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR:
                            // These types are accepted but change no view, series or notification.
                            break;
                        default:
                            switch (type) {
                                case Sensor.TYPE_POSE_6DOF:
                                case Sensor.TYPE_STATIONARY_DETECT:
                                case Sensor.TYPE_MOTION_DETECT:
                                case Sensor.TYPE_HEART_BEAT:
                                    break;
                                default:
                                    Arrays.toString(sensorEvent.values);
                                    sensorEvent.sensor.toString();
                            }
                    }

                }
            }

            // Reached for every event not dropped earlier, including the types that update
            // nothing, so those still reset the half-second throttle.
            activity.lastEventTime = sensorEvent.timestamp;
            activity.updating = false;
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, calling this
        // again with a null intent.
        return START_STICKY;
    }
}
