/*
 * Starts sign-up: on a first start it writes a fresh User keyed by AppConstant.INITIAL_USER_ID
 * into Realm, then shows SignUp1 in R.id.idFrame.
 */
package com.dallario.pros.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.dallario.pros.R;
import com.dallario.pros.fragments.SignUp1;
import com.dallario.pros.model.User;
import com.dallario.pros.utility.AppConstant;

import io.realm.Realm;

/**
 * Hosts the sign-up steps, SignUp1 first. Each step moves on through fragmentManager, and Back
 * returns to the step before. A new sign-up starts from an empty User row, the one the steps fill.
 */
public class SignUp extends AppCompatActivity {

    /**
     * Static and reassigned on every onCreate, so it holds the manager of the latest SignUp
     * instance.
     */
    public static FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        fragmentManager = getSupportFragmentManager();
        // Runs only on a first start. After a re-creation the manager restores the shown step
        // itself, and repeating this would reset the stored User and stack a second SignUp1.
        if (savedInstanceState == null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(new User(AppConstant.INITIAL_USER_ID));
            realm.commitTransaction();
            realm.close();
            fragmentManager.beginTransaction().add(R.id.idFrame, SignUp1.newInstance()).commit();
        }
    }
}
