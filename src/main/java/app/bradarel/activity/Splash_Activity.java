/*
 * Shows a full-screen splash screen with the installed app version, then after a fixed delay opens
 * one of two drawer activities chosen by AppSession's login flag. onCreate posts the delayed task
 * on the handler field and onDestroy clears that same handler, so both methods rely on it being
 * set in onCreate.
 */
package app.bradarel.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.bradarel.R;
import app.bradarel.constants.AppSession;

public class Splash_Activity extends AppCompatActivity {
    AppSession appSession;
    TextView version_txt;
    Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView below, because Android rejects
        // the request once content has been added.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        appSession=new AppSession(Splash_Activity.this);
        version_txt=findViewById(R.id.version_txt);
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            // Flag 0 asks for no optional fields; versionName comes from the installed package's
            // manifest.
            info = manager.getPackageInfo(
                    this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version_txt.setText("वर्जन "+info.versionName);
        // The delayed task runs on the main thread. Both branches call finish() so that Back never
        // returns to the splash; leaving the splash earlier removes the task in onDestroy.
        handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                // The login flag is read when the delay expires, not when the splash opens.
                if (appSession.isLogin()) {
                    Intent i = new Intent(getApplicationContext(), After_Registration_Drawer_Activity.class);
                    startActivity(i);
                    finish();
                } else {
                    Intent i = new Intent(getApplicationContext(), Before_Registration_Drawer_Activity.class);
                    startActivity(i);
                    finish();
                }
            }
        }, 3500);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message posted to this handler,
        // including the navigation task.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
