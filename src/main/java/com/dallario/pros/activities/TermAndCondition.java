/*
 * Shows a screen with a fixed title and a WebView that loads an HTML page bundled in the app's
 * assets. onCreate must set the layout before initViews runs, because findViewById only finds
 * views after the layout is inflated.
 */
package com.dallario.pros.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallario.pros.MyApplication;
import com.dallario.pros.R;

public class TermAndCondition extends AppCompatActivity {

    public String TAG = TermAndCondition.class.getName();


    private TextView idTvTitle;
    private ImageView idBtnBack;
    private WebView idWvTnc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tnc);
        initViews();
    }

    private void initViews() {
        idTvTitle = (TextView) findViewById(R.id.idTvTitle);
        idTvTitle.setTypeface(MyApplication.medium);
        idTvTitle.setText("Brightway Agreement");
        idWvTnc = (WebView) findViewById(R.id.idWvTnc);
        idWvTnc.loadUrl("file:///android_asset/static/SPA.html");

        idBtnBack = (ImageView) findViewById(R.id.idBtnBack);
        idBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity returns the user to the screen below it on the back stack.
                finish();
            }
        });

    }

}
