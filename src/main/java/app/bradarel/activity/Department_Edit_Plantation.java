/*
 * Shows one department site from intent extras and loads that site's photos into a horizontal
 * list. imageList is the same list object the adapter holds: the fetch replaces its contents and
 * the remove callback deletes one entry, and each then tells the adapter to redraw. Removal only
 * changes the local list, and this code sends no request for it.
 */
package app.bradarel.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.bradarel.R;
import app.bradarel.adapter.Department_ImageListAdapter;
import app.bradarel.constants.BaseActivity;
import app.bradarel.constants.Cons;
import app.bradarel.constants.OnItemClickListener;
import app.bradarel.model.ImageListDTO;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

/** A department site: the details handed over by the site list, and the site's photos. */
public class Department_Edit_Plantation extends BaseActivity {
    RecyclerView rv_gallery;
    /**
     * The adapter keeps this exact list, so it must be changed in place and never reassigned, or
     * the adapter would go on showing the old list.
     */
    ArrayList<ImageListDTO> imageList = new ArrayList<>();
    Department_ImageListAdapter imageListAdapter;
    String siteId = "";
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.department_edit_plantation);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("कृपया प्रतीक्षा करें...");
        Bundle extras = getIntent().getExtras();
        // getExtras() returns null when the intent has no extras, so the caller must pass them. A
        // missing key makes the label read "null", because concatenating a null string gives the
        // text "null".
        siteId = extras.getString("SiteId");
        ((TextView) findViewById(R.id.tv_location_name)).setText(extras.getString("LocationName"));
        ((TextView) findViewById(R.id.tv_range)).setText("रेंज: " + extras.getString("Range"));
        ((TextView) findViewById(R.id.tv_area)).setText("क्षेत्रफल: " + extras.getString("Area"));
        ((TextView) findViewById(R.id.tv_contact_person)).setText("संपर्क व्यक्ति: " + extras.getString("Contactperson"));
        ((TextView) findViewById(R.id.tv_contact_number)).setText("संपर्क नंबर: " + extras.getString("Contactnumber"));
        ((TextView) findViewById(R.id.tv_target)).setText("लक्ष्य: " + extras.getString("Target"));
        findViewById(R.id.bck_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv_gallery = findViewById(R.id.rv_gallery);
        rv_gallery.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // siteId goes to the adapter, which uses it in each image URL, so it has to be read before
        // this line.
        imageListAdapter = new Department_ImageListAdapter(this, imageList, siteId, onClickRemove);
        rv_gallery.setAdapter(imageListAdapter);
        getSiteImages();
    }

    private void getSiteImages() {
        // With site id 42 the request goes to serverUrl_new + "GetSiteImages/42".
        String url = Cons.serverUrl_new + "GetSiteImages/" + siteId;
        write("SAVED_DATA:::: " + url);
        progressDialog.show();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog is dismissed before parsing, so a malformed reply still closes it.
                progressDialog.dismiss();
                try {
                    // The reply must hold an array under GetSiteImagesResult. If that key is
                    // missing, a JSONException is caught below and the list is left as it was.
                    ArrayList<ImageListDTO> rows = new Gson().fromJson(response.getJSONArray("GetSiteImagesResult").toString(),
                            new TypeToken<ArrayList<ImageListDTO>>() {
                            }.getType());
                    // Clearing first means a repeated fetch replaces the rows instead of appending
                    // to them.
                    imageList.clear();
                    imageList.addAll(rows);
                    imageListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progressDialog.dismiss();
                showToastS("कृपया अपना नेटवर्क कनेक्शन देखें !! ");
            }
        });
        getRequestQueue().add(request);
    }

    private OnItemClickListener.OnItemClickCallback onClickRemove = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            // Each row's listener holds the position it had when it was bound. A full
            // notifyDataSetChanged rebinds every row, so the rows after the removed one get their
            // new positions.
            imageList.remove(position);
            imageListAdapter.notifyDataSetChanged();
        }
    };
}
