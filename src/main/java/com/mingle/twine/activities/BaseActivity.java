/*
 * Base for the app's screens. It wraps each screen's context in the chosen language, registers the
 * screen on the EventBus for its lifetime, and runs the subclass's initViews before onUserReady
 * when a user session exists. It also owns a reused loading dialog whose state is mirrored in
 * LoadingHelper, and a set of Rx subscriptions cleared on destroy. A helper posts the device's
 * last known location on the event bus after checking the permission.
 */
package com.mingle.twine.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.mingle.dateinasia.R;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.TwineLocation;
import com.mingle.twine.preferences.UserSession;
import com.mingle.twine.utils.LanguageManager;
import com.mingle.twine.utils.LoadingHelper;
import com.mingle.twine.utils.PermissionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A screen in the app's language. It builds its views in initViews, is registered on the event bus
 * when it has subscriber methods, and is told through onUserReady when a user is signed in.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Cleared in onDestroy, which disposes every subscription added through addDisposable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created by the first showLoading and reused after that.
     */
    private ProgressDialog loadingDialog;
    protected User user;

    protected abstract void initViews(Bundle savedInstanceState);

    @Override
    protected void attachBaseContext(Context base) {
        // Done here, before onCreate, so resources and strings loaded by this screen already use
        // the stored language.
        super.attachBaseContext(LanguageManager.wrapContextLocale(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // EventBus throws here for a class with no subscriber methods; catching it lets such
            // screens start without events.
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // This screen has no @Subscribe methods.
        }
        // initViews runs before onUserReady, so the views exist when the user is handed to the
        // screen.
        initViews(savedInstanceState);
        if (UserSession.getInstance().getUser() != null) {
            onUserReady();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity; hideLoading also resets the LoadingHelper flag.
        EventBus.getDefault().unregister(this);
        disposables.clear();
        hideLoading();
        super.onDestroy();
    }

    /**
     * Called from onCreate only when UserSession already holds a user; the base does nothing.
     */
    protected void onUserReady() {
    }

    protected void bindUser(User user) {
        this.user = user;
    }

    protected void refreshUserData() {
        // Passes null when no user is signed in.
        bindUser(UserSession.getInstance().getUser());
    }

    protected void openMainScreen(boolean finishLogin) {
        startMainActivity();
        if (finishLogin) {
            // In this base, finishLoginActivities only finishes this screen, after MainActivity
            // has been started.
            finishLoginActivities();
        }
    }

    protected void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
    }

    protected void finishLoginActivities() {
        finish();
    }

    /** Posts the device's last known position as a TwineLocation, asking for the permission first. */
    @SuppressLint("MissingPermission")
    protected void requestCurrentLocation() {
        // Without fine-location permission nothing is read: the request is shown and the method
        // returns, and nothing here retries once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            showPermissionRequest();
            return;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Only enabled providers are tried, in the order LocationManager lists them; the first
        // non-null last known fix is posted and the loop stops. If none has a fix, nothing is
        // posted.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                EventBus.getDefault().post(new TwineLocation(location));
                return;
            }
        }
    }

    protected void showPermissionRequest() {
        PermissionHelper.getInstance().requestLocationPermission(this);
    }

    /** Whether another screen or app opened this one outside the app's own flow. */
    protected boolean isStartedFromOther() {
        return false;
    }

    protected Context getActivityContext() {
        return this;
    }

    protected void showLoading(boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getString(R.string.tw_loading));
        }
        // Set on every call because the same dialog is reused by calls that may differ.
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
        LoadingHelper.setLoading(true);
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Reset even when no dialog was ever shown.
        LoadingHelper.setLoading(false);
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
