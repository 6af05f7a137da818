// Stand-in for the material-intro-screen library's SlideFragmentBuilder (the library is not served by
// the registry), written from the app's calls.
package agency.tango.materialintroscreen;

import android.support.annotation.ColorRes;

public class SlideFragmentBuilder {
    int backgroundColor;
    int buttonsColor;
    int image;
    String title;
    String description;

    public SlideFragmentBuilder backgroundColor(@ColorRes int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public SlideFragmentBuilder buttonsColor(@ColorRes int buttonsColor) {
        this.buttonsColor = buttonsColor;
        return this;
    }

    /** A drawable or raw image resource. */
    public SlideFragmentBuilder image(int image) {
        this.image = image;
        return this;
    }

    public SlideFragmentBuilder title(String title) {
        this.title = title;
        return this;
    }

    public SlideFragmentBuilder description(String description) {
        this.description = description;
        return this;
    }

    public SlideFragment build() {
        return SlideFragment.createInstance(this);
    }
}
