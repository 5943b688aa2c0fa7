/*
 * ViewModel subclass that declares no fields or methods of its own.
 */
package app.callbacks;

import androidx.lifecycle.ViewModel;

public final class SessionViewModel2 extends ViewModel
{
}
