/*
 * Shows a welcome screen whose pages come from a WelcomePagerAdapter inside a ViewPager2. All
 * setup happens in onCreate: the layout is set, the preferences are read, the adapter gets the
 * support fragment manager and the activity lifecycle, and listeners go on the continue text and
 * on the pager's page changes.
 */
package com.branotec.movecoin2.ui;

import app.callbacks.CallbackDispatcher;
import app.callbacks.MultiClickListener;
import callbacks.WelcomePagerAdapter;

import app.prefs.PreferencesHelper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.branotec.movecoin2.R;

import androidx.appcompat.app.AppCompatActivity;

public class WelcomeActivity extends AppCompatActivity {
    public SharedPreferences sharedPreferences;
    public ViewPager2 viewPager;
    public WelcomePagerAdapter welcomePagerAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before the findViewById calls below, which would otherwise find
        // nothing.
        setContentView(R.layout.activity_welcome);
        sharedPreferences = PreferencesHelper.getPreferences(this);
        welcomePagerAdapter = new WelcomePagerAdapter(getSupportFragmentManager(), getLifecycle(), 0);
        viewPager = findViewById(R.id.vp2Welcome);
        viewPager.setAdapter(welcomePagerAdapter);
        ((TextView) findViewById(R.id.tvContinua)).setOnClickListener(new MultiClickListener(this, 3));
        viewPager.registerOnPageChangeCallback(new CallbackDispatcher(this, 0));
    }

}
