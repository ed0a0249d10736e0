/*
 * Lists DepartmentModel entries as numbered cards showing the value of getLocationNameH and the
 * target, and forwards a card tap to a callback with its position. Null fields are shown as empty
 * text, so recycled cards drop the previous row's values.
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
import app.bradarel.model.DepartmentModel;

import java.util.ArrayList;

public class Department_Location_info_adapter extends RecyclerView.Adapter<Department_Location_info_adapter.ViewHolder> {

    private Context context;
    private ArrayList<DepartmentModel> stringList;
    private OnItemClickListener.OnItemClickCallback onClickItem;

    public Department_Location_info_adapter(Context context, ArrayList<DepartmentModel> stringList, OnItemClickListener.OnItemClickCallback onClickItem) {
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
        try {

            // The listener sits on the whole card, so a tap anywhere on it reports this position.
            holder.card_view.setOnClickListener(new OnItemClickListener(position, onClickItem));
            // Position 0 shows "1". The number is turned into a String because setText with an int
            // would be read as a string resource id.
            holder.tvSNo.setText((position + 1) + "");
            if (stringList.get(position).getLocationNameH() == null) {
                holder.title_from_address.setText("");
            } else {
                holder.title_from_address.setText(stringList.get(position).getLocationNameH());
            }
            if (stringList.get(position).getTarget() == null) {
                holder.noofplants.setText("");
            } else {
                // The target is not set directly; its toString gives the text.
                holder.noofplants.setText(stringList.get(position).getTarget().toString());
            }

        } catch (Exception e) {
            // A failure here is logged, and the fields after the failing step keep their previous
            // values.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSNo;
        TextView title_from_address;
        TextView noofplants;
        CardView card_view;

        public ViewHolder(View itemView) {
            super(itemView);
            // tv_sno holds the serial number; Location_info_adapter inflates the same layout but
            // never fills this view.
            tvSNo = (TextView) itemView.findViewById(R.id.tv_sno);
            title_from_address = (TextView) itemView.findViewById(R.id.title_from_address);
            noofplants = (TextView) itemView.findViewById(R.id.numberplants);
            card_view = (CardView) itemView.findViewById(R.id.card_view);
        }
    }
}
