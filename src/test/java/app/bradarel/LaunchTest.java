/*
 * Checks the splash screen's timed hand-off and logging out, reading where each activity went
 * through Robolectric's record of the next started activity. launch stores the login flag before
 * building the splash and returns the class name the splash started.
 */
package app.bradarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import app.bradarel.activity.After_Registration_Drawer_Activity;
import app.bradarel.activity.Before_Registration_Drawer_Activity;
import app.bradarel.activity.Splash_Activity;
import app.bradarel.constants.AppSession;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Launch and log out. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Pins the delay to between 3.4 s and 3.5 s: the splash is still open after 3400 ms of
     * main-looper time and finishing 100 ms later.
     */
    private String launch(boolean login) {
        new AppSession(RuntimeEnvironment.getApplication()).setLogin(login);
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        assertEquals("वर्जन 1.0", ((TextView) splash.findViewById(R.id.version_txt)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensTheDrawerOfTheLoginState() {
        assertEquals(Before_Registration_Drawer_Activity.class.getName(), launch(false));
        // The session persists across both launches, so each call sets the flag anew.
        assertEquals(After_Registration_Drawer_Activity.class.getName(), launch(true));
    }

    @Test
    public void logOutEndsTheSessionAndReturnsToTheBeforeLoginDrawer() {
        AppSession session = new AppSession(RuntimeEnvironment.getApplication());
        session.setLogin(true);
        After_Registration_Drawer_Activity drawer = Robolectric.buildActivity(After_Registration_Drawer_Activity.class).setup().get();
        NavigationView nav = drawer.findViewById(R.id.nav_view);
        // Fires logout from the menu; all its effects are checked without idling the looper.
        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertFalse(session.isLogin());
        assertTrue(drawer.isFinishing());
        assertEquals(Before_Registration_Drawer_Activity.class.getName(),
                shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
    }
}
