package app.callbacks

import app.navigation.NavStack

/**
 * Library internals removed from HomeBackCallback when it was pointed at the public API
 * (NavController.popBackStack(destinationId, inclusive) of navigation): the controller's internal
 * pop of the back stack and the follow-up dispatch, once inlined in the back handler of kind 1.
 * Kept here unchanged, out of the build (GUIDE rule 5).
 */
object HomeBackCallbackLibraryParts {

    // From handleOnBackPressed, kind 1.
    fun popBackStack(target: Any) {
                val p = target as NavStack
                // An empty stack leaves back unhandled; the top item is popped only after
                // navigate() returns true.
                if(!p.items1.isEmpty()) {

                    val popItem = p.peek()!!
                    if (p.navigate(popItem.id,true,false)) {

                        p.pop()

                    }

                }
    }
}
