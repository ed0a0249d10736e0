/*
 * Shows a RecyclerView of species-wise stock rows, one per element of the list passed in. Each row
 * has a one-based serial, a species name and a grand total, drawn in the
 * nursery_by_district_adapter row layout. Rows are read-only, since no click handling is attached.
 */
package app.bradarel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bradarel.R;
import app.bradarel.model.Specieswise_allnursery_stock_model;

import java.util.ArrayList;

public class Speciewise_nursery_adapter extends RecyclerView.Adapter<Speciewise_nursery_adapter.ViewHolder> {

    private Context context;
    private ArrayList<Specieswise_allnursery_stock_model> stringList;

    public Speciewise_nursery_adapter(Context context, ArrayList<Specieswise_allnursery_stock_model> stringList) {

        this.context = context;
        this.stringList = stringList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        //Inflating the layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nursery_by_district_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {

        // The serial is position plus one, so the first row reads "1.". An exception in any setter
        // is printed, and binding of that row stops there.
        int serial = i+1;
        try {
            viewHolder.txt_serial.setText(serial + ".");
            // Prefixing "" turns each getter result into a String, so setText never treats a
            // number as a resource id. A null reference shows as the text null.
            viewHolder.species_name.setText(""+ stringList.get(i).getSpHname());
            viewHolder.grand_total.setText(""+stringList.get(i).getGrandTotal());

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {

        // Counts the list given to the constructor, so an empty list shows no rows.
        return stringList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView txt_serial,species_name,grand_total;

        /**
         * Binds the species and total fields to the ids tv_prajati and tv_count, which differ from
         * the field names.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            txt_serial = (TextView)itemView.findViewById(R.id.txt_serial);
            species_name = (TextView)itemView.findViewById(R.id.tv_prajati);
            grand_total = (TextView)itemView.findViewById(R.id.tv_count);
        }
    }


}
