/*
 * Collects a plantation record on one screen and posts it to the server in two chained requests: a
 * location with an optional photo, then the species rows. The location text is prefilled from the
 * device position through the Geocoder. Species names come from a server list shown in a picker
 * dialog, and each add either sums its count into an existing species row or appends a new one. A
 * photo goes from the camera or gallery to a system crop activity and returns in onActivityResult,
 * where it is compressed and kept as Base64 text. The camera and crop file locations are held in
 * fields and also in AppSession, so a result arriving after the screen was recreated can still
 * find them. Permission answers for camera/storage and for location share CAMERA_PERMISSION and
 * are told apart in onRequestPermissionsResult.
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
import app.bradarel.adapter.ImageListAdapter;
import app.bradarel.adapter.Plantation_add_item;
import app.bradarel.constants.AppSession;
import app.bradarel.constants.BaseActivity;
import app.bradarel.constants.Cons;
import app.bradarel.constants.GPSTracker;
import app.bradarel.constants.ImageUtils;
import app.bradarel.constants.OnItemClickListener;
import app.bradarel.constants.Utilities;
import app.bradarel.constants.Utils;
import app.bradarel.model.AddModel;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for every tappable view wired in onCreate; onClick dispatches on
 * the view id.
 */
public class Plantation_Entries_Activity extends BaseActivity implements View.OnClickListener {
    LinearLayout first_layout;
    LinearLayoutManager mLayoutManager;
    CardView upload_linear, ll_select, add_species_card;
    /**
     * Called by ImageListAdapter with the tapped position when a photo is removed. It drops that
     * Base64 entry and then restores the visibility pair used elsewhere: ll_select shows the photo
     * strip only while the list has entries, and upload_linear shows the add-photo card only while
     * it is empty. With one photo allowed, removing it hides the strip and brings the card back.
     */
    private OnItemClickListener.OnItemClickCallback onClickRemove = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View v, int position) {
            try {
                imagePathList.remove(position);
                imageListAdapter.notifyDataSetChanged();

                if (imagePathList.size() == 0) {
                    ll_select.setVisibility(View.GONE);
                } else {
                    ll_select.setVisibility(View.VISIBLE);
                }
                if (imagePathList.size() < 1) {
                    upload_linear.setVisibility(View.VISIBLE);
                } else {
                    upload_linear.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    EditText etlocaiton, etnum_species;
    TextView upload_on_server;
    RecyclerView rv_list;
    /**
     * species_arr, species_name_arr and species_id_arr are filled together by getSpecies from one
     * JSON array, so index i in each refers to the same species. The picker relies on this to map
     * a tapped name's position to its id.
     */
    ArrayList<JSONObject> species_arr = new ArrayList<>();
    ArrayList<String> species_name_arr = new ArrayList<String>();
    ArrayList<String> species_id_arr = new ArrayList<String>();
    LinearLayout ll_skip_upload;
    TextView select_species, add_to_list;
    AppSession appSession;
    Bitmap bitmap;
    ImageView bck_img, close;
    private ProgressDialog progressDialog;
    /**
     * The species currently chosen in the picker. Both stay set after an add, so repeated adds
     * with the same selection sum into one row. An empty species_id means nothing has been chosen,
     * and add_to_list then refuses the entry.
     */
    String species_id = "", species_name = "";
    private Dialog info_dialoge;
    TextView title_text_dialoge;
    /**
     * Holds Base64-encoded JPEG text, not file paths, as filled in onActivityResult;
     * insertPlantation sends only the entry at index 0.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();
    String item = "";
    Dialog pDialog;
    private LinearLayoutManager linearLayoutManager, pLinearManager;
    private RecyclerView rvImageList;
    ImageListAdapter imageListAdapter;
    /**
     * Target file of the current camera capture on Android N and later; saved in
     * onSaveInstanceState and read when the capture result arrives.
     */
    File photoFile;
    /**
     * Request code shared by the camera/storage permission request and the location permission
     * request.
     */
    private static final int CAMERA_PERMISSION = 1;
    /**
     * Path of the picked or captured image before cropping; the crop branch falls back to it when
     * no crop file is found.
     */
    private String picturePath = "";
    private String imagePath = "";
    private Uri cameraUri = null;
    /**
     * Path of the file the crop activity is told to write, set by getTempFile just before the crop
     * starts. It is not in the saved bundle, so it can be empty after a recreation.
     */
    private String cropPicturePath = "";
    /**
     * d and d_long hold latitude and longitude rounded to six decimals. insertPlantation sends
     * them, and they stay 0.0 until getLatLong reads a position.
     */
    double d, d_long, d_long_offline, d_offline;
    private double latitude;
    private double longitude;
    private GPSTracker gps;
    TextView lat_long_txt;
    Intent intent;
    /**
     * One AddModel per distinct species id, with the plant count kept as decimal text. The list is
     * shared with the Plantation_add_item adapter, and postdataonserver posts it row by row.
     */
    public ArrayList<AddModel> editModelArrayList = new ArrayList<>();
    private Plantation_add_item customeAdapter;
    String input = "";
    /**
     * Address text built by getLatLong and written into the location field by setPlace; it becomes
     * null when the geocoder returns no address.
     */
    String LOCATION_STRING = "";
    DecimalFormat dFormat, d_longFormat;
    Utilities utilities;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera's file and uri outlive a recreation of the screen while the camera app runs.
        if (savedInstanceState != null) {
            photoFile = (File) savedInstanceState.getSerializable("photoFile");
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        // Both window calls come before setContentView, because requestWindowFeature throws once
        // content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.plantation_entries_activity);
        // Shared wait dialog used by getSpecies and postdataonserver; insertPlantation creates its
        // own.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("कृपया प्रतीक्षा करें...");
        appSession = new AppSession(this);
        utilities = Utilities.getInstance(context);

        // info_dialoge is built once here and reused by openInfoDialog for every picker. The later
        // setCanceledOnTouchOutside(true) is the one that holds, so a touch outside closes it.
        info_dialoge = new Dialog(this);
        info_dialoge.setCanceledOnTouchOutside(false);
        info_dialoge.requestWindowFeature(Window.FEATURE_NO_TITLE);
        info_dialoge.setContentView(R.layout.info_dialoge);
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
        first_layout = (LinearLayout) findViewById(R.id.first_layout);
        select_species = (TextView) findViewById(R.id.select_species);
        add_to_list = (TextView) findViewById(R.id.add_to_list);
        add_species_card = (CardView) findViewById(R.id.add_species_card);
        select_species.setOnClickListener(this);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);


        upload_on_server.setOnClickListener(this);
        bck_img.setOnClickListener(this);
        first_layout.setOnClickListener(this);
        add_to_list.setOnClickListener(this);


        // Horizontal list with reverse layout, so items start from the right edge. Its adapter is
        // only set when a photo arrives in onActivityResult.
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
        rvImageList.setLayoutManager(linearLayoutManager);
        rvImageList.setNestedScrollingEnabled(false);


        // onClickItem is a field initialised at construction, before onCreate runs, so it is
        // already set here though it is declared further down.
        customeAdapter = new Plantation_add_item(context, editModelArrayList, onClickItem);
        mLayoutManager = new LinearLayoutManager(context);
        rv_list.setLayoutManager(mLayoutManager);
        rv_list.setNestedScrollingEnabled(false);
        rv_list.setItemAnimator(new DefaultItemAnimator());
        rv_list.setAdapter(customeAdapter);


        // Position and address are only looked up when a network is available. When offline the
        // location field starts empty, and the upload button also refuses to send without a
        // network.
        if (Utils.checkNetworkConnection(context)) {
            getLatLong();
            setPlace();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_species:
                // The species list is fetched from the server only while the cached names are
                // empty; later taps reuse them without a request.
                if (species_name_arr != null && species_name_arr.size() != 0) {
                    openInfoDialog("प्रजाति चुनें", species_name_arr);
                } else {
                    if (Utils.checkNetworkConnection(this))
                        getSpecies();
                    else
                        Toast.makeText(getApplicationContext(), "No internet connection found", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.add_to_list:
                // The field is cleared before validation, so a rejected entry has to be typed
                // again. The count is parsed with Long.parseLong and added as a whole number.
                input = etnum_species.getText().toString().trim();
                etnum_species.setText("");
                hideSoftKeyboard(context);
                Log.i("input ", "value " + input);
                Log.i("species ", "value " + species_id);
                // An add needs both a count and a chosen species; species_id stays empty until a
                // name is picked in openInfoDialog.
                if (!input.equals("") && input.length() > 0 && !species_id.equals("")) {
                    long value = Long.parseLong(input);
                    // The species card is shown once an add goes through; onClickItem hides it
                    // again when the list empties.
                    add_species_card.setVisibility(View.VISIBLE);

                    if (editModelArrayList.size() > 0) {

                        // Add to an existing species entry, or append a new one after the last entry
                        for (int i = 0; i < editModelArrayList.size(); i++) {
                            // Example: with rows [A:5, B:3], adding 4 to B gives this: at i=0 the
                            // row is A and not the last row, so the loop goes on; at i=1 B matches
                            // and becomes 7. Adding 2 to C instead reaches i=1, the last row,
                            // which is not C, so C:2 is appended. Each species id thus appears in
                            // only one row.
                            if (editModelArrayList.get(i).getSpecies_id().equals(species_id)) {
                                // The stored count is text written by this method, so it parses
                                // back to a long before the sum is written back as text.
                                long value1 = Long.parseLong(editModelArrayList.get(i).getEditTextValue());
                                long total_value = value + value1;
                                editModelArrayList.get(i).setEditTextValue("" + total_value);
                                customeAdapter.notifyDataSetChanged();
                                Log.i("input ", "value1 " + value + " " + value1);
                                Log.i("species ", "value1 " + species_id);

                                break;
                            } else if (i == editModelArrayList.size() - 1 && !editModelArrayList.get(editModelArrayList.size() - 1 ).getSpecies_id().equals(species_id)) {
                                AddModel addModel = new AddModel();
                                addModel.setEditTextValue("" + value);
                                addModel.setSpecies_name(species_name);
                                addModel.setSpecies_id(species_id);
                                editModelArrayList.add(addModel);
                                customeAdapter.notifyDataSetChanged();
                                Log.i("input ", "value2 " + value);
                                Log.i("species ", "value2 " + species_id);
                                break;
                            }

                        }
                    } else {
                        // First entry: the list is empty, so the loop above would not run at all.
                        AddModel addModel = new AddModel();
                        addModel.setEditTextValue("" + value);
                        addModel.setSpecies_name(species_name);
                        addModel.setSpecies_id(species_id);
                        editModelArrayList.add(addModel);
                        customeAdapter.notifyDataSetChanged();
                        Log.i("input ", "value4 " + value);
                        Log.i("species ", "value4 " + species_id);
                    }


                    customeAdapter.notifyDataSetChanged();
                    System.out.println("show_" + input);
                    input = "";

                } else {
                    Toast.makeText(getApplicationContext(), "कृपया पौधों का विवरण दर्ज करें", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.first_layout:
                try {
                    // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals 0
                    // only when all three permissions are granted. For example, camera granted
                    // with both storage permissions denied gives 0 - 1 - 1 = -2, and the prompt is
                    // shown. The answer arrives in onRequestPermissionsResult under
                    // CAMERA_PERMISSION.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) +
                            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) +
                            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // We don't have permission so prompt the user
                        ActivityCompat.requestPermissions(
                                context,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                CAMERA_PERMISSION);


                    } else {
                        // Only one photo is kept, so the chooser opens only while the list is
                        // empty.
                        if (imagePathList.size() < 1) {
                            dailogImageChooser(context, "Choose Photo");
                        } else {
                            // With a photo already present, the add-photo card is hidden and a
                            // dialog explains the limit.
                            upload_linear.setVisibility(View.GONE);

                            utilities.dialogOK(context, "", "You can upload only one photo", "OK", false);

                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bck_img:
                // Closes this screen without sending the entered species or photo.
                finish();
                break;
            case R.id.upload_on_server:
                // Upload needs a network, at least one species row and a non-empty location text.
                // The photo is optional: without one, insertPlantation sends an empty Image.
                if (Utils.checkNetworkConnection(context)) {
                    if (editModelArrayList.size() > 0) {
                        if (!(etlocaiton.getText().toString().equals(""))) {
                            insertPlantation();
                        } else
                            Toast.makeText(getApplicationContext(), "कृपया स्थान का विवरण दर्ज करें", Toast.LENGTH_LONG).show();
                    } else
                        Toast.makeText(getApplicationContext(), "कृपया पौधों का विवरण दर्ज करें", Toast.LENGTH_LONG).show();

                } else
                    Toast.makeText(getApplicationContext(), "No internet connection found", Toast.LENGTH_SHORT).show();


                break;

        }

    }

    public void getSpecies() {
        String url = Cons.serverUrl_new + "GetSpeciesList" + "/" + "YOUR_API_KEY";
        System.out.println("SHOWLOCATIONS::::: " + url);
        // Dismissed in each callback and catch below.
        progressDialog.show();

        try {
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject jsonObject) {
                    // Volley delivers listeners on the main thread, so views and toasts can be
                    // touched here directly.
                    progressDialog.dismiss();

                    Log.e("Response >>>>>> ", jsonObject.toString());


                    try {
                        JSONObject jObj = new JSONObject(jsonObject.toString());

                        // Expects an array under GetSpeciesListResult whose objects carry Sp_hname
                        // and SpeciesID. A missing key throws, and the catch only logs it, leaving
                        // the picker closed.
                        JSONArray jsonArray = jObj.getJSONArray("GetSpeciesListResult");
                        // All three lists are cleared and refilled together so their indexes stay
                        // aligned.
                        species_arr.clear();
                        species_name_arr.clear();
                        species_id_arr.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            species_arr.add(jsonArray.getJSONObject(i));
                            species_name_arr.add(jsonArray.getJSONObject(i).get("Sp_hname").toString());
                            species_id_arr.add(jsonArray.getJSONObject(i).get("SpeciesID").toString());
                        }
                        // On success the picker opens at once, so one tap on select_species both
                        // loads the list and shows it.
                        if (species_name_arr.size() != 0) {
                            openInfoDialog("प्रजाति चुनें", species_name_arr);
                        } else {
                            Toast.makeText(getApplicationContext(), "SORRY! No Data Found, retry...", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception io) {
                        progressDialog.dismiss();
                        io.printStackTrace();
                    }


                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    error.printStackTrace();
                    // Any Volley failure, including an error status from the server, shows this
                    // same no-connection toast.
                    Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();

                }
            }) {
                @Override
                public String getBodyContentType() {
                    return "application/json";
                }


            };
            // This DefaultRetryPolicy is replaced by the setRetryPolicy call right after it, so
            // Volley uses the custom policy below. That policy has a 50000 ms timeout, and its
            // retry rethrows the error at once, so a failed attempt goes straight to
            // onErrorResponse with no second try.
            req.setRetryPolicy(new DefaultRetryPolicy(1200000, 0, 1f));
            req.setRetryPolicy(new RetryPolicy() {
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
            // Adding request to request queue
            getRequestQueue().add(req);
        } catch (Error e) {
            progressDialog.dismiss();
            e.printStackTrace();
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }

    }

    /**
     * Shows the reusable info_dialoge with the given title and names, and replaces the click
     * listener on each call. A tap under the species title stores the tapped name and the id at
     * the same position in species_id_arr, so the list passed in must be aligned with
     * species_id_arr. Under any other title a tap only closes the dialog.
     */
    public void openInfoDialog(String title, final ArrayList<String> jarray) {


        try {
            info_dialoge.show();

            title_text_dialoge.setText(title);

            // The ListView belongs to info_dialoge's layout, so the same view gets a new adapter
            // on every call.
            ListView list_item = (ListView) info_dialoge.findViewById(R.id.list_item);


            ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.single_item_list, jarray);
            list_item.setAdapter(arrayAdapter);


            list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    try {

                        if (title.equalsIgnoreCase("प्रजाति चुनें")) {
                            select_species.setText(jarray.get(position));
                            species_name = (jarray.get(position));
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
     * Builds a new chooser dialog on each call, with camera, gallery and cancel rows. Camera
     * results come back under request code 112 and gallery results under 111, and onActivityResult
     * sends both on to cropping.
     */
    public void dailogImageChooser(Context context, String title) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_chooser);
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tilte = (TextView) dialog.findViewById(R.id.tv_header);
        LinearLayout gallery = (LinearLayout) dialog.findViewById(R.id.tv_gallery);
        LinearLayout camera = (LinearLayout) dialog.findViewById(R.id.tv_camera);
        LinearLayout cancel = (LinearLayout) dialog.findViewById(R.id.tv_cancel);
        appSession = new AppSession(context);
        tilte.setText(title);

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // resolveActivity returns null when no camera app can take the intent; then no
                    // capture starts, but the dialog still closes.
                    if (takePictureIntent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
                        photoFile = null;
                        try {
                            photoFile = createImageFile();
                        } catch (IOException ex) {
                            // When the file cannot be created, the chooser stays open and no
                            // capture starts.
                            ex.printStackTrace();
                            return;
                        }
                        if (photoFile != null) {
                            // The authority, built here as the package name plus .provider, has to
                            // match a FileProvider declared for the app.
                            cameraUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getApplicationContext().getPackageName() + ".provider", photoFile);
                            // Stored in AppSession as well as in the field; the pre-N result
                            // branch reads it back when cameraUri is null.
                            appSession.setImageUri(cameraUri);
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    cameraUri);
                            startActivityForResult(takePictureIntent, 112);
                        }
                    }

                    dialog.dismiss();

                } else {
                    Log.i("imageChooser", " imageChooser " + "6");
                    intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

                    String image = "IMAGE_" + System.currentTimeMillis() + ".jpg";
                    // Pre-N capture target, named IMAGE_ plus the current time in milliseconds
                    // inside /DCIM/PICTURES.
                    cameraUri = Uri.fromFile(Utilities.getInstance(getApplicationContext()).getNewFile("/DCIM/PICTURES", image));

                    appSession.setImageUri(cameraUri);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    intent.putExtra("return-data", true);
                    startActivityForResult(intent, 112);
                    dialog.dismiss();
                }
            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK on the external image store; the chosen content uri arrives as
                // data.getData() under request code 111.
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(intent, ""), 111);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // now that the dialog is set up, it's time to show it
        dialog.show();
    }

    /**
     * Names the capture file IMAGE_ plus the current time in milliseconds. The camera click
     * catches an IOException from here by returning without a capture.
     */
    private File createImageFile() throws IOException {
        String image = "IMAGE_" + System.currentTimeMillis() + ".jpg";
        return Utilities.getInstance(context).getNewFile("/DCIM/PICTURES", image);
    }

    /**
     * Keeps the capture file and uri across a recreation, and onCreate reads them back. Without
     * this, a camera result arriving after the screen was rebuilt would find photoFile null.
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
        // Request code 113 is the crop result. The branch below only handles results other than
        // RESULT_CANCELED: 111 is the gallery pick and 112 is the camera capture.
        if (requestCode == 113 && resultCode == RESULT_OK) {
            try {
                // Each fallback step runs only while the current candidate is empty or is not an
                // existing file. The order is: the field set by getTempFile, then the AppSession
                // copy of that crop path, then the uncropped picturePath, then the uncropped path
                // saved in AppSession. Example: after a recreation the field is empty, so the
                // session crop path is tried; if the crop app wrote nothing there, the original
                // image is used.
                if (cropPicturePath == null || cropPicturePath.equals("") || !(new File(cropPicturePath)).isFile()) {
                    cropPicturePath = appSession.getCropImagePath();
                }
                if (cropPicturePath == null || cropPicturePath.equals("") || !(new File(cropPicturePath)).isFile()) {
                    cropPicturePath = picturePath;
                }
                if (cropPicturePath == null || cropPicturePath.equals("") || !(new File(cropPicturePath)).isFile()) {
                    cropPicturePath = appSession.getImagePath();
                }

                imagePath = cropPicturePath;
                Log.i("imagePath", "aaaa>> " + imagePath);
                ll_select.setVisibility(View.VISIBLE);
                try {
                    // The photo is compressed and re-encoded as JPEG at quality 50, then stored as
                    // Base64 text. Base64.DEFAULT inserts line breaks, and they stay in the string
                    // that is later sent as Image.
                    Bitmap compressimage = ImageUtils.getInstant().getCompressedBitmap(imagePath);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    compressimage.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                    byte[] byteImage1 = baos.toByteArray();
                    String encodedImage = Base64.encodeToString(byteImage1, Base64.DEFAULT);

                    imagePathList.add(encodedImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ll_select.setVisibility(View.VISIBLE);

                // A new adapter is attached on each crop result, because rvImageList has none
                // until the first photo. The remove callback then changes the same list in place.
                imageListAdapter = new ImageListAdapter(this.context, imagePathList, onClickRemove);
                rvImageList.setAdapter(imageListAdapter);
                // Same rule as in onClickRemove: the strip is shown while there are entries, and
                // the add-photo card is shown when the list is empty.
                if (imagePathList.size() == 0) {
                    ll_select.setVisibility(View.GONE);
                } else {
                    ll_select.setVisibility(View.VISIBLE);
                }
                if (imagePathList.size() < 1) {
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
        } else if (resultCode != RESULT_CANCELED) {
            // Gallery pick: the content uri is turned into a file path, which the crop branch uses
            // as a fallback and which is also saved in AppSession, and the uri itself goes to the
            // crop activity. A null data intent throws here and ends in the toast.
            if (requestCode == 111) {
                try {
                    Uri uri = data.getData();

                    if (uri != null) {
                        // getAbsolutePath can give null or empty for some uris; uri.getPath() is
                        // used then.
                        picturePath = Utilities.getInstance(context).getAbsolutePath(uri);
                        if (picturePath == null || picturePath.equals("")) {
                            picturePath = uri.getPath();
                        }
                        appSession.setImagePath(picturePath);
                        Log.i(getClass().getName(), "GALLERY picturePath : " + picturePath);
                        // Only starts the crop; the image reaches imagePathList when the 113
                        // result arrives.
                        performCrop(uri);
                    } else {
                        Toast.makeText(context, "Sorry! image is not picked from gallery.", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Sorry! image is not picked from gallery.", Toast.LENGTH_LONG).show();
                }
            } else if (requestCode == 112) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // photoFile is set by the camera click just before the capture starts, and
                    // restored in onCreate when the screen was recreated meanwhile.
                    picturePath = photoFile.getAbsolutePath();
                    appSession.setImagePath(picturePath);
                    imagePath = picturePath;
                    Log.i(getClass().getName(), "Camera picturePath : " + picturePath);
                    // The FileProvider content uri goes to the crop activity, and performCrop adds
                    // read and write grant flags so the crop app can open it.
                    performCrop(cameraUri);
                } else {
                    try {
                        // When the field is null, the uri stored in AppSession by the camera click
                        // is used.
                        if (cameraUri == null) {
                            cameraUri = appSession.getImageUri();
                        }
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
    }

    /**
     * Asks an app that handles the com.android.camera.action.CROP action to crop source and write
     * JPEG output to a new file; the result returns under request code 113. getTempUri has to run
     * before startActivityForResult, because it records cropPicturePath and the AppSession crop
     * path that the 113 branch reads. Without such an app, ActivityNotFoundException shows the
     * toast and no photo is added.
     */
    private void performCrop(Uri source) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(source, "image/*");
            intent.putExtra("crop", "true");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, 113);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
            Toast.makeText(context, "Sorry! your device doesn\'t support cropping action.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Sorry! your device doesn\'t support cropping action.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns a file uri for a new crop file; creating it also records its path through
     * getTempFile.
     */
    private Uri getTempUri() {
        return Uri.fromFile(getTempFile());
    }

    /**
     * Named CROP_ plus the current time in milliseconds inside /DCIM/CROP_PICTURES. The path goes
     * both to the field and to AppSession, so the crop result can still find it after a recreation
     * has cleared the field.
     */
    private File getTempFile() {
        String image = "CROP_" + System.currentTimeMillis() + ".jpg";
        File file = Utilities.getInstance(context).getNewFile("/DCIM/CROP_PICTURES", image);
        cropPicturePath = file.getPath();

        appSession = new AppSession(context);

        appSession.setCropImagePath(file.getPath());

        return file;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CAMERA_PERMISSION: {

                if (grantResults.length > 0) {
                    // The location request shares this code but asks for two permissions
                    boolean status1 = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    // For the location request only grantResults[0] and [1] exist, so status3 is
                    // false and the image chooser does not open. For example, [0, 0] gives status1
                    // and status2 true and status3 false. Only a three-entry result with all zeros
                    // opens it; a granted location fetches the position instead.
                    boolean status2 = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean status3 = grantResults.length > 2 && grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    if (status1 && status2 && status3) {
                        if (imagePathList.size() < 1) {
                            dailogImageChooser(context, "Choose Photo");
                        }

                    }
                    // Only the location request puts ACCESS_FINE_LOCATION first, so this check
                    // tells it apart from the camera request. Only the fine-location answer is
                    // checked here, and getLatLong rechecks both location permissions itself.
                    if (status1 && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        getLatLong();
                        setPlace();
                    }
                } else {

                    // Android delivers an empty grantResults when the permission request is
                    // interrupted. The ENABLE action asks again with CAMERA_PERMISSION, so the answer
                    // comes back to this same case.
                    Snackbar snackbar = Snackbar.make(context.findViewById(android.R.id.content), "Please Grant Permissions", Snackbar.LENGTH_INDEFINITE)
                            .setAction("ENABLE", new View.OnClickListener() {
                                @RequiresApi(api = Build.VERSION_CODES.M)
                                @Override
                                public void onClick(View v) {
                                    // A grant here opens the chooser through the branch above.
                                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_PERMISSION);
                                }
                            });

                    // LENGTH_INDEFINITE keeps the snackbar up until its action is tapped or it is
                    // swiped away.
                    snackbar.show();
                }
                return;
            }

        }
    }

    /**
     * This fills latitude, longitude, the rounded d and d_long, and LOCATION_STRING, all
     * synchronously. When location permission is missing, fine and coarse location are requested,
     * with CAMERA_PERMISSION, so that answer arrives in that case.
     */
    public void getLatLong() {
        // Fine and coarse location must both be granted. Otherwise both are requested, and the
        // rest is skipped, so d and d_long keep their current values.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Permission is granted.
            gps = new GPSTracker(context, context);

            // Check if GPS enabled
            if (gps.canGetLocation()) {

                latitude = gps.getLatitude();
                longitude = gps.getLongitude();


                Geocoder geocoder;
                List<Address> addresses;
                geocoder = new Geocoder(context, Locale.getDefault());
                String address_str = null;
                try {
                    // Asks for at most one address. getFromLocation can throw IOException when the
                    // geocoder service is unavailable; the assignment to LOCATION_STRING below is
                    // then skipped, and the field keeps its previous value.
                    addresses = geocoder.getFromLocation(latitude, longitude, 1); // at most 1 result

                    if (addresses != null && addresses.size() > 0) {
                        Address obj = addresses.get(0);

                        Log.e("NukeSSLCerts", "GEO:: " + obj + "    LINES:: " + obj.getMaxAddressLineIndex());

                        StringBuilder strReturnedAddress = new StringBuilder();
                        for (int i = 0; i <= obj.getMaxAddressLineIndex(); i++) {
                            if (i == obj.getMaxAddressLineIndex()) {
                                strReturnedAddress.append(obj.getAddressLine(i));
                            } else {
                                strReturnedAddress.append(obj.getAddressLine(i)).append(", ");
                            }
                        }

                        address_str = strReturnedAddress.toString();
                    }

                    Log.e("NukeSSLCerts", "Location:: " + address_str);
                    // Becomes null when no address came back; setPlace then fails inside its try
                    // and leaves the location field as it was.
                    LOCATION_STRING = address_str;
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException exception) {
                    exception.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                d = latitude;
                d_long = longitude;
                // Locale.US fixes the decimal separator to a dot, so Double.valueOf can parse the
                // formatted text back; a comma separator would make it throw. The pattern keeps up
                // to six decimals, so 28.61393915 becomes 28.613939.
                dFormat = new DecimalFormat("#.######", DecimalFormatSymbols.getInstance(Locale.US));
                d_longFormat = new DecimalFormat("#.######", DecimalFormatSymbols.getInstance(Locale.US));

                d = Double.valueOf(dFormat.format(d));
                d_long = Double.valueOf(d_longFormat.format(d_long));
                lat_long_txt.setText("Latitude: " + d + "," + "Longitude: " + d_long);
            } else {
                // Can't get location.
                // GPS or network is not enabled.
                // Ask user to enable GPS/network in settings.
                latitude = 0;
                // Only the raw fields are zeroed here; d and d_long, which insertPlantation sends,
                // and lat_long_txt keep their earlier values.
                longitude = 0;
                gps.showSettingsAlert();


            }
        } else {
            // Permission is not granted

            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, CAMERA_PERMISSION);


        }
    }

    /**
     * Copies LOCATION_STRING into the editable location field with each occurrence of the text
     * null removed, and the user can still edit it before upload. A null LOCATION_STRING throws
     * inside the try and leaves the field unchanged.
     */
    private void setPlace() {
        try {
            etlocaiton.setText(LOCATION_STRING.replaceAll("null",""));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * First step of the upload: posts the location row and, when the server returns a location id,
     * chains postdataonserver with that id. The species rows go out only after this succeeds,
     * since each row needs the returned id.
     */
    public void insertPlantation() {
        final ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage("कृपया प्रतीक्षा करें...");
        pd.setCancelable(false);
        if (!pd.isShowing()) {
            pd.show();
        }

        String url = Cons.serverUrl_new + "InsertUpdateUserLocation";
        JSONObject jsonObjectGaoloc_dataupdate = null;
        try {
            jsonObjectGaoloc_dataupdate = new JSONObject();

            JSONArray jsonArray = new JSONArray();
            // Only index 0 is sent, matching the one-photo limit; with no photo the same row goes
            // out with an empty Image.
            if (imagePathList.size() > 0) {
                for (int i = 0; i < 1; i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("UserId", appSession.getUser());
                    jsonObject.put("LocationId", "0");
                    jsonObject.put("LocationName", etlocaiton.getText().toString().trim());
                    // The rounded coordinates from getLatLong, sent as text; they read 0.0 when no
                    // position was ever read.
                    jsonObject.put("LocationLat", "" + d);
                    jsonObject.put("LocationLong", "" + d_long);
                    jsonObject.put("CreatedBy", appSession.getUser());
                    jsonObject.put("UpdatedBy", appSession.getUser());
                    jsonObject.put("Image", imagePathList.get(i));
                    jsonArray.put(jsonObject);
                }

            } else {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("UserId", appSession.getUser());
                jsonObject.put("LocationId", "0");
                jsonObject.put("LocationName", etlocaiton.getText().toString().trim());
                jsonObject.put("LocationLat", "" + d);
                jsonObject.put("LocationLong", "" + d_long);
                jsonObject.put("CreatedBy", appSession.getUser());
                jsonObject.put("UpdatedBy", appSession.getUser());
                jsonObject.put("Image", "");
                jsonArray.put(jsonObject);
            }

            // Body shape: {"UserLocation": [ one row ]}.
            jsonObjectGaoloc_dataupdate.put("UserLocation", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("Params ", jsonObjectGaoloc_dataupdate.toString());
        // Captured once, so getBody returns the same bytes on every call.
        final String mRequestBody = jsonObjectGaoloc_dataupdate.toString();

        // StringRequest sends no body of its own, so getBody and getBodyContentType are overridden
        // below to post the JSON text as UTF-8.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                try {

                    Log.e("Response", response);
                    JSONObject jsonObject = new JSONObject(response);
                    String data_serve = jsonObject.getString("InsertUpdateUserLocationResult");

                    // The result is compared as text: "0" means the insert failed, and any other
                    // value is taken as the new location id.
                    if (data_serve.equals("0")) {

                        Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_LONG).show();
                    } else {
                        // The network is checked again before the second request starts.
                        if (Utils.checkNetworkConnection(context)) {
                            postdataonserver(data_serve);
                        } else {
                            Toast.makeText(getApplicationContext(), "No internet connection found", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // A missing result key or a non-JSON reply is only logged; the wait dialog is
                    // already closed by then.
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
            public byte[] getBody() throws AuthFailureError {
                try {
                    return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody, "utf-8");
                    return null;
                }
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        // 90 second timeout and zero retries, so a slow or failed post reaches onErrorResponse
        // once.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(90000, 0, 1.0f));


        getRequestQueue().add(stringRequest);
    }

    /**
     * Second step of the upload: one row per species entry, each tagged with locationID and
     * carrying the summed count. It uses the shared progressDialog, which is closed in the
     * callbacks or by showUpdatedDialog. A result of "1", compared ignoring case, counts as
     * success; anything else shows the server error dialog.
     */
    private void postdataonserver(String locationID) {
        String url = Cons.serverUrl_new + "InsertUpdateUserSpeciesPlantsNew";
        System.out.println("SHOWLOCATIONS::::: " + url);
        progressDialog.show();
        JSONObject object = null;
        try {
            object = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < editModelArrayList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("UserId", appSession.getUser());
                jsonObject.put("LocationId", locationID);
                jsonObject.put("SpeciesId", editModelArrayList.get(i).getSpecies_id().toString());
                jsonObject.put("NoOfPlants", editModelArrayList.get(i).getEditTextValue().toString());
                jsonObject.put("CreatedBy", appSession.getUser());
                jsonObject.put("UpdatedBy", appSession.getUser());

                jsonArray.put(jsonObject);
            }
            // Body shape: {"UserSpeciesPlnats": [ row, ... ]}, one row per entry of
            // editModelArrayList.
            object.put("UserSpeciesPlnats", jsonArray);
            System.out.println("SHOWLOCATIONS::::: " + object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, url, object, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject jsonObject) {
                    progressDialog.dismiss();

                    Log.e("Response >>>>>> ", jsonObject.toString());


                    try {

                        JSONObject jObj = new JSONObject(jsonObject.toString());

                        // getString throws when the key is missing; the catch below closes the
                        // dialog and only logs.
                        String insertUpdateUserSpeciesPlantsResult = jObj.getString("InsertUpdateUserSpeciesPlantsNewResult");


                        if (insertUpdateUserSpeciesPlantsResult.equalsIgnoreCase("1")) {
                            showUpdatedDialog();
                        } else {
                            showServerError();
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
                @Override
                public String getBodyContentType() {
                    return "application/json";
                }


            };
            // As in getSpecies, the custom policy set next replaces this one, giving a 50000 ms
            // timeout and no retry.
            req.setRetryPolicy(new DefaultRetryPolicy(1200000, 0, 1f));
            req.setRetryPolicy(new RetryPolicy() {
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
            // Adding request to request queue
            getRequestQueue().add(req);
        } catch (Error e) {
            progressDialog.dismiss();
            e.printStackTrace();
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }


    }

    /**
     * Success dialog. OK opens Activity_Add_Location with FLAG_ACTIVITY_CLEAR_TOP. If that
     * activity is already in the task, the activities above it, this screen included, are
     * finished; otherwise a new instance starts on top. Any dismissal also closes the shared
     * progressDialog.
     */
    private void showUpdatedDialog() {


        Dialog dialog = new Dialog(this);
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
                dialog.dismiss();
                progressDialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Remove callback for the species list: drops the row at position and attaches a new adapter
     * over the same list. It then hides the species card when no rows remain, and an empty list
     * also makes the upload button refuse to send.
     */
    private OnItemClickListener.OnItemClickCallback onClickItem = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View v, int position) {

            try {


                editModelArrayList.remove(position);
                customeAdapter = new Plantation_add_item(context, editModelArrayList, onClickItem);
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
     * Failure dialog for the species step. OK only closes it and leaves the entered rows and photo
     * in place; a new upload starts again from insertPlantation.
     */
    private void showServerError() {


        Dialog dialog = new Dialog(this);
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

}
