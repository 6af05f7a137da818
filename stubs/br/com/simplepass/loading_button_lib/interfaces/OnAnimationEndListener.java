// Stand-in for the loading-button library's OnAnimationEndListener (the library is not served by the
// registry), written from the app's calls.
package br.com.simplepass.loading_button_lib.interfaces;

public interface OnAnimationEndListener {
    void onAnimationEnd();
}
