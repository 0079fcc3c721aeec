/*
 * Checks MainActivity and sensorService together under Robolectric. Each test opens the screen
 * with a shadow step counter, and start() does the system's part by creating the service and
 * handing its binder to bindService before pressing Start. Step readings enter through the shadow
 * sensor manager, motion readings straight through onSensorChanged, and the tests read the results
 * from the three stat views, the graph series, the service's notification and the ad fields.
 */
package com.eltatra.ss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One shadow step counter, added to the application's sensor manager so that getDefaultSensor
     * finds it when the service binds.
     */
    private final Sensor stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ServiceController<sensorService> serviceController;
    private sensorService service;

    @Before
    public void openScreen() {
        shadowOf(app.getSystemService(android.hardware.SensorManager.class)).addSensor(stepCounter);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void emptyAds() {
        // fill is static, so a test that turns it on would otherwise fill the ads of every later
        // test.
        MobileAds.fill = false;
    }

    /** Presses Start with the permission granted, doing the system's part of the binding. */
    private void start() {
        // create() runs the service's onCreate but not onBind, so the binder is taken from onBind
        // by hand and registered for the activity's bindService to receive.
        serviceController = Robolectric.buildService(sensorService.class).create();
        service = serviceController.get();
        // Granting the permission first keeps the click off the request path with code 19.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(activity, sensorService.class), service.onBind(null));
        activity.toggleButton.performClick();
        // Idling the main looper delivers the queued onServiceConnected, which sets stepService
        // and registers the listener.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Timestamps are in nanoseconds, so seconds are scaled by 1e9: 1.2 s becomes 1200000000.
     */
    private static SensorEvent event(Sensor sensor, double seconds, float... values) {
        return SensorEventBuilder.newBuilder().setSensor(sensor).setTimestamp((long) (seconds * 1e9))
                .setValues(values).build();
    }

    /** A step counter reading, through the sensor manager that the service listens on. */
    private void steps(double seconds, float count) {
        shadowOf(service.sensorManager).sendSensorEventToListeners(event(stepCounter, seconds, count));
    }

    private void motion(int type, double seconds, float... values) {
        // Motion readings skip the sensor manager and go straight to the service, from a fresh
        // sensor of the given type.
        service.onSensorChanged(event(ShadowSensor.newInstance(type), seconds, values));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Compares the first, second and third stat views in that order.
     */
    private void assertStats(String... expected) {
        assertArrayEquals(expected, new String[]{text(activity.firstStat), text(activity.secondStat), text(activity.thirdStat)});
    }

    @Test
    public void opensMainScreen() {
        assertEquals("Step Sensor", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertEquals("Steps", text(activity.findViewById(R.id.tv_label1)));
        assertEquals("Distance", text(activity.findViewById(R.id.tv_label2)));
        assertEquals("Calories", text(activity.findViewById(R.id.tv_label3)));
        assertStats("-", "-", "-");
        assertEquals("Start", text(activity.toggleButton));
        assertEquals(0, activity.graph.getViewport().currentViewport.left, 0);
        assertEquals(60, activity.graph.getViewport().currentViewport.right, 0);
        assertEquals(List.of(activity.series), activity.graph.series);
        assertEquals(Color.rgb(0, 150, 136), activity.series.color);
        // The banner has no fill, so the fallback banner takes its place.
        assertSame(activity.bannerAd, activity.adContainer.getChildAt(1));
    }

    @Test
    public void startBindsTheServiceAndStopEndsIt() {
        start();
        assertEquals("Stop", text(activity.toggleButton));
        assertSame(service, activity.stepService);
        assertSame(activity, service.activityRef.target);
        assertTrue(shadowOf(service.sensorManager).hasListener(service, stepCounter));
        assertTrue(activity.wakeLock.isHeld());
        // The service keeps the CPU awake for as long as it runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(service.wakeLock.isHeld());

        activity.toggleButton.performClick();
        assertEquals("Start", text(activity.toggleButton));
        assertNull(activity.stepService);
        // Stop unbinds exactly this connection and stops the same intent that Start used.
        assertEquals(List.of(activity.serviceConnection), shadowOf(app).getUnboundServiceConnections());
        assertEquals(activity.serviceIntent, shadowOf(app).getNextStoppedService());
        assertFalse(activity.wakeLock.isHeld());
    }

    @Test
    public void startWithoutPermissionAsksForItAndTurnsBackToStart() {
        activity.toggleButton.performClick();
        assertEquals(19, shadowOf(activity).getLastRequestedPermission().requestCode);

        // The result is delivered by hand, as a denial of the one permission asked for.
        activity.onRequestPermissionsResult(19, new String[]{Manifest.permission.ACTIVITY_RECOGNITION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Start", text(activity.toggleButton));
        assertEquals("Press Start again.", ShadowToast.getTextOfLatestToast());
        // Nothing was started, since the click returned before startService.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void stepReadingsShowStepsDistanceAndCalories() {
        start();
        steps(1, 100);
        // After the first reading of 100 the step count is still blank, and so it stays at 1.2 s.
        assertStats("", "0.0 km", "0 kcal");
        steps(1.2, 101);
        assertStats("", "0.0 km", "0 kcal");

        steps(2, 101);
        // The reading at 2 s shows one step over the first reading of 100, and the graph gets its
        // first point, 1.0.
        assertStats("1", "0.00 km", "0 kcal");
        assertEquals(1.0, activity.series.points.get(0).y, 1e-6);

        // A gain of more than one step gives no seconds-per-step point.
        steps(3, 1100);
        // 1100 is 1000 steps over the first reading, shown as 0.7 km and 38 kcal.
        assertStats("1000", "0.7 km", "38 kcal");
        assertEquals(1, activity.series.points.size());
    }

    @Test
    public void motionReadingsShowSignedAxes() {
        start();
        motion(Sensor.TYPE_ACCELEROMETER, 1, 1.5f, -2.25f, 0f);
        // Axes show with a sign and six decimals, the minus being U+2212 rather than a hyphen: 1.5
        // reads +1.500000 and -2.25 reads −2.250000.
        assertStats("+1.500000", "\u22122.250000", "+0.000000");
        // Orientation shows its values from index 1 on.
        motion(Sensor.TYPE_ORIENTATION, 2, 10f, 20f, 30f);
        assertStats("+20.000000", "+30.000000", "+10.000000");
        // The orientation reading adds a second graph point, its index-1 value of 20.
        assertEquals(20.0, activity.series.points.get(1).y, 0);
    }

    @Test
    public void readingsWhilePausedAreWrittenOnResume() {
        start();
        steps(1, 100);
        controller.pause();
        steps(2, 150);
        // While paused the views keep the first reading's text.
        assertStats("", "0.0 km", "0 kcal");
        controller.resume();
        // Resume writes the latest reading: 150 over the first reading of 100 is 50 steps, 0.03 km
        // and 1 kcal.
        assertStats("50", "0.03 km", "1 kcal");
    }

    @Test
    public void backMovesToTheBackWhileMonitoringAndFinishesWhenIdle() {
        start();
        activity.onBackPressed();
        // While monitoring, back moves the task to the back instead of finishing.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
        assertEquals("Press \"Stop\" button to finish monitoring.", ShadowToast.getTextOfLatestToast());

        activity.toggleButton.performClick();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingStopsTheServiceAndReleasesWhatItHolds() {
        start();
        // Destroying the activity stops and unbinds the service and releases the activity's wake
        // lock, while the service lives on until its own destroy below.
        controller.pause().stop().destroy();
        assertNull(activity.stepService);
        assertEquals(activity.serviceIntent, shadowOf(app).getNextStoppedService());
        assertFalse(activity.wakeLock.isHeld());

        serviceController.destroy();
        // The service's destroy frees its wake lock, its sensor listener and its SCREEN_ON
        // receiver.
        assertFalse(service.wakeLock.isHeld());
        assertFalse(shadowOf(service.sensorManager).hasListener(service));
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_ON)));
    }

    @Test
    public void belowApi33TheServiceKeepsAnOngoingNotification() {
        // SDK_INT is changed through reflection for all code in this run, so the finally block
        // must put it back or later tests would run as API 32.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            start();
            NotificationChannel channel = service.notificationManager.getNotificationChannel("ss_noti_low");
            assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
            assertNull(channel.getSound());
            assertEquals(123, shadowOf(service).getLastForegroundNotificationId());

            steps(1, 100);
            steps(2, 101);
            // Two step readings give one step, which the ongoing notification shows.
            assertEquals("1 Steps 0.00 km 0 kcal", notificationText());
            // With the screen off the text changes but is not posted until SCREEN_ON.
            shadowOf(activity.powerManager).setIsInteractive(false);
            motion(Sensor.TYPE_ACCELEROMETER, 3, 1.5f, -2.25f, 0f);
            assertEquals("1 Steps 0.00 km 0 kcal", notificationText());
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            shadowOf(Looper.getMainLooper()).idle();
            // The SCREEN_ON broadcast makes the receiver post the builder's latest text, the
            // accelerometer reading with three decimals.
            assertEquals("m/s\u00b2  x:+1.500 y:\u22122.250 z:+0.000", notificationText());

            serviceController.destroy();
            // Destroying the service removes notification 123.
            assertEquals(0, shadowOf(service.notificationManager).size());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    /**
     * Reads EXTRA_TEXT of notification 123, the id the service posts under and the receiver
     * reposts under.
     */
    private String notificationText() {
        Notification notification = shadowOf(service.notificationManager).getNotification(123);
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void resumeAsksForAnInterstitialAtMostEvery30Seconds() {
        // The first resume asked; with no fill the app bar is back.
        long asked = activity.lastAdTime;
        // lastAdTime is the time of the last interstitial request, set by the first resume.
        assertTrue(asked > 0);
        assertFalse(activity.adLoading);
        assertEquals(View.VISIBLE, activity.appBar.getVisibility());
        assertEquals(View.GONE, activity.adNoticeBanner.getVisibility());

        MobileAds.fill = true;
        controller.pause().resume();
        // A resume within 30 s of the last request asks for nothing, so even with fill on
        // lastAdTime stays and no interstitial is kept.
        assertEquals(asked, activity.lastAdTime);
        assertNull(activity.interstitialAd);

        // Moving lastAdTime back by 30001 ms puts the last request just over 30 s ago, so this
        // resume loads an ad, which is filled and shown at once.
        activity.lastAdTime -= 30001;
        controller.pause().resume();
        assertTrue(activity.interstitialAd.shown);
        assertFalse(activity.adLoading);
    }
}
