package app.callbacks;

import androidx.lifecycle.ViewModel;

/**
 * View model of the login screen. Declares no state or behaviour beyond what ViewModel gives.
 */
public final class LoginViewModel extends ViewModel
{
}
