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
import app.bradarel.constants.AppSession;

/** Home screen after login: a drawer with the locations list, nursery stock and log out. */
public class After_Registration_Drawer_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    DrawerLayout drawer_layout;
    AppSession appSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        appSession = new AppSession(this);
        drawer_layout = findViewById(R.id.drawer_layout);
        NavigationView nav_view = findViewById(R.id.nav_view);
        nav_view.inflateMenu(R.menu.drawer_after_registration);
        nav_view.setNavigationItemSelectedListener(this);
        findViewById(R.id.menu_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.openDrawer(GravityCompat.START);
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        drawer_layout.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.nav_locations:
                startActivity(new Intent(this, Activity_Add_Location.class));
                break;
            case R.id.nav_nursery:
                startActivity(new Intent(this, Nursery_Stock_Activity.class));
                break;
            case R.id.nav_logout:
                appSession.setLogin(false);
                Intent intent = new Intent(this, Before_Registration_Drawer_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }
        return true;
    }
}
