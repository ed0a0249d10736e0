/*
 * Lets a user review and extend an existing plantation entry for one location. On start it reads
 * the user and location ids, takes a GPS fix and reverse-geocodes it into the location field, then
 * fetches the stored species counts and images for that location and shows them in two lists. The
 * user picks species from a server list to add plant counts, and attaches up to two new photos;
 * each photo goes through gallery or camera, then a crop app, then is compressed into a Base64
 * JPEG. Uploading has two stages: insertPlantation posts the location and photos, and only when
 * the server answers with an id other than "0" does postdataonserver post every species row under
 * that id. Editing controls stay visible only within one hour of the first stored entry's creation
 * time.
 */
package app.bradarel.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.bradarel.R;
import app.bradarel.adapter.EditImageListAdapter;
import app.bradarel.adapter.Edit_Plantation_add_item;
import app.bradarel.adapter.ImageListAdapter;
import app.bradarel.constants.AppSession;
import app.bradarel.constants.BaseActivity;
import app.bradarel.constants.Cons;
import app.bradarel.constants.GPSTracker;
import app.bradarel.constants.ImageUtils;
import app.bradarel.constants.OnItemClickListener;
import app.bradarel.constants.Utilities;
import app.bradarel.constants.Utils;
import app.bradarel.model.EditModel;
import app.bradarel.model.Edit_Plantation_Model;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener: onCreate registers this for the back, photo, add, upload and
 * species views, and onClick dispatches on the view id.
 */
public class Edit_Plantation_Entries_Activity extends BaseActivity implements View.OnClickListener {
    ImageView bck_img;
    EditText etlocaiton, etnum_species;
    /**
     * species_arr, species_name_arr and species_id_arr are refilled together by getSpecies, so
     * index i in each describes the same species. openInfoDialog turns a tapped name's position
     * straight into an id from species_id_arr, which depends on that alignment.
     */
    ArrayList<JSONObject> species_arr = new ArrayList<>();
    ArrayList<String> species_name_arr = new ArrayList<>();
    ArrayList<String> species_id_arr = new ArrayList<>();
    /**
     * The species chosen in the picker. add_to_list refuses to add a row while species_id is still
     * empty.
     */
    String species_id = "",species_name="";
    TextView select_species, lat_long_txt, title_text_dialoge, add_to_list, upload_on_server;
    RecyclerView rv_list;
    /**
     * Holds Base64 JPEG strings of newly attached photos, not file paths. Its size enforces the
     * two-photo limit, and insertPlantation sends one location object per entry.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();
    /**
     * Image paths that came back from the server for this location; getLocationData fills it and
     * shows it through EditImageListAdapter.
     */
    private ArrayList<String> editImagePathList = new ArrayList<>();
    private RecyclerView rvImageList;
    AppSession appSession;
    /**
     * Shared request code: getLatLong also uses it to request location. onRequestPermissionsResult
     * tells the two requests apart by the number of results and by the name of the first
     * permission.
     */
    private static final int CAMERA_PERMISSION = 1;
    private GPSTracker gps;
    Bitmap bitmap;
    CardView upload_linear, ll_select, add_species_card;
    ImageListAdapter imageListAdapter;
    Intent intent;
    LinearLayoutManager mLayoutManager;
    DecimalFormat d_longFormat, dFormat;
    double d_long_offline;
    double d_offline;
    String item = "";
    /**
     * Path of the picked or captured image before cropping. onActivityResult falls back to it when
     * the crop output file does not exist.
     */
    private String picturePath = "";
    private String imagePath = "";
    private double latitude;
    private double longitude;
    /**
     * Output uri handed to the camera and then used as the crop input. It is saved across
     * recreation and also stored in AppSession.
     */
    private Uri cameraUri = null;
    /**
     * d and d_long hold the coordinates rounded to at most six decimals by getLatLong.
     * insertPlantation sends them as strings, and they stay 0.0 until a location fix succeeds.
     */
    double d;
    /**
     * Set by getTempFile each time a crop starts, so it always names the most recent crop target.
     */
    private String cropPicturePath = "";
    double d_long;
    private Edit_Plantation_add_item customeAdapter;
    /**
     * Species rows shown in rv_list. These are the rows loaded from the server plus rows added on
     * this screen; postdataonserver sends every one of them.
     */
    public ArrayList<EditModel> editModelArrayList = new ArrayList<>();
    String input = "";
    private LinearLayoutManager pLinearManager;
    private Dialog info_dialoge;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Server rows parsed by Gson. Index 0 supplies the location name, the creation time for the
     * edit window and the image list.
     */
    ArrayList<Edit_Plantation_Model> plantationList;
    Utilities utilities;
    File photoFile;
    Dialog pDialog;
    /**
     * Read from the launching intent. Both ids become path segments of the details URL, and
     * locationId is sent by insertPlantation.
     */
    String userId = "", locationId = "";
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera's file and uri outlive a recreation of the screen while the camera app runs.
        if (savedInstanceState != null) {
            photoFile = (File) savedInstanceState.getSerializable("photoFile");
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        // The window feature must be requested before setContentView adds content, otherwise
        // Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.plantation_entries_activity);
        // getExtras from another activity.
        Bundle extras = getIntent().getExtras();
        // Without extras both ids stay "", and getLocationData then requests a URL with empty
        // segments.
        if (extras != null) {
            userId = extras.getString("UserId");
            locationId = extras.getString("LocationId");
        }

        // This dialog is shared by getSpecies, getLocationData and postdataonserver; each of their
        // success, error and catch paths dismisses it. insertPlantation uses its own dialog.
        progressDialog = new ProgressDialog(Edit_Plantation_Entries_Activity.this);
        progressDialog.setMessage("कृपया प्रतीक्षा करें...");
        appSession = new AppSession(Edit_Plantation_Entries_Activity.this);
        utilities = Utilities.getInstance(context);
        info_dialoge = new Dialog(Edit_Plantation_Entries_Activity.this);
        info_dialoge.setCanceledOnTouchOutside(false);
        info_dialoge.requestWindowFeature(Window.FEATURE_NO_TITLE);
        info_dialoge.setContentView(R.layout.info_dialoge);
        // This later call overrides the false set above, so tapping outside the species list
        // closes it.
        info_dialoge.setCanceledOnTouchOutside(true);
        info_dialoge.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        title_text_dialoge = (TextView) info_dialoge.findViewById(R.id.title_text_dialoge);
        upload_on_server = (TextView) findViewById(R.id.upload_on_server);
        lat_long_txt = (TextView) findViewById(R.id.lat_long_txt);
        bck_img = (ImageView) findViewById(R.id.bck_img);
        upload_linear = (CardView) findViewById(R.id.upload_linear);
        etlocaiton = (EditText) findViewById(R.id.etlocaiton);
        etnum_species = (EditText) findViewById(R.id.etnum_species);
        rvImageList = (RecyclerView) findViewById(R.id.rv_gallery);
        ll_select = (CardView) findViewById(R.id.ll_select);
        select_species = (TextView) findViewById(R.id.select_species);
        add_to_list = (TextView) findViewById(R.id.add_to_list);
        add_species_card = (CardView) findViewById(R.id.add_species_card);
        select_species.setOnClickListener(this);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        upload_on_server.setOnClickListener(this);
        bck_img.setOnClickListener(this);
        upload_linear.setOnClickListener(this);
        add_to_list.setOnClickListener(this);
        // The third argument reverses the layout, so in this horizontal strip the first photo sits
        // at the right-hand end.
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
        rvImageList.setLayoutManager(linearLayoutManager);
        rvImageList.setNestedScrollingEnabled(false);
        // The adapter starts on the empty list so that rows added before the server replies still
        // appear. getLocationData later swaps in a new adapter over the same list.
        customeAdapter = new Edit_Plantation_add_item(context, editModelArrayList, onClickItem);
        mLayoutManager = new LinearLayoutManager(context);
        rv_list.setLayoutManager(mLayoutManager);
        rv_list.setNestedScrollingEnabled(false);
        rv_list.setItemAnimator(new DefaultItemAnimator());
        rv_list.setAdapter(customeAdapter);
        // All three loads run only when a network is available; offline the screen opens empty
        // with no message. The order matters: getLatLong sets LOCATION_STRING synchronously before
        // setPlace reads it. The server reply from getLocationData arrives later and overwrites
        // the location field with the stored name.
        if (Utils.checkNetworkConnection(Edit_Plantation_Entries_Activity.this)) {
            getLatLong();
            setPlace();
            getLocationData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bck_img:
                finish();
                break;
            case R.id.upload_linear:
                try {
                    // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals
                    // PERMISSION_GRANTED only when all three are granted. For example, camera
                    // granted with both storage permissions denied gives 0 - 1 - 1 = -2, which
                    // triggers the request.
                    int checkpermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) +
                            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) +
                            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (checkpermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(context,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                CAMERA_PERMISSION);
                    } else {
                        // New photos are capped at two. onActivityResult and onClickRemove hide
                        // upload_linear once the count reaches 2 and show it again below that.
                        if (imagePathList.size() < 2) {
                            dailogImageChooser(context, "Choose Photo");
                        } else {
                            upload_linear.setVisibility(View.GONE);
                            utilities.dialogOK(context, "", "You can upload maximum of four photos", "OK", false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.add_to_list:
                // The count is read and the box cleared before validation, so even a rejected
                // entry leaves the field empty.
                input = etnum_species.getText().toString().trim();
                etnum_species.setText("");
                hideSoftKeyboard(context);
                Log.i("input ", "value " + input);
                Log.i("species ", "value " + species_id);
                // A row is added only when a count was typed and a species has been picked in the
                // picker.
                if (!input.equals("") && input.length() > 0 && !species_id.equals("")) {
                    long input_val = Long.parseLong(input);
                    add_species_card.setVisibility(View.VISIBLE);
                    if (editModelArrayList.size() > 0) {
                        // This loop merges a repeated species into its existing row and appends an
                        // unknown one. Example: with rows [A:5, B:3], adding B with 2 matches at
                        // k=1 and gives B:5. Adding C with 4 misses at k=0, reaches the last index
                        // k=1 without a match, and appends C:4.
                        outerloop:
                        for (int k = 0; k < editModelArrayList.size(); k++) {
                            if (editModelArrayList.get(k).getSpecies_id().equals(species_id)) {
                                long stored_count = Long.parseLong(editModelArrayList.get(k).getEditTextValue());
                                editModelArrayList.get(k).setEditTextValue("" + (input_val + stored_count));
                                customeAdapter.notifyDataSetChanged();
                                Log.i("input ", "value1 " + input_val + " " + stored_count);
                                Log.i("species ", "value1 " + species_id);
                                break outerloop;
                            } else {
                                // A new row is appended only at the last index, after every
                                // earlier row has failed to match.
                                if (k == editModelArrayList.size() - 1) {
                                    if (!editModelArrayList.get(editModelArrayList.size() - 1).getSpecies_id().equals(species_id)) {
                                        EditModel editModel = new EditModel();
                                        editModel.setEditTextValue("" + input_val);
                                        editModel.setSpecies_name(species_name);
                                        editModel.setSpecies_id(species_id);
                                        // A new row's created_on is the current time plus one
                                        // hour, the same one-hour shift getTime applies to server
                                        // rows.
                                        long prevTime = getTimeMilli(System.currentTimeMillis());
                                        editModel.setCreated_on(prevTime);
                                        editModelArrayList.add(editModel);
                                        customeAdapter.notifyDataSetChanged();
                                        Log.i("input ", "value2 " + input_val);
                                        Log.i("species ", "value2 " + species_id);
                                        break outerloop;
                                    }
                                }
                            }
                        }
                    } else {
                        // With an empty list there is nothing to merge, so the first row is added
                        // directly.
                        EditModel editModel = new EditModel();
                        editModel.setEditTextValue("" + input_val);
                        editModel.setSpecies_name(species_name);
                        editModel.setSpecies_id(species_id);
                        long prevTime = getTimeMilli(System.currentTimeMillis());
                        editModel.setCreated_on(prevTime);
                        editModelArrayList.add(editModel);
                        customeAdapter.notifyDataSetChanged();
                        Log.i("input ", "value4 " + input_val);
                        Log.i("species ", "value4 " + species_id);
                    }
                    customeAdapter.notifyDataSetChanged();
                    System.out.println("show_" + input);
                    input = "";
                } else {
                    Toast.makeText(getApplicationContext(), "please enter number of plants", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.upload_on_server:
                // insertPlantation runs only when online; offline, nothing is sent and a toast is
                // shown.
                if (Utils.checkNetworkConnection(context)) {
                    insertPlantation();
                } else {
                    Toast.makeText(getApplicationContext(), "No internet connection found", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.select_species:
                // The species list is fetched lazily on the first tap and cached. Later taps reuse
                // the cached names without a network call.
                if (species_name_arr == null || species_name_arr.size() == 0) {
                    if (Utils.checkNetworkConnection(Edit_Plantation_Entries_Activity.this)) {
                        getSpecies();
                    } else {
                        Toast.makeText(getApplicationContext(), "No internet connection found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    openInfoDialog("प्रजाति चुनें", species_name_arr);
                }
                break;
        }
    }

    public void getSpecies() {
        // Builds the species-list URL from the shared base URL in Cons plus a fixed path.
        String serverUrl = Cons.serverUrl_new + "GetSpeciesList/API_KEY_PLACEHOLDER";
        System.out.println("SHOWLOCATIONS::::: " + serverUrl);
        progressDialog.show();
        try {
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, serverUrl, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    Log.e("Response >>>>>> ", response.toString());
                    try {
                        JSONObject result_object = new JSONObject(response.toString());
                        JSONArray speciesArray = result_object.getJSONArray("GetSpeciesListResult");
                        // Clearing all three lists before refilling them keeps their indexes
                        // aligned, even when the picker is reopened after a refetch.
                        species_arr.clear();
                        species_name_arr.clear();
                        species_id_arr.clear();
                        for (int i = 0; i < speciesArray.length(); i++) {
                            species_arr.add(speciesArray.getJSONObject(i));
                            species_name_arr.add(speciesArray.getJSONObject(i).get("Sp_hname").toString());
                            species_id_arr.add(speciesArray.getJSONObject(i).get("SpeciesID").toString());

                        }
                        // The picker opens only if the response held at least one name. An empty
                        // array gives a toast, and the cache stays empty so the next tap fetches
                        // again.
                        if (species_name_arr.size() != 0) {
                            openInfoDialog("प्रजाति चुनें", species_name_arr);
                        } else {
                            Toast.makeText(getApplicationContext(), "SORRY! No Data Found, retry...", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Error e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    error.printStackTrace();
                    Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();

                }
            }) {
                // The content type is overridden even though this GET carries no body.
                @Override
                public String getBodyContentType() {
                    return "application/json";
                }
            };
            // The second setRetryPolicy call replaces this one, so the policy that applies is the
            // anonymous one below. It uses a 50000 ms timeout, and its retry rethrows the error,
            // which makes the first failure final and sends it to onErrorResponse.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(1200000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsObjRequest.setRetryPolicy(new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 50000;
                }

                @Override
                public int getCurrentRetryCount() {
                    return 50000;
                }

                @Override
                public void retry(VolleyError error) throws VolleyError {
                    throw error;
                }
            });
            RequestQueue requestQueue = getRequestQueue();
            requestQueue.add(jsObjRequest);
        } catch (Error e) {
            progressDialog.dismiss();
            e.printStackTrace();
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Shows the shared info_dialoge with the given names. When the title is the species title, a
     * tap stores the chosen name and its id.
     */
    public void openInfoDialog(final String title, final ArrayList<String> jarray) {
        try {
            info_dialoge.show();
            title_text_dialoge.setText(title);
            ListView list_item = (ListView) info_dialoge.findViewById(R.id.list_item);
            // Every call installs a new adapter and click listener on the same ListView. The
            // listener captures this call's jarray and title, replacing the previous pair.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(Edit_Plantation_Entries_Activity.this, R.layout.single_item_list, jarray);
            list_item.setAdapter(adapter);

            list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Only the species title records a selection; for any other title a tap
                        // just closes the dialog.
                        if (title.equalsIgnoreCase("प्रजाति चुनें")) {
                            select_species.setText(jarray.get(position));
                            species_name=jarray.get(position);
                            // position is a valid index into species_id_arr only because
                            // getSpecies fills the name and id lists in step.
                            species_id = species_id_arr.get(position);
                            System.out.println("species_id" + species_id);
                            info_dialoge.dismiss();
                        }
                        info_dialoge.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Error e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a fresh chooser dialog on each call. Camera results come back as request 112 and
     * gallery results as 111, and both then continue into performCrop in onActivityResult.
     */
    public void dailogImageChooser(Context context, String header) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_chooser);
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final TextView tv_header = (TextView) dialog.findViewById(R.id.tv_header);
        final LinearLayout tv_gallery = (LinearLayout) dialog.findViewById(R.id.tv_gallery);
        final LinearLayout tv_camera = (LinearLayout) dialog.findViewById(R.id.tv_camera);
        final LinearLayout tv_cancel = (LinearLayout) dialog.findViewById(R.id.tv_cancel);
        appSession = new AppSession(context);
        tv_header.setText(header);
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (takePictureIntent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
                        // photoFile is cleared first so that a failed createImageFile leaves no
                        // stale path. On IOException the handler returns early, before the dialog
                        // is dismissed.
                        photoFile = null;
                        try {
                            photoFile = createImageFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        if (photoFile != null) {
                            // The authority string must match a FileProvider declared in the app
                            // manifest, or getUriForFile throws.
                            cameraUri = FileProvider.getUriForFile(getApplicationContext(),
                                    getApplicationContext().getApplicationContext().getPackageName() + ".provider",
                                    photoFile);
                            // The uri is also stored in AppSession. The pre-N branch of
                            // onActivityResult reads it back when the cameraUri field is null.
                            appSession.setImageUri(cameraUri);
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                            startActivityForResult(takePictureIntent, 112);
                        }
                    }
                    // The dialog closes even when no camera app resolves, in which case the tap
                    // does nothing further.
                    dialog.dismiss();
                } else {
                    Log.i("imageChooser", " imageChooser 6");
                    // Below API 24 a plain file uri is allowed, so the target file is created
                    // directly under /DCIM/PICTURES.
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String filename = "IMAGE_" + System.currentTimeMillis() + ".jpg";
                    cameraUri = Uri.fromFile(Utilities.getInstance(getApplicationContext()).getNewFile("/DCIM/PICTURES", filename));
                    appSession.setImageUri(cameraUri);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    intent.putExtra("return-data", true);
                    startActivityForResult(intent, 112);
                    dialog.dismiss();

                }

            }
        });
        tv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK on the external images collection returns a content uri in
                // data.getData(), which is handled under request 111.
                intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(intent, ""), 111);
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Creates a new target file for each capture, named from the current milliseconds, through the
     * Utilities helper.
     */
    private File createImageFile() throws IOException {
        String filename = "IMAGE_" + System.currentTimeMillis() + ".jpg";
        return Utilities.getInstance(context).getNewFile("/DCIM/PICTURES", filename);
    }

    /**
     * Saves the camera target so the restore in onCreate can recover it if the screen is recreated
     * while the camera app is open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("photoFile", photoFile);
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        appSession = new AppSession(context);
        Log.i(getClass().getName(), "onActivityResult requestCode : " + requestCode + " requestCode : " + resultCode);
        // The crop result (113) is checked first whatever its result code. For the other codes a
        // RESULT_CANCELED stops everything, so a cancelled gallery pick or capture leaves all
        // state unchanged.
        if (requestCode == 113) {
            if (resultCode == RESULT_OK) {
                try {
                    // Takes the first candidate that names an existing file: the crop target, then
                    // the crop path saved in AppSession, then the uncropped picturePath, then the
                    // saved image path. If the crop app wrote nothing, the original image is used.
                    if (cropPicturePath == null || cropPicturePath.equals("") || !(new File(cropPicturePath).isFile()))
                        cropPicturePath = appSession.getCropImagePath();
                    if (cropPicturePath == null || cropPicturePath.equals("") || !(new File(cropPicturePath).isFile()))
                        cropPicturePath = picturePath;
                    if (cropPicturePath == null || cropPicturePath.equals("") || !(new File(cropPicturePath).isFile()))
                        cropPicturePath = appSession.getImagePath();
                    imagePath = cropPicturePath;
                    Log.i("imagePath", "aaaa>> " + imagePath);
                    ll_select.setVisibility(View.VISIBLE);
                    try {
                        // The bitmap is compressed again as JPEG at quality 50 and Base64-encoded.
                        // With Base64.DEFAULT the output contains line breaks, and it is sent as
                        // is inside the JSON Image field.
                        Bitmap compressedBitmap = ImageUtils.getInstant().getCompressedBitmap(imagePath);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
                        byte[] byteArray = byteArrayOutputStream.toByteArray();
                        String image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                        imagePathList.add(image);
                    } catch (Exception e) {
                        // If compression fails, no photo is added, but the list and visibility
                        // below are still refreshed.
                        e.printStackTrace();
                    }
                    ll_select.setVisibility(View.VISIBLE);
                    // A new adapter is created on each result instead of notifying the existing
                    // one. It replaces whatever adapter the strip showed before, including the
                    // EditImageListAdapter set by getLocationData.
                    imageListAdapter = new ImageListAdapter(context, imagePathList, onClickRemove);
                    rvImageList.setAdapter(imageListAdapter);

                    if (imagePathList.size() == 0) {
                        ll_select.setVisibility(View.GONE);
                    } else {
                        ll_select.setVisibility(View.VISIBLE);
                    }
                    // The same visibility rule as onClickRemove: the add-photo card stays visible
                    // while fewer than two photos are attached.
                    if (imagePathList.size() < 2) {
                        Log.i("inside", "result ");
                        upload_linear.setVisibility(View.VISIBLE);
                    } else {
                        Log.i("outside", "result ");
                        upload_linear.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Sorry! image is not cropped.", Toast.LENGTH_LONG).show();
                }
            }
        } else if (resultCode == RESULT_CANCELED) {

        } else if (requestCode == 111) {
            try {
                // A null data intent throws here; the catch below turns it into the not-picked
                // toast.
                Uri selectedImageUri = data.getData();
                if (selectedImageUri != null) {
                    // The uri is resolved to a file path, with the uri's own path as a fallback.
                    // The path is saved to AppSession as the last fallback for the crop step.
                    picturePath = Utilities.getInstance(context).getAbsolutePath(selectedImageUri);
                    if (picturePath == null || picturePath.equals("")) {
                        picturePath = selectedImageUri.getPath();
                    }
                    appSession.setImagePath(picturePath);
                    Log.i(getClass().getName(), "GALLERY picturePath : " + picturePath);
                    // The original content uri, not the resolved path, is what gets cropped.
                    performCrop(selectedImageUri);
                } else {
                    Toast.makeText(context, "Sorry! image is not picked from gallery.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Sorry! image is not picked from gallery.", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 112) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // photoFile was set just before the camera was launched, and restored in onCreate
                // when the screen was recreated meanwhile. On API 24 and above it is the only
                // source of the captured path.
                picturePath = photoFile.getAbsolutePath();
                appSession.setImagePath(picturePath);
                imagePath = picturePath;
                Log.i(getClass().getName(), "Camera picturePath : " + picturePath);
                // The crop app receives the FileProvider uri. The read and write grant flags set
                // in performCrop let it open that uri.
                performCrop(cameraUri);
            } else {
                try {
                    // cameraUri may have been lost with a recreated activity; the copy saved in
                    // AppSession is used instead.
                    if (cameraUri == null)
                        cameraUri = appSession.getImageUri();

                    if (cameraUri != null) {
                        picturePath = Utilities.getInstance(context).getAbsolutePath(cameraUri);
                        if (picturePath == null || picturePath.equals("")) {
                            picturePath = cameraUri.getPath();
                        }
                        appSession.setImagePath(picturePath);
                        Log.i(getClass().getName(), "CAMERA picturePath : " + picturePath);
                        performCrop(cameraUri);
                    } else {
                        Toast.makeText(context, "Sorry! image is not captured.", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Sorry! image is not captured.", Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    /**
     * Removes the photo at the tapped position from imagePathList. It then applies the same
     * visibility rules as onActivityResult: the photo strip is hidden when empty, and the add card
     * is shown while fewer than two photos remain.
     */
    private OnItemClickListener.OnItemClickCallback onClickRemove =
            new OnItemClickListener.OnItemClickCallback() {
                @Override
                public void onItemClicked(View view, int position) {
                    try {
                        imagePathList.remove(position);
                        imageListAdapter.notifyDataSetChanged();
                        if (imagePathList.size() == 0) {
                            ll_select.setVisibility(View.GONE);
                        } else {
                            ll_select.setVisibility(View.VISIBLE);
                        }
                        if (imagePathList.size() < 2) {
                            upload_linear.setVisibility(View.VISIBLE);
                        } else {
                            upload_linear.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

    /**
     * Removes a species row and rebuilds the adapter rather than notifying it. The card is hidden
     * when no rows remain, so nothing from the removed row stays on screen.
     */
    private OnItemClickListener.OnItemClickCallback onClickItem =
            new OnItemClickListener.OnItemClickCallback() {
                @Override
                public void onItemClicked(View view, int position) {
                    try {
                        editModelArrayList.remove(position);
                        customeAdapter = new Edit_Plantation_add_item(context, editModelArrayList, onClickItem);
                        rv_list.setAdapter(customeAdapter);
                        if (editModelArrayList.size() == 0) {
                            add_species_card.setVisibility(View.GONE);
                        } else {
                            add_species_card.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };

    /**
     * Starts the system crop intent on the given image. The result comes back as request 113, and
     * without a crop app no photo is ever added, because the image is added only from that result.
     */
    private void performCrop(Uri capturedImageUri) {
        try {
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(capturedImageUri, "image/*");
            cropIntent.putExtra("crop", "true");
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // getTempUri creates the crop target and records its path in cropPicturePath and
            // AppSession as a side effect, before the crop app starts.
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(cropIntent, 113);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "Sorry! your device doesn't support cropping action.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Sorry! your device doesn't support cropping action.", Toast.LENGTH_SHORT).show();
        }

    }

    private Uri getTempUri() {
        return Uri.fromFile(getTempFile());
    }

    /**
     * Crop targets go under /DCIM/CROP_PICTURES with a millisecond-based name. Both the field and
     * AppSession keep the path, so it survives if the activity is recreated.
     */
    private File getTempFile() {
        String filename = "CROP_" + System.currentTimeMillis() + ".jpg";
        File file = Utilities.getInstance(context).getNewFile("/DCIM/CROP_PICTURES", filename);
        cropPicturePath = file.getPath();
        appSession = new AppSession(context);
        appSession.setCropImagePath(file.getPath());
        return file;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CAMERA_PERMISSION: {
                // An interrupted permission request delivers empty arrays, which leads to the
                // indefinite Snackbar offering to request again.
                if (grantResults.length > 0) {
                    // Index 0 is CAMERA for the photo request and ACCESS_FINE_LOCATION for the
                    // location request. isCamera therefore means "first permission granted" in
                    // both cases.
                    boolean isCamera = grantResults[0] ==
                            PackageManager.PERMISSION_GRANTED;
                    // The location request shares this request code but asks for two permissions
                    boolean isReadstorage = grantResults.length > 1 && grantResults[1] ==
                            PackageManager.PERMISSION_GRANTED;
                    boolean isWritestorage = grantResults.length > 2 && grantResults[2] ==
                            PackageManager.PERMISSION_GRANTED;
                    // A location request shares this code but returns two results.
                    // isWritestorage is then false, so a location grant never opens the photo
                    // chooser; it fetches the position instead.
                    if (isCamera && isReadstorage && isWritestorage) {
                        if (imagePathList.size() < 2) {
                            dailogImageChooser(context, "Choose Photo");
                        }
                    }
                    // The first permission's name identifies the location request. Granting it
                    // re-runs getLatLong, which still checks that coarse location was granted too.
                    if (isCamera && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        getLatLong();
                    }
                } else {
                    Snackbar
                            .make(context.findViewById(android.R.id.content),
                                    "Please Grant Permissions",
                                    Snackbar.LENGTH_INDEFINITE)
                            .setAction("ENABLE",
                                    new View.OnClickListener() {
                                        @Override
                                        @RequiresApi(api = Build.VERSION_CODES.M)
                                        public void onClick(View v) {
                                            // The ENABLE action asks again only for camera and
                                            // storage, under the same shared code.
                                            requestPermissions(
                                                    new String[]{Manifest.permission.CAMERA,
                                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    CAMERA_PERMISSION);
                                        }
                                    }).show();
                }
            }
        }
    }


    public void getLatLong() {
        // Both fine and coarse location must already be granted. If not, both are requested, and
        // the result arrives under CAMERA_PERMISSION.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Coordinates come from GPSTracker. When it reports no location, the else branch opens
            // its settings alert instead.
            gps = new GPSTracker(context, context);
            if (gps.canGetLocation()) {
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
                Geocoder gc;
                Address add;
                List<Address> addressList;
                gc = new Geocoder(context, Locale.getDefault());
                String locationString = null;
                try {
                    // At most one address is requested. Geocoder does this lookup synchronously on
                    // the calling thread, which is why setPlace can read LOCATION_STRING right
                    // after this method returns.
                    addressList = gc.getFromLocation(latitude, longitude, 1);
                    if (addressList != null && addressList.size() > 0) {
                        add = addressList.get(0);
                        Log.e("NukeSSLCerts", "GEO:: " + add + "    LINES:: " + add.getMaxAddressLineIndex());
                        StringBuilder sb = new StringBuilder();
                        // Address lines are joined with ", ", the last one without a separator.
                        // For example, a max index of 1 with lines "Sector 5" and "Delhi" gives
                        // "Sector 5, Delhi".
                        for (int i = 0; i <= add.getMaxAddressLineIndex(); i++) {
                            if (i == add.getMaxAddressLineIndex()) {
                                sb.append(add.getAddressLine(i));
                            } else {
                                sb.append(add.getAddressLine(i)).append(", ");
                            }
                        }
                        locationString = sb.toString();
                    }
                    Log.e("NukeSSLCerts", "Location:: " + locationString);
                    // When no address is found, LOCATION_STRING becomes null, and setPlace's
                    // replaceAll then throws into its catch, leaving the location field unchanged.
                    // If getFromLocation throws, this assignment is skipped and the earlier value
                    // stays.
                    LOCATION_STRING = locationString;
                } catch (IOException ignored) {
                    ignored.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                d = latitude;
                d_long = longitude;
                // "#.######" keeps at most six decimals and drops trailing zeros. US symbols make
                // the decimal separator a dot, so Double.valueOf can parse the text back in any
                // device locale. For example, 28.6139391 becomes "28.613939", and 77.2 stays
                // "77.2".
                dFormat = new DecimalFormat("#.######", DecimalFormatSymbols.getInstance(Locale.US));
                d_longFormat = new DecimalFormat("#.######", DecimalFormatSymbols.getInstance(Locale.US));
                d = Double.valueOf(dFormat.format(d));
                d_long = Double.valueOf(d_longFormat.format(d_long));
                lat_long_txt.setText("Latitude: " + d + "," + "Longitude: " + d_long);
            } else {
                // Only latitude and longitude are reset here. d and d_long, the values actually
                // uploaded, keep whatever they held before.
                latitude = 0;
                longitude = 0;
                gps.showSettingsAlert();
            }
        } else {
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, CAMERA_PERMISSION);
        }
    }

    String LOCATION_STRING = "";

    private void setPlace() {
        try {
            // Every "null" substring is removed; for example, "null, Delhi" becomes ", Delhi".
            etlocaiton.setText(LOCATION_STRING.replaceAll("null", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void insertPlantation() {
        // This upload uses a dialog of its own that cannot be cancelled; the response and error
        // handlers dismiss it.
        final ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage("कृपया प्रतीक्षा करें...");
        pd.setCancelable(false);
        if (!pd.isShowing())
            pd.show();

        String builtUri = Cons.serverUrl_new + "InsertUpdateUserLocation";
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            JSONArray array = new JSONArray();
            // With no species rows, a single location object is sent. It carries an empty Image
            // and Action "2", the only case that sets Action.
            if (editModelArrayList.size() == 0) {
                JSONObject tempobj = new JSONObject();
                tempobj.put("UserId", appSession.getUser());
                tempobj.put("LocationId", locationId);
                tempobj.put("LocationName", etlocaiton.getText().toString().trim());
                tempobj.put("LocationLat", "" + d);
                tempobj.put("LocationLong", "" + d_long);
                tempobj.put("CreatedBy", appSession.getUser());
                tempobj.put("UpdatedBy", appSession.getUser());
                tempobj.put("Image", "");
                tempobj.put("Action", "2");
                array.put(tempobj);
            } else {
                // With species rows and photos, one object is sent per photo. The objects are
                // identical apart from Image.
                if (imagePathList.size() > 0) {
                    for (int i = 0; i < imagePathList.size(); i++) {
                        JSONObject tempobj = new JSONObject();
                        tempobj.put("UserId", appSession.getUser());
                        tempobj.put("LocationId", locationId);
                        tempobj.put("LocationName", etlocaiton.getText().toString().trim());
                        tempobj.put("LocationLat", "" + d);
                        tempobj.put("LocationLong", "" + d_long);
                        tempobj.put("CreatedBy", appSession.getUser());
                        tempobj.put("UpdatedBy", appSession.getUser());
                        tempobj.put("Image", imagePathList.get(i));
                        array.put(tempobj);
                    }
                } else {
                    // With species rows but no photos, a single object with an empty Image is
                    // sent, without the Action key.
                    JSONObject tempobj = new JSONObject();
                    tempobj.put("UserId", appSession.getUser());
                    tempobj.put("LocationId", locationId);
                    tempobj.put("LocationName", etlocaiton.getText().toString().trim());
                    tempobj.put("LocationLat", "" + d);
                    tempobj.put("LocationLong", "" + d_long);
                    tempobj.put("CreatedBy", appSession.getUser());
                    tempobj.put("UpdatedBy", appSession.getUser());
                    tempobj.put("Image", "");
                    array.put(tempobj);
                }
            }
            obj.put("UserLocation", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("Params ", obj.toString());
        // The body is fixed as a string here, and getBody returns its UTF-8 bytes, because
        // StringRequest has no JSON body of its own.
        final String mRequestBody = obj.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, builtUri,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.dismiss();
                        try {
                            Log.e("Response", response);
                            JSONObject jResult = new JSONObject(response);
                            // The server returns its result as a string. "0" means failure; any
                            // other value is the location id used in the second stage.
                            String serverId = jResult.getString("InsertUpdateUserLocationResult");
                            if (!serverId.equals("0")) {
                                if (Utils.checkNetworkConnection(context)) {
                                    // With no species rows the upload is already complete.
                                    // Otherwise the species rows are posted under the returned id.
                                    if (editModelArrayList.size() == 0) {
                                        Intent intent = new Intent(getApplicationContext(), Activity_Add_Location.class);
                                        // CLEAR_TASK together with NEW_TASK clears the whole back
                                        // stack, so Back cannot return to this screen.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else {
                                        postdataonserver(serverId);
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), "No internet connection found", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                error.printStackTrace();
                Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody, "utf-8");
                    return null;
                }
            }

        };
        // Waits 90 s for this POST with no retries, so one timeout goes straight to
        // onErrorResponse.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                90000,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
    }


    private void getLocationData() {
        // Both ids come from the launching intent and form path segments of the details URL.
        String serverUrl = Cons.serverUrl_new + "GetUserSpeciesPlantsDetails/" + userId + "/" + locationId;
        System.out.println("SHOWLOCATIONS::::: " + serverUrl);
        progressDialog.show();
        try {
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, serverUrl, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    Log.e("Response >>>>>> ", response.toString());
                    try {
                        JSONObject result_object = new JSONObject(response.toString());
                        JSONArray detailedArray = result_object.getJSONArray("GetUserSpeciesPlantsDetailsResult");
                        plantationList = new ArrayList<>();
                        Gson mGson = new Gson();
                        // Gson maps the result array onto Edit_Plantation_Model objects, replacing
                        // the empty list created just above.
                        plantationList = mGson.fromJson(detailedArray.toString(), new TypeToken<ArrayList<Edit_Plantation_Model>>() {
                        }.getType());
                        // An empty result array makes get(0) throw here. The catch below absorbs
                        // it, so the species list stays empty and the controls keep their layout
                        // visibility.
                        etlocaiton.setText("" + plantationList.get(0).getLocationName());
                        // Server rows are appended after any rows already in editModelArrayList.
                        // Each row's created_on is the server time plus one hour, as computed by
                        // getTime.
                        for (int i = 0; i < plantationList.size(); i++) {
                            EditModel editModel = new EditModel();
                            editModel.setEditTextValue("" + plantationList.get(i).getNoofPlants());
                            editModel.setSpecies_name("" + plantationList.get(i).getSpeciesName());
                            editModel.setSpecies_id("" + plantationList.get(i).getSpeciesId());
                            editModel.setCreated_on(getTime(plantationList.get(i).getCreatedOn()));
                            editModelArrayList.add(editModel);
                        }
                        // Editing stays possible only until one hour after the first entry was created
                        long prevTime = getTime(plantationList.get(0).getCreatedOn());
                        long presentTime = System.currentTimeMillis();
                        // prevTime is creation plus one hour. For example, if the first entry was
                        // created 30 minutes ago, presentTime is before prevTime and the controls
                        // stay visible; at 61 minutes they are hidden. When getTime fails to
                        // parse, prevTime is 0 and the controls are always hidden.
                        if (presentTime < prevTime) {
                            add_to_list.setVisibility(View.VISIBLE);
                            upload_linear.setVisibility(View.VISIBLE);
                            upload_on_server.setVisibility(View.VISIBLE);
                        } else {
                            add_to_list.setVisibility(View.GONE);
                            upload_linear.setVisibility(View.GONE);
                            upload_on_server.setVisibility(View.GONE);
                        }
                        add_species_card.setVisibility(View.VISIBLE);
                        // The adapter is rebuilt over the now-filled list, replacing the one set
                        // up in onCreate.
                        customeAdapter = new Edit_Plantation_add_item(context, editModelArrayList, onClickItem);
                        mLayoutManager = new LinearLayoutManager(context);
                        rv_list.setLayoutManager(mLayoutManager);
                        rv_list.setNestedScrollingEnabled(false);
                        rv_list.setItemAnimator(new DefaultItemAnimator());
                        rv_list.setAdapter(customeAdapter);
                        // The null check in the loop condition stops the loop before size() is
                        // called when the server sent no image list. Empty or null paths are
                        // skipped.
                        for (int j = 0; plantationList.get(0).getImageData() != null && j < plantationList.get(0).getImageData().size(); j++) {
                            if (plantationList.get(0).getImageData() != null && plantationList.get(0).getImageData().size() > 0) {
                                if (plantationList.get(0).getImageData().get(j).getImagePath() != null && !plantationList.get(0).getImageData().get(j).getImagePath().equals("")) {
                                    editImagePathList.add("" + plantationList.get(0).getImageData().get(j).getImagePath());
                                }
                            }
                        }
                        ll_select.setVisibility(View.VISIBLE);
                        // The server images are shown through EditImageListAdapter, which receives
                        // locationId and the same removal callback as newly added photos.
                        EditImageListAdapter editImageListAdapter = new EditImageListAdapter(context, editImagePathList, onClickRemove, locationId);
                        rvImageList.setAdapter(editImageListAdapter);
                    } catch (Error e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    } catch (Exception ex) {
                        progressDialog.dismiss();
                        ex.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    error.printStackTrace();
                    Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                public String getBodyContentType() {
                    return "application/json";
                }
            };
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(1200000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsObjRequest.setRetryPolicy(new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 50000;
                }

                @Override
                public int getCurrentRetryCount() {
                    return 50000;
                }

                @Override
                public void retry(VolleyError error) throws VolleyError {
                    throw error;
                }
            });
            RequestQueue requestQueue = getRequestQueue();
            requestQueue.add(jsObjRequest);
        } catch (Error e) {
            progressDialog.dismiss();
            e.printStackTrace();
        } catch (Exception ex) {
            progressDialog.dismiss();
            ex.printStackTrace();
        }
    }


    /**
     * The locationId parameter hides the field of the same name, so every species row is posted
     * under the id the server returned from insertPlantation, not the one from the intent.
     */
    private void postdataonserver(String locationId) {
        String serverUrl = Cons.serverUrl_new + "InsertUpdateUserSpeciesPlantsNew";
        System.out.println("SHOWLOCATIONS::::: " + serverUrl);
        progressDialog.show();
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            JSONArray array = new JSONArray();

            // One object is built per species row, holding the species id and its count as
            // strings. Rows loaded from the server are sent again along with any new ones.
            for (int i = 0; i < editModelArrayList.size(); i++) {
                JSONObject tempobj = new JSONObject();
                tempobj.put("UserId", appSession.getUser());
                tempobj.put("LocationId", locationId);
                tempobj.put("SpeciesId", editModelArrayList.get(i).getSpecies_id().toString());
                tempobj.put("NoOfPlants", editModelArrayList.get(i).getEditTextValue().toString());
                tempobj.put("CreatedBy", appSession.getUser());
                tempobj.put("UpdatedBy", appSession.getUser());
                array.put(tempobj);
            }
            obj.put("UserSpeciesPlnats", array);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Unlike insertPlantation, this POST passes obj directly as the JsonObjectRequest
            // body.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, serverUrl, obj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    Log.e("Response >>>>>> ", response.toString());
                    try {
                        JSONObject result_object = new JSONObject(response.toString());
                        String responseData = result_object.getString("InsertUpdateUserSpeciesPlantsNewResult");
                        // Only the string "1" counts as success; any other value opens the
                        // server-error dialog.
                        if (responseData.equalsIgnoreCase("1")) {
                            showUpdatedDialog();
                        } else {
                            showServerError();
                        }
                    } catch (Error e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    } catch (Exception ex) {
                        progressDialog.dismiss();
                        ex.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    error.printStackTrace();
                    Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                public String getBodyContentType() {
                    return "application/json";
                }
            };
            // As in getSpecies, the anonymous policy below replaces this one, so each request gets
            // a single 50000 ms attempt.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(1200000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsObjRequest.setRetryPolicy(new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 50000;
                }

                @Override
                public int getCurrentRetryCount() {
                    return 50000;
                }

                @Override
                public void retry(VolleyError error) throws VolleyError {
                    throw error;
                }
            });
            RequestQueue requestQueue = getRequestQueue();
            requestQueue.add(jsObjRequest);
        } catch (Error e) {
            progressDialog.dismiss();
            e.printStackTrace();
        } catch (Exception ex) {
            progressDialog.dismiss();
            ex.printStackTrace();
        }
    }


    /**
     * The success dialog. OK returns to Activity_Add_Location with CLEAR_TOP, and any dismissal
     * also closes the shared progress dialog.
     */
    private void showUpdatedDialog() {
        final Dialog dialog = new Dialog(Edit_Plantation_Entries_Activity.this);
        dialog.setContentView(R.layout.show_photo_success);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                progressDialog.dismiss();
                Intent intent = new Intent(getApplicationContext(), Activity_Add_Location.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This dialog is the callback parameter, which hides the outer final variable;
                // both refer to the same dialog.
                dialog.dismiss();
                progressDialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A dialog that only informs the user; dismissing it leaves all entered data on the screen so
     * the upload can be tried again.
     */
    private void showServerError() {
        final Dialog dialog = new Dialog(Edit_Plantation_Entries_Activity.this);
        dialog.setContentView(R.layout.show_server_error);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // Parses a server date and returns it in milliseconds, shifted forward by one hour
    public static long getTime(String date) {
        // Expects month/day/year with a 12-hour clock and AM/PM marker. Locale.US makes the AM/PM
        // text parse in English whatever the device language, and the time is read in the device's
        // default time zone.
        SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
        Date d = null;
        long prevTime = 0;
        try {
            d = f.parse(date);
            long milliseconds = d.getTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(milliseconds);
            // Shifts the parsed instant one hour later. This is the one-hour edit window that
            // getLocationData compares against the current time.
            calendar.add(Calendar.HOUR, 1);
            prevTime = calendar.getTimeInMillis();
            System.out.println("Date in milli :: " + milliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return prevTime;
    }

    /**
     * Returns the given instant plus one hour. For example, an input of 1,000,000 ms gives
     * 4,600,000 ms, the same shift getTime applies, so new and loaded rows store created_on on the
     * same footing.
     */
    public static long getTimeMilli(long milliseconds) {
        long prevTime = 0;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(milliseconds);
            calendar.add(Calendar.HOUR, 1);
            prevTime = calendar.getTimeInMillis();
            System.out.println("Date in milli :: " + prevTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return prevTime;
    }
}
