/*
 * A ViewModel with no fields or methods of its own, so it adds nothing to the base class.
 */
package app.callbacks;

import androidx.lifecycle.ViewModel;

public final class CommunityViewModel extends ViewModel {
}
