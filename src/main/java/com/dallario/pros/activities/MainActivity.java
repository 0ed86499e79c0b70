/*
 * Checks SessionManagement for a session on every launch, then either forwards to sign-in or shows
 * three dashboard buttons. One click handler serves all three buttons and passes the tapped
 * button's id to HostActivity, which chooses the screen from it.
 */
package com.dallario.pros.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.dallario.pros.MyApplication;
import com.dallario.pros.R;
import com.dallario.pros.utility.FontManager;
import com.dallario.pros.utility.SessionManagement;
import com.dallario.pros.utility.Utility;

/**
 * The launcher. Without a session it hands over to the sign-in chooser; with one it is the
 * dashboard, whose entries each open their screen in HostActivity.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a session, sign-in starts and this activity finishes. The return keeps the
        // dashboard layout from being set up on a finishing activity.
        if (!SessionManagement.chkSession(this)) {
            Utility.launchIntent(this, ActivityChooseSignInSignUp.class);
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        FontManager.markAsAllTextContainer((LinearLayout) findViewById(R.id.idContainer), MyApplication.medium);
        findViewById(R.id.idBtnOpenJobs).setOnClickListener(this);
        findViewById(R.id.idBtnMyJobs).setOnClickListener(this);
        findViewById(R.id.idBtnProfile).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, HostActivity.class);
        // A new button needs a matching case in HostActivity, or it opens the open-jobs list.
        intent.putExtra(HostActivity.SCREEN, view.getId());
        startActivity(intent);
    }
}
