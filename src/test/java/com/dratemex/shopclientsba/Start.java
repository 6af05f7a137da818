package com.dratemex.shopclientsba;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dratemex.shopclientsba.launcher.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): launches SplashScreen through the real manifest and App against
 * the stub server, does the host's part (the user allows the permissions it asks for, and each
 * activity that the app starts is created), lets the app run its own flow, then prints the screen
 * it reaches and saves a picture of it as target/screen.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        while (true) {
            Intent next = nextWithin(5_000);
            if (next == null) break;
            screen = Host.launch(next);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen reached: " + screen.getClass().getName() + "\n" + Host.texts(root));
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Intent nextWithin(long millis) {
        long end = System.currentTimeMillis() + millis;
        Intent[] next = new Intent[1];
        Host.await("the next screen", () -> (next[0] = Host.nextStarted()) != null || System.currentTimeMillis() > end);
        return next[0];
    }
}
