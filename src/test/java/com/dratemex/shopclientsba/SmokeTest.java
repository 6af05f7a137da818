package com.dratemex.shopclientsba;

import com.dratemex.shopclientsba.launcher.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void splashStarts() {
        SplashScreen a = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertNotNull(a);
    }
}
