/*
 * Handles the system back press in one of two modes, fixed by which constructor is used. A
 * Home2Game host gets a callback that is enabled from the start and opens a custom dialog. A
 * NavController gets a callback that is created disabled and, once enabled, pops the current
 * destination.
 */
package app.callbacks

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import com.branotec.movecoin2.R
import com.branotec.movecoin2.ui.Home2Game

class HomeBackCallback : OnBackPressedCallback {

    @JvmField
    val kind: Int

    @JvmField
    val target: Any

    /**
     * Enabled from creation, so it intercepts back as soon as it is registered.
     */
    constructor(home: Home2Game)
    : super(true){
        kind = 0
        target = home
    }

    constructor(t: NavController)
            : super(false){
        kind = 1
        target = t
    }



    override fun handleOnBackPressed(){
        when (kind) {
            0 -> {
                // context!! throws if the fragment is not attached when back is pressed.
                val dialog = Dialog((target as Home2Game).context!!)
                dialog.setContentView(R.layout.profile_custom_alert)
                val textTitle = dialog.findViewById<TextView>(R.id.title_text)
                val btn = dialog.findViewById<Button>(R.id.close_btn)
                dialog.setTitle("Custom Alert Dialog")
                // A transparent window background lets the layout's own shape show instead of the
                // default dialog background.
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.show()
                // Tapping the title and tapping the close button go to separate listeners, and
                // each is given the dialog.
                textTitle!!.setOnClickListener(ActionClickListener(1,this,dialog))
                btn!!.setOnClickListener(DialogCancelListener(dialog,3))
            }
            else -> {
                val p = target as NavController
                // An empty stack leaves back unhandled; popBackStack pops the current
                // destination and tells the destination listeners.
                if(!p.backStack.isEmpty()) {

                    val popItem = p.currentDestination!!
                    // With inclusive set to true, the current destination itself is removed, not
                    // just the entries above it.
                    p.popBackStack(popItem.id,true)

                }
            }
        }
    }


}
