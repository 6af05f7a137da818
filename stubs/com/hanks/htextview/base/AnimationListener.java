// Stand-in for the HTextView library's AnimationListener (the library is not served by the registry),
// written from the app's calls.
package com.hanks.htextview.base;

public interface AnimationListener {
    void onAnimationEnd(HTextView hTextView);
}
