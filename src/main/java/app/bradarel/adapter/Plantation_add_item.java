/*
 * Lists the entries of a shared AddModel list in a RecyclerView, one row per entry, each showing a
 * one-based serial, the entry's plant count, its species name and a cancel icon. The list is held
 * by reference, so the caller changes it and then notifies the adapter. Tapping a row's cancel
 * icon hands that row's position to the callback given at construction.
 */
package app.bradarel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.bradarel.R;
import app.bradarel.constants.OnItemClickListener;
import app.bradarel.model.AddModel;

import java.util.ArrayList;

public class Plantation_add_item extends RecyclerView.Adapter<Plantation_add_item.ViewHolder> {

    private Context context;
    private ArrayList<AddModel> stringList;
    private OnItemClickListener.OnItemClickCallback onClickItem;
    public Plantation_add_item(Context context,ArrayList<AddModel> stringList,OnItemClickListener.OnItemClickCallback onItemClickCallback) {

        this.context = context;
        this.stringList = stringList;
        this.onClickItem = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        //Inflating the layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.plantation_add_item_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {

        int serial = i+1;
        try {
            viewHolder.txt_serial.setText(serial + ".");
            viewHolder.total_palnts.setText(stringList.get(i).getEditTextValue());
            viewHolder.species_name.setText(stringList.get(i).getSpecies_name());
            // A new listener is made on each bind, so a recycled holder always carries the
            // position of the row it currently shows.
            viewHolder.cancel_iv.setOnClickListener(new OnItemClickListener(i, onClickItem));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {

        return stringList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView txt_serial,species_name,total_palnts;
        ImageView cancel_iv;

        /**
         * Looks up the four child views once per inflated row, so binding does not search the view
         * tree again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            txt_serial = (TextView)itemView.findViewById(R.id.txt_serial);
            species_name = (TextView)itemView.findViewById(R.id.species_name);
            total_palnts = (TextView)itemView.findViewById(R.id.total_palnts);
            cancel_iv=(ImageView)itemView.findViewById(R.id.cancel_iv);
        }
    }


}
