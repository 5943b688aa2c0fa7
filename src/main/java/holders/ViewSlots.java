package holders;

import android.view.View;

/**
 * The login screen's views that its listeners reach (MyLoginNew fills it in onCreateView from
 * the layout's ids).
 */
public final class ViewSlots {
    public View loginButton;
    public View userInput;
    public View passwordInput;
    public View signInButton;
    public View messageText;
    public View linkText;
    public View card;
    public View progress;
}
