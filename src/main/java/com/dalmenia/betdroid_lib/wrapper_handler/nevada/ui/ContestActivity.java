/*
 * Hosts the contest screens inside a navigation host fragment and ties the action bar's title and
 * up arrow to its navigation controller. Up presses are logged and then handled as back presses,
 * so the fragment back stack is popped.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.databinding.ActivityContestBinding;

import com.dalmenia.betdroid_lib.util.Logger;

public class ContestActivity extends NevadaBaseActivity {

    private ActivityContestBinding binding;
    private NavController navController;
    private NavHostFragment navHostFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the nav host lookup below, because that fragment is
        // declared in this layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contest);

        // The cast assumes the container holds a NavHostFragment; if nothing is found,
        // findFragmentById returns null and getNavController throws.
        navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_contest_container_view);
        navController = navHostFragment.getNavController();

        // The fallback runs only when the controller cannot navigate up itself; returning true
        // reports the up event as handled after logging.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder().setFallbackOnNavigateUpListener(new AppBarConfiguration.OnNavigateUpListener() {
            @Override
            public boolean onNavigateUp() {
                Logger.logEvent("Nav up", "method");
                return true;
            }
        }).build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        getSupportFragmentManager();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The first super result is discarded; onBackPressed pops the back stack, and the value
        // returned comes from a second super call.
        super.onSupportNavigateUp();
        Logger.logEvent("Nav up","oveeide method");
        onBackPressed();
        return super.onSupportNavigateUp();
    }


}
