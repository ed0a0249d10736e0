/*
 * Shows images from local file paths in list_item_image rows, loaded by Picasso from File objects.
 * Taps on each row's cross icon are reported to a callback by position.
 */
package app.bradarel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.bradarel.R;
import app.bradarel.constants.OnItemClickListener;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class ImageClickedListAdapter extends RecyclerView.Adapter<ImageClickedListAdapter.ViewHolder> {

    private ArrayList<String> imagePathList;
    private Context context;
    private OnItemClickListener.OnItemClickCallback onClickItem;

    public ImageClickedListAdapter(Context context, ArrayList<String> imagePathList, OnItemClickListener.OnItemClickCallback onClickItem) {
        this.imagePathList = imagePathList;
        this.context = context;
        this.onClickItem = onClickItem;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_image, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // The listener is set before the path check, so an entry with no path can still be
            // removed.
            holder.ivCross.setOnClickListener(new OnItemClickListener(position, onClickItem));
                // Null or empty paths skip the load, and a recycled row keeps its previous image.
                if (imagePathList.get(position) != null && !imagePathList.get(position).equals("")) {
                    Log.i("imageAdapter", "aaaa>> " + imagePathList.get(position));
                    Log.i("imageAdapterList", "aaaa>> " + imagePathList);
                    // Picasso reads and decodes the file off the main thread; without fit() the
                    // image is decoded at full size.
                    Picasso.with(context).load(new File(imagePathList.get(position))).into(holder.ivImage);


                }

        } catch (Exception e) {
            // Load failures happen inside Picasso and do not reach this catch; it covers index and
            // binding errors.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return imagePathList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage, ivCross;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.zoomView);
            ivCross = (ImageView) itemView.findViewById(R.id.cancel_iv);
        }
    }

}
