// Stand-in for neumorphism (not served by any registry): only the members this app calls.
package soup.neumorphism;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A plain button; the neumorphic shadows are not drawn. */
public class NeumorphButton extends Button {
    public NeumorphButton(Context context) {
        super(context);
    }

    public NeumorphButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
