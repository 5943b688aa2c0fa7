/*
 * Callback that MapCallbackStub calls, with no arguments, for the kind 8 transaction.
 */
package app.dispatch2;

public interface CameraMoveStartedListener
{
	void onCameraMoveStarted();
}
