package layouts;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import toolbar.EmptyStateBinding;

/**
 * View binding of layout fragment_chat, filled field by field by ChatnewFragment. micButton is the
 * icon that starts and stops a voice recording and sendButton the button that sends the typed text.
 */
public final class ChatBinding {

    public ConstraintLayout root;
    public EditText messageInput;
    public ImageView sendIcon;
    public ProgressBar progressBar;
    public ImageView micButton;
    public ImageButton sendButton;
    public TextView titleView;
    public EmptyStateBinding header;
}
