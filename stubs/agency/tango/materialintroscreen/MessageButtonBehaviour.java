// Stand-in for the material-intro-screen library's MessageButtonBehaviour (the library is not served by
// the registry), written from the app's calls: the text and click action of a slide's message button.
package agency.tango.materialintroscreen;

import android.view.View;

public class MessageButtonBehaviour {
    private final View.OnClickListener clickListener;
    private final String messageButtonText;

    public MessageButtonBehaviour(View.OnClickListener clickListener, String messageButtonText) {
        this.clickListener = clickListener;
        this.messageButtonText = messageButtonText;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getMessageButtonText() {
        return messageButtonText;
    }
}
