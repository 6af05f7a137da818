// Stand-in for the lollipin library's PinCompatActivity (the library is not served by the registry),
// written from the app's calls: the app's BaseActivity only extends it.
package com.github.omadahealth.lollipin.lib;

import android.support.v7.app.AppCompatActivity;

public class PinCompatActivity extends AppCompatActivity {
}
