/*
 * The steps go through a single activity variable, so each click acts on whatever screen the
 * previous step led to. After the steps, it captures an open dialog, if there is one, rather than
 * the activity beneath it. The StandInServer is stopped even when a step fails.
 */
package com.dallario.pros;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dallario.pros.activities.MainActivity;
import com.dallario.pros.ws.WebserviceConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

/**
 * Starts the app from its launcher against the stand-in server, prints the texts of the screen it
 * shows and saves a screenshot to target/screenshot.png. Optional: -Dapp.steps=id1,id2=text,...
 * clicks the view id1, types text into id2 and so on in turn, following each screen they open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(new File("stubs/standin/seed.json"));
        // Unlike AppTest, this runner does not clear the property afterwards.
        System.setProperty(WebserviceConnector.SERVER_PROPERTY, server.url());
        try {
            // follow is applied right away, so a launcher that redirects, for example to the
            // sign-in chooser, is followed before any step runs.
            Activity activity = follow(Robolectric.buildActivity(MainActivity.class).setup().get());
            // Without app.steps the list holds a single empty step, which is skipped. Only the
            // launcher screen is printed.
            for (String step : System.getProperty("app.steps", "").split(",")) {
                // The split is made only at the first "=". For example, "idEtEmail=a=b" types
                // "a=b" into idEtEmail.
                String[] idAndText = step.split("=", 2);
                if (idAndText.length == 2) {
                    ((EditText) find(activity, idAndText[0])).setText(idAndText[1]);
                } else if (!step.isEmpty()) {
                    // Only clicks are followed. Typing starts no call and opens no screen.
                    find(activity, step).performClick();
                    activity = follow(activity);
                }
            }
            // ShadowDialog.getLatestDialog keeps the last dialog even after it closes, so
            // isShowing decides whether it is captured.
            Dialog dialog = ShadowDialog.getLatestDialog();
            View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            printTexts(screen);
            // Sizes are raised to at least 1, because a zero-sized bitmap cannot be created before
            // the screen has been laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
            // A white fill keeps transparent areas white in the PNG.
            bitmap.eraseColor(Color.WHITE);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/screenshot.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static View find(Activity activity, String idName) {
        // The id is looked up by its resource name in the app's package, for example
        // "idBtnSignIn".
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    /** Lets the calls on the way finish, then moves to the screen they started, if any. */
    private static Activity follow(Activity activity) throws InterruptedException {
        // Runs 40 rounds of 50 milliseconds, at least 2 seconds, so web calls started by the last
        // action can finish and deliver their results.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            return activity;
        }
        try {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The new screen is followed too, so a chain of redirects ends on the last screen
            // started.
            return follow(Robolectric.buildActivity(screen, next).setup().get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // An empty field prints its hint in brackets instead. For example, an empty email
            // field might print "[Email]".
            if (text.length() > 0) {
                System.out.println("  " + text);
            } else if (hint != null) {
                System.out.println("  [" + hint + "]");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
