/*
 * Extends the pre-login drawer and supplies a different menu by overriding menu(). The base
 * onCreate inflates whatever menu() returns, so this override decides which items appear. Each
 * item opens its screen. Log out clears the session flag and then returns to the pre-login drawer
 * in a fresh task.
 */
package app.bradarel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.GravityCompat;
import android.view.MenuItem;

import app.bradarel.R;
import app.bradarel.constants.AppSession;

/** Home screen after login: the drawer with the locations list, nursery stock and log out. */
public class After_Registration_Drawer_Activity extends Before_Registration_Drawer_Activity {
    AppSession appSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appSession = new AppSession(this);
    }

    @Override
    protected int menu() {
        return R.menu.drawer_after_registration;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer is closed before any navigation, so it is already shut when the user comes
        // back to this screen.
        drawer_layout.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.nav_locations:
                startActivity(new Intent(this, Activity_Add_Location.class));
                break;
            case R.id.nav_nursery:
                startActivity(new Intent(this, Nursery_Stock_Activity.class));
                break;
            case R.id.nav_logout:
                // The flag is cleared before the new screen starts, so the pre-login drawer never
                // sees a logged-in session.
                appSession.setLogin(false);
                Intent intent = new Intent(this, Before_Registration_Drawer_Activity.class);
                // NEW_TASK with CLEAR_TASK removes every activity of the task, so Back cannot lead
                // back into the logged-in screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }
        return true;
    }
}
