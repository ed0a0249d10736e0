package app.bradarel.constants;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class CustomToast {

    /** Shows message as a long toast; view is the screen it belongs to and may be null. */
    public void Show_Toast(Context context, View view, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
