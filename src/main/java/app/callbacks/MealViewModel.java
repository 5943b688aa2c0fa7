/*
 * A view model with no fields or methods beyond those ViewModel itself provides.
 */
package app.callbacks;

public final class MealViewModel extends androidx.lifecycle.ViewModel {
}
