/*
 * Constant state shared by PaintDrawable, holding its shape, geometry, bounds, colors, tints,
 * stroke and size values. The copy constructor carries every field across. Shape, geometry and
 * tint lists are assigned by reference, while bounds gets a new Rect.
 */
package app.drawable

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import app.geometry.TypedBinderHolder

class PaintDrawableState(
    var shape: PaintShape?,
    val geometry: TypedBinderHolder?
) : Drawable.ConstantState() {

    var bounds: Rect = Rect()

    var alpha: Int = 0xFF

    var layer: Int = -1

    var fillColor: Int = Color.BLACK

    var paintStyle: Paint.Style? = Paint.Style.FILL_AND_STROKE

    var mutated: Boolean = false

    var fillTint: ColorStateList? = null

    var strokeTint: ColorStateList? = null

    var strokeWidth: Float = 0f

    var width: Int = 0

    var height: Int = 0

    var cornerRadius: Float = 0f

    var elevation: Float = 0f

    constructor(orig: PaintDrawableState) : this(orig.shape, orig.geometry) {
        this.mutated = orig.mutated
        // A separate Rect keeps later bounds changes on one state from moving the other.
        this.bounds = Rect(orig.bounds)
        this.fillTint = orig.fillTint
        this.strokeTint = orig.strokeTint
        this.strokeWidth = orig.strokeWidth
        this.alpha = orig.alpha
        this.width = orig.width
        this.height = orig.height
        this.cornerRadius = orig.cornerRadius
        this.layer = orig.layer
        this.fillColor = orig.fillColor
        this.elevation = orig.elevation
        this.paintStyle = orig.paintStyle
    }

    override fun getChangingConfigurations(): Int {
        // Declares no configuration-dependent values.
        return 0
    }

    override fun newDrawable(): Drawable {
        val p = PaintDrawable(this)
        // Only the new drawable is flagged mutated. This state's own mutated field stays as it
        // was.
        p.mutated = true
        return p
    }
}
