/*
 * Shows one of two location lists in a screen chosen by the session's user type. Type "D" sees
 * sites fetched for its district and department, narrowed by range, tehsil and block pickers. Any
 * other type sees its own plantation locations and may add one. Every fetch goes through Volley on
 * the shared request queue. Its JSON is parsed with Gson into the lists that back both the
 * RecyclerView adapters and the click callbacks. The picker state (rangeId, tehsilId, blockId and
 * the three option lists) is held in fields. It is rewritten by the fetch responses and by the
 * picker callbacks, and each picker change triggers a new site fetch built from all three ids.
 */
package app.bradarel.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.bradarel.R;
import app.bradarel.adapter.CommonAdapter;
import app.bradarel.adapter.Department_Location_info_adapter;
import app.bradarel.adapter.Location_info_adapter;
import app.bradarel.constants.AppSession;
import app.bradarel.constants.BaseActivity;
import app.bradarel.constants.Cons;
import app.bradarel.constants.OnItemClickListener.OnItemClickCallback;
import app.bradarel.constants.Utils;
import app.bradarel.model.CommonDTO;
import app.bradarel.model.DepartmentModel;
import app.bradarel.model.Location_Info_Model;
import app.bradarel.model.RTB_DTO;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Add_Location extends BaseActivity implements View.OnClickListener {

    ImageView bck_img;
    RecyclerView recyclerView;
    /**
     * no_record and recyclerView are always toggled as a pair: a non-empty result shows the list
     * and hides the message, anything else does the reverse.
     */
    TextView no_record,tvRange,tvTehsil,tvBlock;
    Button add_location;
    Location_info_adapter total_tree_adapter;
    Department_Location_info_adapter department_location_info_adapter;
    /**
     * Replaced wholesale by each successful location fetch; onClickItem reads this same list by
     * adapter position, so the two stay aligned.
     */
    ArrayList<Location_Info_Model> itemList =new ArrayList<>();
    /**
     * Backs the site adapter and onClickItemDepartment, which reads each clicked row's fields from
     * here by position.
     */
    ArrayList<DepartmentModel> departmentModels =new ArrayList<>();
    Context context;
    /**
     * Shared by the two list fetches, so a second call while one is running shows the same dialog
     * and the first response dismisses it.
     */
    private ProgressDialog progressDialog;
    AppSession appSession;
    LinearLayout llRTB,llRange,llTehsil,llBlock;

    /**
     * Built once in onCreate and reused for all three pickers; openInfoDialog swaps its adapter
     * and title on each show.
     */
    private Dialog info_dialoge;
    /**
     * Raw parsed range/tehsil/block rows, overwritten by every getRangeTehsilBlock or getBlock
     * response.
     */
    private ArrayList<RTB_DTO> rangeTehsilBlockAl= new ArrayList<>();
    /**
     * Each option list starts with an "All" entry whose id is "0", followed by the rows of the
     * matching type.
     */
    private ArrayList<CommonDTO> rangeAl= new ArrayList<>();
    private ArrayList<CommonDTO> tehsilAl= new ArrayList<>();
    private ArrayList<CommonDTO> blockAl= new ArrayList<>();

    /**
     * "0" is both the starting value and the id of the "All" entry, so choosing All puts the same
     * value into the site URL as never choosing at all.
     */
    private String rangeId = "0";
    private String tehsilId = "0";
    private String blockId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_location_info_activity);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("कृपया प्रतीक्षा करें...");
        context=this;
        appSession=new AppSession(this);
        initView();
        // The picker row and the add button are mutually exclusive: type "D" gets pickers, every
        // other type gets the add button.
        if (appSession.getUserType().equals("D")) {
            add_location.setVisibility(View.GONE);
            llRTB.setVisibility(View.VISIBLE);
        } else {
            add_location.setVisibility(View.VISIBLE);
            llRTB.setVisibility(View.GONE);
        }
        // With no connection nothing is fetched and the list area keeps its layout defaults until
        // the screen is reopened.
        if (Utils.checkNetworkConnection(context)) {
            if (appSession.getUserType().equals("D")) {
                getDepartmentLocation();
                // Both requests go on the queue together; the site list does not wait for the
                // picker options, and its first URL uses the three "0" ids.
                getRangeTehsilBlock(appSession.getDistrictId());
            } else {
                getLocationinformation();
            }
        } else {
           Toast.makeText(getApplicationContext(),"No internet connection found" ,Toast.LENGTH_SHORT).show();
        }

        //Dialogue for Information required
        info_dialoge=new Dialog(this);
        // The dialog cannot be dismissed by back or an outside tap; only its cancel icon or a pick
        // in one of the picker callbacks closes it.
        info_dialoge.setCanceledOnTouchOutside(false);
        info_dialoge.requestWindowFeature(Window.FEATURE_NO_TITLE);
        info_dialoge.setContentView(R.layout.info_dialoge_recycler);
        info_dialoge.setCancelable(false);
        info_dialoge.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = info_dialoge.getWindow();
        // The window is set full width and wrap height after the content view is set, so the
        // layout parameters apply to the inflated picker.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    private void initView() {
        add_location=(Button)findViewById(R.id.add_location);
        no_record=(TextView) findViewById(R.id.no_record);
        bck_img=(ImageView) findViewById(R.id.bck_img);

        llRTB=findViewById(R.id.ll_rtb);
        llRange=findViewById(R.id.ll_range);
        llTehsil=findViewById(R.id.ll_tehsil);
        llBlock=findViewById(R.id.ll_block);
        tvRange=findViewById(R.id.tv_range);
        tvTehsil=findViewById(R.id.tv_tehsil);
        tvBlock=findViewById(R.id.tv_block);

        recyclerView=(RecyclerView)findViewById(R.id.rv_list);

        bck_img.setOnClickListener(this);
        add_location.setOnClickListener(this);

        llRange.setOnClickListener(this);
        llTehsil.setOnClickListener(this);
        llBlock.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The three picker rows open the dialog from cached options when present; otherwise they
        // fetch first, and the user has to tap again once getRangeTehsilBlock has filled the
        // lists.
        switch (v.getId()){
            case R.id.add_location:
                startActivity(new Intent(getApplicationContext(),Plantation_Entries_Activity.class));
                break;
            case R.id.bck_img:
                finish();
                break;
            case R.id.ll_range:
                try {
                    if (Utils.checkNetworkConnection(context)) {
                        // The list holds at least the "All" entry after any successful non-empty
                        // fetch, so size() > 0 means options are cached; an empty or failed fetch
                        // leaves it empty and the next tap fetches again.
                        if (rangeAl.size() > 0) {
                            openInfoDialog("रेंज चुनें");
                        } else getRangeTehsilBlock(appSession.getDistrictId());
                    }else{
                        Toast.makeText(getApplicationContext(),"No internet connection found" ,Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.ll_tehsil:
                try {
                    if (Utils.checkNetworkConnection(context)) {
                        if (tehsilAl.size() > 0) {
                            openInfoDialog("तहसील चुनें");
                        } else getRangeTehsilBlock(appSession.getDistrictId());
                    }else{
                        Toast.makeText(getApplicationContext(),"No internet connection found" ,Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.ll_block:
                try {
                    if (Utils.checkNetworkConnection(context)) {
                        // Once blockAl holds entries it is reused as is. Picking a tehsil empties
                        // it, so the blocks of the new tehsil are fetched here.
                        if (blockAl.size() > 0) {
                            openInfoDialog("ब्लॉक चुनें");
                        } else {
                            // tehsilId "0" means no specific tehsil, so blocks are rebuilt from
                            // the full district fetch; otherwise only that tehsil's blocks are
                            // asked for, and getBlock opens the dialog itself.
                            if (tehsilId.equalsIgnoreCase("0"))
                                getRangeTehsilBlock(appSession.getDistrictId());
                            else getBlock(appSession.getDistrictId(), tehsilId);
                        }
                    }else{
                        Toast.makeText(getApplicationContext(),"No internet connection found" ,Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

 //********************************Localtion Info Api call*********************************
    private void getLocationinformation() {

        // The user id from the session is the last path segment; the result lists that user's
        // plantation locations.
        String sendText_url = Cons.serverUrl_new + "GetPlantationLocation/" + appSession.getUser();
        Log.e("sendText Url >>>>>> ", sendText_url);
        progressDialog.show();
        try {
            // The override of getBodyContentType only changes the declared content type; the
            // request is a GET with no body passed in.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, sendText_url, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                   // Dismissed before parsing, so a parse failure below still clears the progress
                   // dialog.
                   progressDialog.dismiss();
                    System.out.println("response>>> " + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        JSONArray array = jsonObject.getJSONArray("GetPlantationLocationResult");
                        // The first element doubles as a status row; an empty array makes this
                        // throw, the catch below swallows it and the views stay as they were.
                        JSONObject zero_pos_json=array.getJSONObject(0);
                        // Only the literal "NoData" in the first row means empty; any other
                        // message is treated as data and the whole array is parsed into rows.
                        if (zero_pos_json.getString("resultMessage").equals("NoData")) {
                            no_record.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }else{
                            no_record.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            Gson gson=new Gson();
                             // Gson maps each array element onto Location_Info_Model by field
                             // name, including the first element that was checked for the message.
                             itemList=gson.fromJson(array.toString(),new TypeToken<ArrayList<Location_Info_Model>>() {}.getType());
                            total_tree_adapter=new Location_info_adapter(context,itemList,onClickItem);
                            LinearLayoutManager productsLayoutManager = new LinearLayoutManager(context);
                            recyclerView.setLayoutManager(productsLayoutManager);
                            recyclerView.setNestedScrollingEnabled(false);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(total_tree_adapter);
                        }
                    } catch (Error e) {
                        e.printStackTrace();
                        System.out.println("SHOOWWWEEERRROOORRR:::: " + e);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                   error.printStackTrace();
                   progressDialog.dismiss();
                    showToastS("कृपया अपना नेटवर्क कनेक्शन देखें !! ");
                }
            }) {
                @Override
                public String getBodyContentType() {
                    return "application/json";
                }

            };
            // Timeout is 50000 ms; retry() rethrows, so Volley gives up on the first timeout or
            // error and calls the error listener whatever count is reported.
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
            // The screen shares one RequestQueue among its calls.
            RequestQueue requestQueue = getRequestQueue();
            requestQueue.add(jsObjRequest);
            System.out.println("SHOOOWWWQUEEUEEEE:::: " + requestQueue);
        } catch (Error e) {
            progressDialog.dismiss();
            e.printStackTrace();
        } catch (Exception e) {
           progressDialog.dismiss();
            e.printStackTrace();
        }
    }
    /**
     * Opens the edit screen with the clicked location's id; only user type "P" reacts, other
     * non-"D" types see the list but clicks do nothing.
     */
    private OnItemClickCallback onClickItem = new OnItemClickCallback() {

        @Override
        public void onItemClicked(View viewClicked, int itemPosition) {
            Intent in;
            try {
                if (appSession.getUserType().equals("P")) {

                            in = new Intent(context, Edit_Plantation_Entries_Activity.class);
                            in.putExtra("UserId", appSession.getUser());
                            in.putExtra("LocationId", itemList.get(itemPosition).getLocationId());
                            startActivity(in);
                        }} catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getDepartmentLocation() {

        // The path is district, department, a fixed 0, then range, tehsil and block ids; e.g.
        // district "5", department "3", rangeId "12" and the rest "0" gives
        // ".../GETDepartmentWiseSiteDetailsFor/5/3/0/12/0/0".
        String sendText_url = Cons.serverUrl_new + "GETDepartmentWiseSiteDetailsFor/"+appSession.getDistrictId()+"/"+appSession.getDepartmentId()+"/0/"+rangeId+"/"+tehsilId+"/"+blockId;
        Log.e("sendText Url >>>>>> ", sendText_url);
        progressDialog.show();
        try {
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, sendText_url, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    System.out.println("response>>> " + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        JSONArray array = jsonObject.getJSONArray("_getDepartmentWiseSiteDetailsForResult");
                        // An empty array and a first row whose resultStatus is not "t" both end in
                        // the no-record view.
                        if (array.length() > 0) {
                            no_record.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            JSONObject zero_pos_json = array.getJSONObject(0);
                            // The first row's status decides for the whole response; when it is
                            // "t" every element, that row included, becomes a list item.
                            if (zero_pos_json.getString("resultStatus").equals("t")) {
                                no_record.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                Gson gson = new Gson();
                                // A new adapter is built on each fetch, so a picker change redraws
                                // the list from scratch instead of updating the old adapter.
                                departmentModels = gson.fromJson(array.toString(), new TypeToken<ArrayList<DepartmentModel>>() {
                                }.getType());
                                department_location_info_adapter = new Department_Location_info_adapter(context, departmentModels, onClickItemDepartment);
                                LinearLayoutManager productsLayoutManager = new LinearLayoutManager(context);
                                recyclerView.setLayoutManager(productsLayoutManager);
                                recyclerView.setNestedScrollingEnabled(false);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(department_location_info_adapter);
                            } else {
                                no_record.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }else{
                            no_record.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } catch (Error e) {
                        e.printStackTrace();
                        System.out.println("SHOOWWWEEERRROOORRR:::: " + e);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    progressDialog.dismiss();
                    showToastS("कृपया अपना नेटवर्क कनेक्शन देखें !! ");
                }
            }) {
                @Override
                public String getBodyContentType() {
                    return "application/json";
                }

            };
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
            System.out.println("SHOOOWWWQUEEUEEEE:::: " + requestQueue);
        } catch (Error e) {
            progressDialog.dismiss();
            e.printStackTrace();
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
    /**
     * Passes the clicked site's fields as string extras; getId, getArea and getTarget are
     * converted with toString, so a null in any of them throws, the catch logs it and no screen
     * opens.
     */
    private OnItemClickCallback onClickItemDepartment = new OnItemClickCallback() {

        @Override
        public void onItemClicked(View viewClicked, int itemPosition) {
            Intent in;
            try {
                in = new Intent(context, Department_Edit_Plantation.class);
                in.putExtra("UserId", appSession.getUser());
                in.putExtra("SiteId", departmentModels.get(itemPosition).getId().toString());
                in.putExtra("LocationName", departmentModels.get(itemPosition).getLocationNameH());
                in.putExtra("Range", departmentModels.get(itemPosition).getRangeName());
                in.putExtra("Area", departmentModels.get(itemPosition).getArea().toString());
                in.putExtra("Contactperson", departmentModels.get(itemPosition).getContactPerson());
                in.putExtra("Contactnumber", departmentModels.get(itemPosition).getContactNo());
                in.putExtra("Target", departmentModels.get(itemPosition).getTarget().toString());
                startActivity(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //**************************** Getting Range & Tehsil & Block ******************************
    public void getRangeTehsilBlock(String districtId) {
        // Each call builds its own non-cancelable dialog, independent of the shared
        // progressDialog, so a picker fetch and a list fetch can each show their own.
        final ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage("Please wait...");
        pd.setCancelable(false);
        if (!pd.isShowing())
            pd.show();
        // The tehsil segment is fixed to 0 and the last segment to 1 here, where getBlock sends a
        // tehsil id and 2.
        String url = Cons.serverUrl_new + "RangeTehsilBlock/"+districtId+"/" + 0 + "/" + 1;
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.e("Response", response);
                            JSONArray resultJsonArr_new = jsonObject.getJSONArray("RangeTehsilBlockResult");
                            Gson gson = new Gson();
                            // An empty result leaves all three option lists unchanged, so cached
                            // options survive a fetch that returns nothing.
                            if (resultJsonArr_new.length() > 0) {
                                rangeTehsilBlockAl = new ArrayList<>();
                                rangeAl = new ArrayList<>();
                                tehsilAl = new ArrayList<>();
                                blockAl = new ArrayList<>();
                                rangeTehsilBlockAl = gson.fromJson(resultJsonArr_new.toString(), new TypeToken<ArrayList<RTB_DTO>>() {
                                }.getType());
                                // One CommonDTO instance is added as the first entry of all three
                                // lists; position 0 in any picker is this shared "All" entry.
                                CommonDTO cdto=new CommonDTO();
                                cdto.setValueId("0");
                                cdto.setValueText("All");
                                rangeAl.add(cdto);
                                tehsilAl.add(cdto);
                                blockAl.add(cdto);
                                // Rows are split by a case-insensitive type letter: "R" to ranges,
                                // "T" to tehsils, "B" to blocks; e.g. rows R,T,T,B give lists of
                                // 2, 3 and 2 entries counting All, and rows of any other type are
                                // dropped.
                                for (int i = 0; i < rangeTehsilBlockAl.size(); i++) {
                                    if (rangeTehsilBlockAl.get(i).getType().equalsIgnoreCase("R")) {
                                        CommonDTO dto = new CommonDTO();
                                        dto.setValueId(rangeTehsilBlockAl.get(i).getId());
                                        dto.setValueText(rangeTehsilBlockAl.get(i).getName());
                                        rangeAl.add(dto);
                                    }if (rangeTehsilBlockAl.get(i).getType().equalsIgnoreCase("T")) {
                                        CommonDTO dto = new CommonDTO();
                                        dto.setValueId(rangeTehsilBlockAl.get(i).getId());
                                        dto.setValueText(rangeTehsilBlockAl.get(i).getName());
                                        tehsilAl.add(dto);
                                    }if (rangeTehsilBlockAl.get(i).getType().equalsIgnoreCase("B")) {
                                        CommonDTO dto = new CommonDTO();
                                        dto.setValueId(rangeTehsilBlockAl.get(i).getId());
                                        dto.setValueText(rangeTehsilBlockAl.get(i).getName());
                                        blockAl.add(dto);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.dismiss();
                        error.printStackTrace();
                    }
                });
        // 50000 ms timeout with 0 retries, so a single failure reaches the error listener, which
        // only logs it and closes the dialog.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
    }
    public void getBlock(String districtId, String tehsilId) {
        final ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage("Please wait...");
        pd.setCancelable(false);
        if (!pd.isShowing())
            pd.show();
        // Same endpoint as getRangeTehsilBlock, with the chosen tehsil id and a last segment of 2.
        String url = Cons.serverUrl_new + "RangeTehsilBlock/"+districtId+"/" + tehsilId + "/" + 2;
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.e("Response", response);
                            JSONArray resultJsonArr_new = jsonObject.getJSONArray("RangeTehsilBlockResult");
                            Gson gson = new Gson();
                            // Only blockAl is rebuilt here; rangeAl and tehsilAl keep what the
                            // full fetch loaded.
                            if (resultJsonArr_new.length() > 0) {
                                rangeTehsilBlockAl = new ArrayList<>();
                                blockAl = new ArrayList<>();
                                rangeTehsilBlockAl = gson.fromJson(resultJsonArr_new.toString(), new TypeToken<ArrayList<RTB_DTO>>() {
                                }.getType());
                                CommonDTO cdto=new CommonDTO();
                                cdto.setValueId("0");
                                cdto.setValueText("All");
                                blockAl.add(cdto);
                                for (int i = 0; i < rangeTehsilBlockAl.size(); i++) {
                                    if (rangeTehsilBlockAl.get(i).getType().equalsIgnoreCase("B")) {
                                        CommonDTO dto = new CommonDTO();
                                        dto.setValueId(rangeTehsilBlockAl.get(i).getId());
                                        dto.setValueText(rangeTehsilBlockAl.get(i).getName());
                                        blockAl.add(dto);
                                    }
                                }
                                // Opens the picker straight away, unlike getRangeTehsilBlock, so
                                // one tap on the block row both fetches and shows blocks.
                                openInfoDialog("ब्लॉक चुनें");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.dismiss();
                        error.printStackTrace();
                    }
                });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
    }
    /**
     * The title string also selects which list and callback the adapter gets, so callers must pass
     * exactly one of the three titles used below; any other title shows the dialog with its
     * previous adapter.
     */
    public void openInfoDialog(String title) {
        try {
            info_dialoge.show();
            // The dialog's own list view, separate from the activity's recyclerView field that
            // this local name shadows.
            RecyclerView recyclerView=(RecyclerView)info_dialoge.findViewById(R.id.list_item);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            ImageView cancel=info_dialoge.findViewById(R.id.cancel_iv);
            // Set again on every open; each call replaces the previous listener.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    info_dialoge.dismiss();
                }
            });
            TextView tvTitle=info_dialoge.findViewById(R.id.title_text_dialoge);
            tvTitle.setText(title);
            // Matching is case-insensitive, and each branch gives a fresh CommonAdapter over the
            // current list, so a list replaced by a fetch is picked up on the next open.
            if(title.equalsIgnoreCase("रेंज चुनें")){
                recyclerView.setAdapter(new CommonAdapter(this, rangeAl, onClickRange));
            }else if(title.equalsIgnoreCase("तहसील चुनें")){
                recyclerView.setAdapter(new CommonAdapter(this, tehsilAl, onClickTehsil));
            }else if(title.equalsIgnoreCase("ब्लॉक चुनें")){
                recyclerView.setAdapter(new CommonAdapter(this, blockAl, onClickBlock));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error er) {
            er.printStackTrace();
        }
    }
    /**
     * Stores the picked range id, updates its label and refetches sites with the new filter before
     * closing the dialog.
     */
    private OnItemClickCallback onClickRange = new OnItemClickCallback() {

        @Override
        public void onItemClicked(View viewClicked, int itemPosition) {
            try {
                // Position 0 is the "All" entry, whose id "0" is written back, so the range
                // segment of the URL returns to "0".
                rangeId = rangeAl.get(itemPosition).getValueId();
                if(rangeAl.get(itemPosition).getValueText().equalsIgnoreCase("All")){
                    tvRange.setText("रेंज");
                }else   tvRange.setText(rangeAl.get(itemPosition).getValueText());
                // Called while tehsilId and blockId keep their last values, so the range is
                // combined with any tehsil or block already picked.
                getDepartmentLocation();
                info_dialoge.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private OnItemClickCallback onClickTehsil = new OnItemClickCallback() {

        @Override
        public void onItemClicked(View viewClicked, int itemPosition) {
            try {
                // Picking a tehsil clears the block filter and blockAl, which held the blocks of
                // the earlier choice.
                tehsilId = tehsilAl.get(itemPosition).getValueId();
                blockId = "0";
                tvBlock.setText("ब्लॉक");
                blockAl = new ArrayList<>();
                if(tehsilAl.get(itemPosition).getValueText().equalsIgnoreCase("All")){
                    tvTehsil.setText("तहसील");
                }else   tvTehsil.setText(tehsilAl.get(itemPosition).getValueText());
                // Refetches with blockId already reset to "0", so the new tehsil is never combined
                // with a block from the old one.
                getDepartmentLocation();
                info_dialoge.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * The block list seen here is either the full district set or the blocks of the chosen tehsil,
     * depending on which fetch last filled blockAl.
     */
    private OnItemClickCallback onClickBlock = new OnItemClickCallback() {

        @Override
        public void onItemClicked(View viewClicked, int itemPosition) {
            try {
                // Reads the same blockAl the adapter was built on; a later fetch replaces the
                // field, but the dialog is rebuilt from the new list before it can be clicked
                // again.
                blockId = blockAl.get(itemPosition).getValueId();
                if(blockAl.get(itemPosition).getValueText().equalsIgnoreCase("All")){
                    tvBlock.setText("ब्लॉक");
                }else   tvBlock.setText(blockAl.get(itemPosition).getValueText());
                getDepartmentLocation();
                info_dialoge.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
