/*
 * Walks the access notice reached from the sign-in screen's help icon. Its cancel button must lead
 * to the rules screen and its confirm button to the game home, and each must remove the notice
 * fragment. The onboarding flag is set and a user signed in before the app starts. Navigation then
 * goes through the nav host's controller, with the main looper idled after every step so that
 * pending transactions complete.
 */
package com.branotec.movecoin2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import app.prefs.PreferencesHelper;
import com.branotec.movecoin2.AppTestSupport;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AccessNewFragmentTest {

    @Test
    public void helpIconShowsTheAccessNoticeWhoseButtonsLeaveItForTheRulesAndHome() throws Exception {
        // commit writes synchronously, so the flag is in place before startApp runs.
        PreferencesHelper.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("onboarding", true).commit();
        AppTestSupport.loggedInUser("accessuser1");
        MainActivity main = AppTestSupport.startApp();
        NavController nav = ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        // The sign-in screen is reached through the register-to-sign-in action.
        nav.navigate(R.id.navigate_register_to_signin);
        ShadowLooper.idleMainLooper();
        openNotice(main).requireView().findViewById(R.id.cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.rulesFragment, nav.getCurrentDestination().getId());
        // The notice is searched for in the activity's own fragment manager, not in the nav host's
        // child manager, because that is where openNotice finds it.
        assertFalse(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AccessNewFragment));

        // Going back from the rules screen returns to sign-in, so the notice can be opened a
        // second time to try the other button.
        nav.popBackStack();
        ShadowLooper.idleMainLooper();
        openNotice(main).requireView().findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.home2Game, nav.getCurrentDestination().getId());
        assertFalse(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AccessNewFragment));
    }

    private static AccessNewFragment openNotice(MainActivity main) {
        // After the navigation above, the sign-in screen is the nav host's primary navigation
        // fragment.
        SigninFragment signin = (SigninFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        signin.requireView().findViewById(R.id.helpIcon1).performClick();
        ShadowLooper.idleMainLooper();
        // findFirst().get() throws when the click showed no notice, so the test fails at this
        // point.
        return (AccessNewFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AccessNewFragment).findFirst().get();
    }
}
