/*
 * Hosts the location-settings navigation graph and picks its first screen from the launching
 * intent. With a "LocationOption" extra, it opens the per-zone options screen and passes that zone
 * as a graph argument; otherwise it opens the zone list. The action bar is tied to the
 * NavController, and Up is handled in onSupportNavigateUp.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavArgument;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavGraph;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.databinding.ActivityLocationSettingsBinding;
import com.dalmenia.betdroid_lib.util.Logger;

public class LocationSettingsActivity extends AppCompatActivity  {

    private NavController navController;
    private NavHostFragment navHostFragment;
    private ActivityLocationSettingsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_location_settings);

        // The NavHostFragment must already exist in the inflated layout, since its NavController
        // is taken right away.
        navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.location_fragment_container_view);
        navController = navHostFragment.getNavController();


        NavGraph navGraph = navController.getNavInflater().inflate(R.navigation.nav_graph_location);

        // The graph is changed before setGraph, because setGraph opens the start destination as
        // soon as it is called.
        if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("LocationOption")){
            BoundaryResultDetails option = (BoundaryResultDetails)getIntent().getExtras().getSerializable("LocationOption");
            // A graph-level default value is passed to the start destination, which puts the zone
            // under the same key that LocationSettingPrefsEditFragment reads from its arguments.
            NavArgument arguments = new NavArgument.Builder().setDefaultValue(option).build();
            navGraph.addArgument("LocationOption", arguments);
            navGraph.setStartDestination(R.id.locationSettingOptionsFragment);
        }else{
            navGraph.setStartDestination(R.id.locationSettingsFragment);
        }


        navController.setGraph(navGraph);


        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder()
                .setFallbackOnNavigateUpListener(new AppBarConfiguration.OnNavigateUpListener() {
                    @Override
                    public boolean onNavigateUp() {
                        Logger.logEvent("Nav up", "method");
                        return true;
                    }
                 })
                .build();

        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
    }

    @Override
    public boolean onSupportNavigateUp() {
       super.onSupportNavigateUp();

        Logger.logEvent("Nav up", "oveeide method");

        // Routes Up to the Back handling, then returns the controller's own Up result.
        this.onBackPressed();
        return super.onSupportNavigateUp();
    }
}
