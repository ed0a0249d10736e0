/*
 * Lets the user pick one nursery of the district stored in the session and shows that nursery's
 * species-wise stock. Tapping the picker fetches the nursery list once and then opens a dialog
 * over the names. Choosing a name fetches the stock for that nursery's id. Both requests share one
 * error listener, and each success handler dismisses the progress dialog.
 */
package app.bradarel.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.bradarel.R;
import app.bradarel.adapter.Speciewise_nursery_adapter;
import app.bradarel.constants.AppSession;
import app.bradarel.constants.BaseActivity;
import app.bradarel.constants.Cons;
import app.bradarel.constants.Utils;
import app.bradarel.model.Nursery_by_District_Model;
import app.bradarel.model.Specieswise_allnursery_stock_model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

/** The nurseries of the user's district in a picker, and the chosen one's species-wise stock. */
public class Nursery_Stock_Activity extends BaseActivity implements View.OnClickListener {
    ImageView bck_img;
    TextView select_nursery, no_record;
    RecyclerView rv_list;
    AppSession appSession;
    /**
     * nurseryList and nurseryNames are parallel: name i comes from nursery i, so a position picked
     * in the dialog finds its nursery id.
     */
    ArrayList<Nursery_by_District_Model> nurseryList = new ArrayList<>();
    ArrayList<String> nurseryNames = new ArrayList<>();
    /**
     * The dialog is built once in onCreate and reused each time the picker opens.
     */
    private Dialog info_dialoge;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nursery_stock_activity);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("कृपया प्रतीक्षा करें...");
        appSession = new AppSession(this);
        info_dialoge = new Dialog(this);
        info_dialoge.requestWindowFeature(Window.FEATURE_NO_TITLE);
        info_dialoge.setContentView(R.layout.info_dialoge);
        // A transparent window background lets the layout's own shape show through.
        info_dialoge.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        bck_img = findViewById(R.id.bck_img);
        select_nursery = findViewById(R.id.select_nursery);
        no_record = findViewById(R.id.no_record);
        rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        bck_img.setOnClickListener(this);
        select_nursery.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bck_img:
                finish();
                break;
            case R.id.select_nursery:
                // The nurseries are fetched once, and the picker opens when they arrive.
                if (nurseryNames.size() > 0) {
                    openInfoDialog();
                } else if (Utils.checkNetworkConnection(this)) {
                    getNurseries();
                } else {
                    Toast.makeText(getApplicationContext(), "No internet connection found", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void getNurseries() {
        // The district id comes from the session, so a district id of 7 gives
        // ".../GetNurseryByDistrict/7".
        String url = Cons.serverUrl_new + "GetNurseryByDistrict/" + appSession.getDistrictId();
        write("SAVED_DATA:::: " + url);
        progressDialog.show();
        getRequestQueue().add(new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                try {
                    // The list is reassigned and the names are rebuilt from it in the same order,
                    // which keeps the two lists parallel.
                    nurseryList = new Gson().fromJson(response.getJSONArray("GetNurseryByDistrictResult").toString(),
                            new TypeToken<ArrayList<Nursery_by_District_Model>>() {
                            }.getType());
                    nurseryNames.clear();
                    for (Nursery_by_District_Model nursery : nurseryList) {
                        nurseryNames.add(nursery.getNurseryHNameUnicode());
                    }
                    // An empty result shows no_record and opens no picker, and the names stay
                    // empty, so the next tap fetches again.
                    if (nurseryNames.size() > 0) {
                        openInfoDialog();
                    } else {
                        no_record.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, errorListener));
    }

    private void openInfoDialog() {
        info_dialoge.show();
        ((TextView) info_dialoge.findViewById(R.id.title_text_dialoge)).setText("नर्सरी चुनें");
        ListView list_item = info_dialoge.findViewById(R.id.list_item);
        // A new adapter is set on each opening, so the dialog always shows the current names.
        list_item.setAdapter(new ArrayAdapter<>(this, R.layout.single_item_list, nurseryNames));
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One position indexes both lists: it supplies the label here and the nursery id
                // for the stock request.
                select_nursery.setText(nurseryNames.get(position));
                info_dialoge.dismiss();
                getStock(nurseryList.get(position).getNurseryID());
            }
        });
    }

    private void getStock(String nurseryId) {
        // For district 7 and nursery 12 this requests ".../GetSpecieswiseNurseryStock/7/12".
        String url = Cons.serverUrl_new + "GetSpecieswiseNurseryStock/" + appSession.getDistrictId() + "/" + nurseryId;
        write("SAVED_DATA:::: " + url);
        progressDialog.show();
        getRequestQueue().add(new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                try {
                    ArrayList<Specieswise_allnursery_stock_model> stock = new Gson().fromJson(
                            response.getJSONArray("GetSpecieswiseNurseryStockResult").toString(),
                            new TypeToken<ArrayList<Specieswise_allnursery_stock_model>>() {
                            }.getType());
                    // no_record is set on every result, so an empty result shows it and a later
                    // non-empty one hides it again.
                    no_record.setVisibility(stock.isEmpty() ? View.VISIBLE : View.GONE);
                    // Each result gets a new adapter, which replaces the previous nursery's rows.
                    rv_list.setAdapter(new Speciewise_nursery_adapter(Nursery_Stock_Activity.this, stock));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, errorListener));
    }

    /**
     * This is a field initializer, so it exists before onCreate and is never null when either
     * request is queued. It dismisses the dialog so a failed request does not leave it on screen.
     */
    private final Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
            progressDialog.dismiss();
            showToastS("कृपया अपना नेटवर्क कनेक्शन देखें !! ");
        }
    };
}
