/*
 * Binds a list of CommonDTO entries to single-text rows from list_item_dialog and reports row taps
 * to a callback by list position. The adapter keeps the caller's list reference, so the caller
 * changes that list and then notifies the adapter.
 */
package app.bradarel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bradarel.R;
import app.bradarel.constants.OnItemClickListener;
import app.bradarel.model.CommonDTO;

import java.util.ArrayList;

public class CommonAdapter extends RecyclerView.Adapter<CommonAdapter.MyViewHolder> {

    /**
     * This is the same object as the caller's list, and it must not be null because getItemCount
     * calls size on it.
     */
    public ArrayList<CommonDTO> list;
    public Context context;
    private OnItemClickListener.OnItemClickCallback onclickItem;

    public CommonAdapter(Context context, ArrayList<CommonDTO> list, OnItemClickListener.OnItemClickCallback onclickItem) {
        this.context = context;
        this.list = list;
        this.onclickItem = onclickItem;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_dialog, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        try {

            holder.tvText.setText(list.get(position).getValueText());

            // A new listener per bind captures this position, so a tap reports the index the row
            // had when it was last bound.
            holder.itemView.setOnClickListener(new OnItemClickListener(position, onclickItem));

        } catch (Exception e) {
            // A failing bind is logged, and the row keeps whatever a recycled holder showed
            // before.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvText;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvText = (TextView) itemView.findViewById(R.id.tv_text);
        }

    }
}
