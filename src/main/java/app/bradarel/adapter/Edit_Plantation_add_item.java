/*
 * Lists EditModel entries as numbered rows showing the species name and the entered plant count. A
 * row's cancel icon is shown and wired to the callback only while the entry's created_on time is
 * still ahead of the device clock; once that time has passed, the icon is hidden. Visibility is
 * decided when a row is bound, so it changes only on a rebind.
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
import app.bradarel.model.EditModel;

import java.util.ArrayList;

public class Edit_Plantation_add_item extends RecyclerView.Adapter<Edit_Plantation_add_item.ViewHolder> {

    private Context context;
    private ArrayList<EditModel> stringList;
    private OnItemClickListener.OnItemClickCallback onClickItem;

    public Edit_Plantation_add_item(Context context, ArrayList<EditModel> stringList, OnItemClickListener.OnItemClickCallback onClickItem) {
        this.context = context;
        this.stringList = stringList;
        this.onClickItem = onClickItem;
    }

    @Override
    public Edit_Plantation_add_item.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.plantation_add_item_adapter, parent, false);
        return new Edit_Plantation_add_item.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Edit_Plantation_add_item.ViewHolder holder, final int position) {
        // This is a one-based serial, so position 2 shows "3.".
        int pos = position + 1;
        try {
            holder.txt_serial.setText(pos + ".");
            holder.total_palnts.setText(stringList.get(position).getEditTextValue());
            holder.species_name.setText(stringList.get(position).getSpecies_name());
            // Both values are milliseconds since the epoch. Example: with created_on = now +
            // 60000, the icon stays visible for the next minute, and a bind after that hides it.
            if (System.currentTimeMillis() >= stringList.get(position).getCreated_on()) {
                // Hiding does not remove a listener set on this recycled holder earlier, but a
                // gone view receives no taps.
                holder.cancel_iv.setVisibility(View.GONE);
            } else {
                holder.cancel_iv.setVisibility(View.VISIBLE);
                holder.cancel_iv.setOnClickListener(new OnItemClickListener(position, onClickItem));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_serial, species_name, total_palnts;
        ImageView cancel_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_serial = (TextView) itemView.findViewById(R.id.txt_serial);
            species_name = (TextView) itemView.findViewById(R.id.species_name);
            total_palnts = (TextView) itemView.findViewById(R.id.total_palnts);
            cancel_iv = (ImageView) itemView.findViewById(R.id.cancel_iv);
        }
    }
}
