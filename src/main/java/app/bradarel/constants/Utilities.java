package app.bradarel.constants;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class Utilities {
    private static Utilities instance;
    private final Context context;

    private Utilities(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Utilities getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new Utilities(context);
        }
        return instance;
    }

    /** An alert with one button; when finish is true the button also closes the calling activity. */
    public void dialogOK(final Context context, String title, String message, String button, final boolean finish) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (finish && context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                })
                .show();
    }

    /** A file named name in the folder dir of the app's external files, the folder made if needed. */
    public File getNewFile(String dir, String name) {
        File folder = new File(context.getExternalFilesDir(null), dir);
        folder.mkdirs();
        return new File(folder, name);
    }

    /** The file path behind a file or media Uri, or null when the resolver has none. */
    public String getAbsolutePath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public boolean isNetworkAvailable() {
        return Utils.checkNetworkConnection(context);
    }
}
