/*
 * Picks one fragment from the SCREEN extra and adds it to R.id.idFrame once. MainActivity puts the
 * id of the tapped dashboard button in that extra.
 */
package com.dallario.pros.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.dallario.pros.R;
import com.dallario.pros.fragments.MyJobFragment;
import com.dallario.pros.fragments.OpenJobFragment;
import com.dallario.pros.fragments.ProfileFragment;

/**
 * Hosts the dashboard entry named by the SCREEN extra (the id of its dashboard button). The
 * fragments' back buttons finish this screen.
 */
public class HostActivity extends AppCompatActivity {

    public static final String SCREEN = "screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment;
            // A missing extra or any other id opens the open-jobs list.
            switch (getIntent().getIntExtra(SCREEN, R.id.idBtnOpenJobs)) {
                case R.id.idBtnMyJobs:
                    fragment = new MyJobFragment();
                    break;
                case R.id.idBtnProfile:
                    fragment = new ProfileFragment();
                    break;
                default:
                    fragment = new OpenJobFragment();
                    break;
            }
            getSupportFragmentManager().beginTransaction().add(R.id.idFrame, fragment).commit();
        }
    }
}
