/*
 * Hosts one scanner filter settings screen, chosen by the launching intent's action: one action
 * opens the classic scan filter fragment, the other the LE scan filter fragment. The toolbar
 * serves as the action bar, and its up arrow closes the activity. Any other action, or no intent
 * at all, leaves the content area without a fragment.
 */
package com.realsil.sdk.support.scanner;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.realsil.sdk.support.base.BaseActivity;

import app.res.ViewIds;
import app.res.LayoutIds;
import app.res.StringIds;

public class ScannerSettingsActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.rtk_activity_settings);

        final Intent intent = getIntent();
        // A null intent gives a null action, which matches neither branch below.
        final String action = intent != null ? intent.getAction() : null;

        final Toolbar toolbar = findViewById(ViewIds.toolbar_actionbar);
        // A generic title, replaced below when a known action is found.
        toolbar.setTitle(StringIds.rtk_title_settings);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The navigation icon finishes the activity instead of going through a parent activity.
        toolbar.setNavigationOnClickListener(v -> finish());

        if("rtk.action.settings.BT_SCAN_FILTER".equals(action)){
            toolbar.setTitle(StringIds.rtk_title_bt_scan_filter);
            FragmentTransaction utils = getSupportFragmentManager().beginTransaction();
            // The fragment is tagged with its class simple name so it can be found by tag later.
            String fTag=ScannerFilterPreferenceFragment.class.getSimpleName();
            Fragment fragment =new ScannerFilterPreferenceFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            // replace, not add, so a recreated activity swaps out any fragment restored into the
            // container instead of stacking a second one.
            utils.replace(ViewIds.fragment_content, fragment,fTag).commit();
        }else if("rtk.action.settings.BT_LE_SCAN_FILTER".equals(action)){
            toolbar.setTitle(StringIds.rtk_title_bt_scan_filter);
            FragmentTransaction utils = getSupportFragmentManager().beginTransaction();
            String fTag=LeScannerFilterPreferenceFragment.class.getSimpleName();
            Fragment fragment =new LeScannerFilterPreferenceFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            utils.replace(ViewIds.fragment_content, fragment,fTag).commit();
        }
    }


}
