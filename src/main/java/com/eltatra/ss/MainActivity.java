/*
 * Hosts the step and sensor dashboard. onCreate builds the toolbar, graph, stat views and ads, and
 * sensorService then writes readings straight into this activity's public fields and views. The
 * two share state through those fields. paused decides whether the service writes the stat views
 * or caches text in stepsText, distanceText and caloriesText for onResume to restore. updating,
 * baseline, stepOffset, lastEventTime, pointCount and axisValues carry counting and graph state
 * from one event to the next. The toggle button's text, R.string.start or R.string.stop, acts as
 * the running state that back handling, permission results and resume read.
 */
package com.eltatra.ss;

import holders.ActivityHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.app.DelegateInstallListener;
import androidx.appcompat.app.DelegateStateProvider;
import androidx.appcompat.app.ToolbarActionBar;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import components.ButtonClickListener;
import components.StepServiceConnection;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GridLabelRenderer;
import com.jjoe64.graphview.Viewport;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.kakao.adfit.ads.ba.BannerAdView;
import com.samsung.android.sdk.motion.Smotion;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import components.InitializationListener;
import components.AdLoadListener;
import components.StepLegendRenderer;
import components.AdEventListener;

public class MainActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    public Intent serviceIntent;
    /**
     * Only a non-null value makes stopSensorService unbind, and that method clears it after a
     * successful unbind.
     */
    public sensorService stepService;

    public TextView adNoticeBanner;
    public AppCompatTextView primaryValue, secondaryLabel;
    public AppCompatButton toggleButton;
    public AppCompatTextView firstStat, secondStat, thirdStat;
    public GraphView graph;
    public BannerAdView bannerAd = null;
    public RelativeLayout adContainer;
    /**
     * paused is set by onPause and cleared by onResume, and the service reads it to decide between
     * updating the stat views and caching text. updating is the service's guard so a reading is
     * handled only when no other handling is under way.
     */
    public boolean bannerShown = false, paused = false, updating = false, started = false;
    public PowerManager.WakeLock wakeLock;
    public PowerManager powerManager;
    public SensorManager sensorManager;
    public Smotion smotion;
    public LineGraphSeries series = null;
    /**
     * X coordinate of the next graph point; the service adds 1 before each point it appends, so x
     * values run 1, 2, 3 and so on.
     */
    public double pointCount = 0;
    /**
     * All three are used by the service. baseline is ten times the first step-counter reading, and
     * 0 means not yet taken. lastEventTime is the timestamp in nanoseconds of the last handled
     * event. stepOffset is the last count shown, in tenths of a step.
     */
    public long baseline, lastEventTime, stepOffset = 0;
    public boolean hasSteps = false;
    /**
     * Latest three axis readings; its length of 3 caps how many event values the service copies
     * in.
     */
    public final float[] axisValues = new float[3];
    public ArrayList historyA;
    public ArrayList historyB;
    /**
     * Time in milliseconds of the last interstitial load attempt; starting at 0 lets the first
     * onResume load one.
     */
    public long lastAdTime = 0;
    public AppBarLayout appBar;
    public InterstitialAd interstitialAd;
    /**
     * Set true when onResume starts an interstitial load, which blocks a second load until
     * something clears it.
     */
    public boolean adLoading = false;
    public final ActivityHolder activityHolder = new ActivityHolder(this);
    public final StepServiceConnection serviceConnection = new StepServiceConnection(this);


    // 全局变量，用于存储要更新的UI内容
    public String stepsText = "0";
    /**
     * While paused is true the service stores text here instead of writing the stat views, and
     * onResume copies it back. The service sets stepsText to "" after a reading that leaves the
     * count unchanged, which makes onResume skip the restore.
     */
    public String distanceText = "0";
    public String caloriesText = "0";

    /**
     * Hooks AppCompat delegate state saving into the saved-state registry under
     * "androidx:appcompat" and installs the delegate once a context is available. Both are
     * registered here so they are in place before onCreate runs.
     */
    public MainActivity() {
        getSavedStateRegistry().registerSavedStateProvider("androidx:appcompat", new DelegateStateProvider(this));
        addOnContextAvailableListener(new DelegateInstallListener(this));
    }

    /**
     * Maps a sensor type to the unit shown in the notification. Types not listed, such as
     * TYPE_ROTATION_VECTOR, give "", so the notification text then starts with just the two spaces
     * before "x:".
     */
    public static String unitFor(MainActivity activity, int sensorType) {
        switch (sensorType) {
            case Sensor.TYPE_ACCELEROMETER:
            case Sensor.TYPE_GRAVITY:
            case Sensor.TYPE_LINEAR_ACCELERATION:
            case Sensor.TYPE_ACCELEROMETER_UNCALIBRATED:
                return "m/s\u00b2";
            case Sensor.TYPE_MAGNETIC_FIELD:
            case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED:
                return "uT";
            case Sensor.TYPE_ORIENTATION:
                return "Degrees";
            case Sensor.TYPE_GYROSCOPE:
            case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
                return "rad/s";
            case Sensor.TYPE_LIGHT:
                return "lx";
            case Sensor.TYPE_PRESSURE:
                return "hPa";
            case Sensor.TYPE_TEMPERATURE:
            case Sensor.TYPE_AMBIENT_TEMPERATURE:
                return "\u2103";
            case Sensor.TYPE_PROXIMITY:
                return "cm";
            case Sensor.TYPE_RELATIVE_HUMIDITY:
                return "%";
            case Sensor.TYPE_STEP_DETECTOR:
            case Sensor.TYPE_STATIONARY_DETECT:
            case Sensor.TYPE_MOTION_DETECT:
            case Sensor.TYPE_HEART_BEAT:
            case Sensor.TYPE_LOW_LATENCY_OFFBODY_DETECT:
                return "Detected";
            case Sensor.TYPE_HEART_RATE:
                return "bpm";
            default:
                return "";
        }
    }

    /**
     * Unbinds first, then stops the service, so it cannot stay alive through the binding. Each
     * step has its own try, so a failed unbind still lets stopService run. stepService stays set
     * if unbindService throws.
     */
    public final void stopSensorService() {
        if (stepService != null) {
            try {
                if (serviceConnection != null) {
                    unbindService(serviceConnection);
                }

                stepService = null;
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

        }

        try {
            if (serviceIntent != null) {
                stopService(serviceIntent);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

    }

    @Override
    public final void onBackPressed() {
        // Back only finishes the screen while the toggle button shows R.string.start; otherwise
        // the task goes to the background and monitoring keeps running. Any exception falls back
        // to the default back behaviour.
        try {
            if (toggleButton.getText().equals(this.getString(R.string.start))) {
                super.onBackPressed();
            } else {
                adNoticeBanner.setVisibility(View.VISIBLE);
                appBar.setVisibility(View.GONE);
                Toast.makeText(this, "Press \"Stop\" button to finish monitoring.", Toast.LENGTH_LONG).show();
                moveTaskToBack(true);
            }
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Both ad SDKs are initialized before the banner request at the end of this method.
        AppLovinSdk.initializeSdk(this);
        MobileAds.initialize(this, new InitializationListener());

        Toolbar toolbar = findViewById(R.id.toolbar);
        appBar =  findViewById(R.id.appbar);

        // Installs the toolbar as the support action bar.
        AppCompatDelegateImpl delegate = getDelegate();
        // The following steps replace any existing action bar with one built on the layout's
        // toolbar.
        if (delegate.host instanceof Activity) {
            delegate.initWindowDecorActionBar();
            ActionBar actionBar = delegate.actionBar;
            if (actionBar instanceof WindowDecorActionBar) {
                // A window-decor action bar can't coexist with the toolbar, so the theme must not
                // supply one.
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            // Dropping the menu inflater and destroying the old bar means nothing keeps using the
            // previous action bar.
            delegate.menuInflater = null;
            if (actionBar != null) {
                actionBar.onDestroy();
            }
            delegate.actionBar = null;
            if (toolbar != null) {
                Object host = delegate.host;
                ToolbarActionBar toolbarActionBar = new ToolbarActionBar(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.title, delegate.appCompatWindowCallback);
                delegate.actionBar = toolbarActionBar;
                // Routes window menu callbacks to the toolbar bar; with no toolbar the callback is
                // cleared instead.
                delegate.appCompatWindowCallback.actionBarCallback = toolbarActionBar.menuCallback;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.appCompatWindowCallback.actionBarCallback = null;
            }
            // Rebuilds the options menu so it comes from the new bar.
            delegate.invalidateOptionsMenu();
        }

        updating = false;
        historyA = new ArrayList();
        historyB = new ArrayList();
        primaryValue = findViewById(R.id.primary_value);
        LinearLayout statsContainer = findViewById(R.id.main_dashboard_stats_container);
        secondaryLabel = findViewById(R.id.tv_secondary_label);
        toggleButton = findViewById(R.id.toggle_button);
        firstStat = findViewById(R.id.atv_stat1);
        secondStat = findViewById(R.id.atv_stat2);
        thirdStat = findViewById(R.id.atv_stat3);

        TextView label1 = findViewById(R.id.tv_label1);
        TextView label2 = findViewById(R.id.tv_label2);
        TextView label3 = findViewById(R.id.tv_label3);
        graph = findViewById(R.id.graph);

        int seriesColor = Color.rgb(0, 150, 136);
        this.graph.setLegendRenderer(new StepLegendRenderer(this, this.graph));
        GridLabelRenderer gridLabels = this.graph.getGridLabelRenderer();
        // A fixed 150-pixel vertical label width keeps the plot area from shifting as the y labels
        // change width.
        gridLabels.labelVerticalWidth = 150;
        gridLabels.labelVerticalWidthFixed = true;
        gridLabels.verticalLabelsVisible = true;
        gridLabels.horizontalLabelsVisible = true;
        Viewport viewport = this.graph.getViewport();
        // Manual x bounds from 0 to 60 show a window of 60 points, because pointCount is the x
        // value.
        viewport.xAxisBoundsManual = true;
        viewport.xAxisBoundsStatus = 3;
        this.graph.getViewport().currentViewport.left = 0.0D;
        this.graph.getViewport().currentViewport.right = 60.0D;
        this.serviceIntent =
                new Intent(this, sensorService.class);
        this.sensorManager =
                (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        this.powerManager =
                (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // The lock is created here but never acquired in this class; onDestroy releases it
            // only if it is held.
            this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "step_counter::ss");
        }
        this.graph.getGridLabelRenderer().verticalAxisTitle = "Sec/Step";
        // Hides the single large value and shows the three stat views; the service checks
        // primaryValue's visibility to choose which it writes.
        this.primaryValue.setVisibility(View.GONE);
        statsContainer.setVisibility(View.VISIBLE);
        label1.setText(R.string.steps);
        label2.setText(R.string.distance);
        label3.setText(R.string.calories);
        // Links the series to the graph in both directions, then refreshes the graph so it knows
        // the new series. The colour is set afterwards.
        this.series = new LineGraphSeries();
        series.graphViews.add(new WeakReference(graph));
        graph.series.add(series);
        graph.onDataChanged(false, false);
        this.series.color = seriesColor;
        // This button's text is the state that onBackPressed, onRequestPermissionsResult and
        // onResume compare against R.string.start and R.string.stop.
        this.toggleButton.setOnClickListener(new ButtonClickListener(this, 0));
        this.adNoticeBanner =
                this.findViewById(R.id.ad_notice_banner);
        this.adContainer =
                this.findViewById(R.id.ad_container_view);

        // Loads the banner ad with an empty request; AdEventListener receives its events.
        AdView adView = this.findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        adView.setAdListener(new AdEventListener(this, 0));
        adView.loadAd(adRequest);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Stops the service before releasing the wake lock and destroying the ad views. A failure
        // in any of those try blocks is caught, so the later steps still run.
        this.stopSensorService();

        try {
            if (this.wakeLock != null && this.wakeLock.isHeld()) {
                this.wakeLock.release();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        try {
            if (this.smotion != null) {
                this.smotion = null;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        ((AdView) this.findViewById(R.id.adView)).destroy();
        if (this.bannerAd != null) {
            this.bannerAd.destroy();
            this.bannerAd = null;
        }


    }


    @Override
    public final void onPause() {
        super.onPause();
        // From here until onResume the service caches its text instead of writing the stat views.
        this.paused = true;
        this.adNoticeBanner.setVisibility(View.VISIBLE);
        appBar.setVisibility(View.GONE);
        ((AdView) this.findViewById(R.id.adView)).pause();
        if (this.bannerAd != null) {
            this.bannerAd.pause();
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for codes 19 and 21 restart monitoring only while the button still shows
        // R.string.stop. Code 19 also clears baseline, so the next step reading becomes the new zero.
        if (requestCode != 19) {
            if (requestCode == 21 && this.toggleButton.getText().equals(this.getString(R.string.stop))) {
                this.primaryValue.setText(R.string.no_reading);
                this.toggleButton.performClick();
            }
        } else if (this.toggleButton.getText().equals(this.getString(R.string.stop))) {
            this.baseline = 0;
            this.firstStat.setText(R.string.no_reading);
            this.secondStat.setText(R.string.no_reading);
            this.thirdStat.setText(R.string.no_reading);
            this.toggleButton.performClick();
        }

        // If the button still shows R.string.start afterwards, the user is asked to press Start
        // again, except after code 133.
        if (this.toggleButton.getText().equals(this.getString(R.string.start))) {
            if (requestCode != 133) {
                Toast.makeText(this, "Press Start again.", Toast.LENGTH_LONG).show();
            }

        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        this.paused = false;
        // An interstitial loads only when none is held, none is loading, and more than 30000 ms
        // have passed since the last attempt. For example, resuming 10 s after an attempt skips
        // loading and shows the app bar. The notice banner stays up while a load runs.
        if (interstitialAd == null && adLoading == false && lastAdTime + 30000 < System.currentTimeMillis()) {
            this.adNoticeBanner.setVisibility(View.VISIBLE);
            appBar.setVisibility(View.GONE);
            adLoading = true;
            // The time is recorded when the attempt starts, so a failed load also waits 30 s
            // before the next try.
            lastAdTime = System.currentTimeMillis();
            String adUnitId = this.getString(R.string.interstitial_ad_unit_id);


            AdRequest.Builder builder = new AdRequest.Builder();
            InterstitialAd.load(this, adUnitId, new AdRequest(builder), new AdLoadListener(this));
        }else {
            this.adNoticeBanner.setVisibility(View.GONE);
            appBar.setVisibility(View.VISIBLE);
        }
        // Restores the values cached while paused. This happens only while the button shows
        // R.string.stop and the cached step text is neither empty nor equal to R.string.no_reading.
        if (this.toggleButton != null && this.toggleButton.getText().equals(this.getString(R.string.stop)) && this.stepsText != null && !this.stepsText.isEmpty() && !this.stepsText.equals(this.getString(R.string.no_reading))) {

            // Restores whichever view set the service would have written: only the steps text when
            // primaryValue is shown, otherwise all three stats.
            if (this.primaryValue.getVisibility() == View.VISIBLE) {
                this.primaryValue.setText(this.stepsText);
            } else {
                this.firstStat.setText(this.stepsText);
                this.secondStat.setText(this.distanceText);
                this.thirdStat.setText(this.caloriesText);
            }
        }

        ((AdView) this.findViewById(R.id.adView)).resume();
        if (this.bannerAd != null) {
            this.bannerAd.resume();
        }

    }
}
