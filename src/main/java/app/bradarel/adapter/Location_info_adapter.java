/*
 * Lists Location_Info_Model entries as cards showing the location name and plant count, and
 * forwards a card tap to a callback with its position. It inflates the same location_info_adapter
 * layout as Department_Location_info_adapter but binds no serial-number view, so tv_sno keeps the
 * layout's own text. Null fields become empty text, so recycled cards drop the previous row's
 * values.
 */
package app.bradarel.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bradarel.R;
import app.bradarel.constants.OnItemClickListener;
import app.bradarel.model.Location_Info_Model;

import java.util.ArrayList;

public class Location_info_adapter extends RecyclerView.Adapter<Location_info_adapter.ViewHolder> {

    private Context context;
    private ArrayList<Location_Info_Model> stringList;
   private OnItemClickListener.OnItemClickCallback onClickItem;

    public Location_info_adapter(Context context, ArrayList<Location_Info_Model> stringList, OnItemClickListener.OnItemClickCallback onClickItem) {
        this.context = context;
        this.stringList = stringList;
        this.onClickItem = onClickItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_info_adapter, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try
        {
            // The listener is on the whole card, and its position is fixed at bind time.
            holder.card_view.setOnClickListener(new OnItemClickListener(position, onClickItem));
            if (stringList.get(position).getLocationName() ==null)
            {
                holder.title_from_address.setText("");
            }
            else
                {
                    holder.title_from_address.setText(stringList.get(position).getLocationName());
                }

                // This is checked separately from the name, so a row with a name but no count
                // shows the name and a blank count.
                if (stringList.get(position).getNoofPlants() ==null)
                {
                    holder.noofplants.setText("");
                }
                else
                    {
                        // The value is passed straight to setText, unlike the target in
                        // Department_Location_info_adapter, which goes through toString.
                        holder.noofplants.setText(stringList.get(position).getNoofPlants());
                    }


        } catch (Exception e) {
            // A failure is logged, and the fields after the failing step keep what the recycled
            // card showed.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title_from_address;
        TextView noofplants;
        CardView card_view;

        public ViewHolder(View itemView) {
            super(itemView);
            title_from_address = (TextView) itemView.findViewById(R.id.title_from_address);
            noofplants = (TextView) itemView.findViewById(R.id.numberplants);
            card_view= (CardView)itemView.findViewById(R.id.card_view);
        }
    }
}
