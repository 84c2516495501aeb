package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.b_2;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.j_2;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.databinding.ActivityLocationSettingsBinding;

/**
 * Hosts the location settings navigation graph. The start screen depends on the launching intent.
 */
public class LocationSettingsActivity extends AppCompatActivity  {

    private androidx.navigation.d_2 navController;
    private NavHostFragment navHostFragment;
    private ActivityLocationSettingsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityLocationSettingsBinding) androidx.databinding.f_2.g(this, R.layout.activity_location_settings);

        navHostFragment = (NavHostFragment) getSupportFragmentManager().k0(R.id.location_fragment_container_view);
        navController = navHostFragment.o();


        j_2 navGraph = navController.H().b(R.navigation.nav_graph_location);

        // With a "LocationOption" extra, the graph starts on locationSettingOptionsFragment and
        // passes the zone under the same key. Without the extra, it starts on
        // locationSettingsFragment and shows the list of zones.
        if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("LocationOption")){
            BoundaryResultDetails option = (BoundaryResultDetails)getIntent().getExtras().getSerializable("LocationOption");
            b_2 arguments = new b_2.a_2().b(option).a();
            navGraph.a("LocationOption", arguments);
            navGraph.L(R.id.locationSettingOptionsFragment);
        }else{
            navGraph.L(R.id.locationSettingsFragment);
        }


        navController.m0(navGraph);


        g3.c_2 appBarConfiguration = new g3.c_2.a_2()
                .b(new g3.c_2.b_2() {
                    @Override
                    public boolean onNavigateUp() {
                        f6.c_2.b("Nav up", "method");
                        return true;
                    }
                 })
                .a();

        g3.d_2.a(this, navController, appBarConfiguration);
    }

    /**
     * Up navigation is routed through onBackPressed, which leaves the current screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
       super.onSupportNavigateUp();

        f6.c_2.b("Nav up", "oveeide method");

        this.onBackPressed();
        return super.onSupportNavigateUp();
    }
}
