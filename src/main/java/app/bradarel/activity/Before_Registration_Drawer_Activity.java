/*
 * Builds a navigation drawer whose menu comes from menu(), which subclasses override to swap the
 * items. onCreate sets the layout, inflates that menu and registers this activity as the item
 * listener. The menu image opens the drawer from the start edge. Here the only handled item opens
 * the login screen.
 */
package app.bradarel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import app.bradarel.R;

/**
 * Home screen before login: a drawer whose one item opens the login screen. The home screen after
 * login is the same drawer with its own menu.
 */
public class Before_Registration_Drawer_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    DrawerLayout drawer_layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        drawer_layout = findViewById(R.id.drawer_layout);
        NavigationView nav_view = findViewById(R.id.nav_view);
        // menu() runs inside onCreate, so an override must not read subclass fields, which are
        // still null at this point.
        nav_view.inflateMenu(menu());
        nav_view.setNavigationItemSelectedListener(this);
        findViewById(R.id.menu_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.openDrawer(GravityCompat.START);
            }
        });
    }

    /**
     * Subclasses override this to supply their own menu resource.
     */
    protected int menu() {
        return R.menu.drawer_before_registration;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        drawer_layout.closeDrawer(GravityCompat.START);
        // Any other id is ignored, but the drawer still closes and true is returned, so the item
        // still counts as handled.
        if (item.getItemId() == R.id.nav_login) {
            startActivity(new Intent(this, Login_Activity.class));
        }
        return true;
    }
}
