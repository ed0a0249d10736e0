/*
 * Loads each image name in the list from a server path built from the session user and the
 * location given at construction, using Picasso into list_item_prescription rows. The cross icon
 * is hidden when each holder is created, so although every bind attaches a callback, no tap
 * reaches it while the icon stays hidden.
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
import app.bradarel.constants.AppSession;
import app.bradarel.constants.Cons;
import app.bradarel.constants.OnItemClickListener;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class EditImageListAdapter extends RecyclerView.Adapter<EditImageListAdapter.ViewHolder> {

    private ArrayList<String> imagePathList;
    private Context context;
    private OnItemClickListener.OnItemClickCallback onClickItem;
    /**
     * This is the path segment placed after the user id in each image URL.
     */
    String locationId;
    AppSession appSession;

    public EditImageListAdapter(Context context, ArrayList<String> imagePathList, OnItemClickListener.OnItemClickCallback onClickItem, String locationId) {
        this.imagePathList = imagePathList;
        this.context = context;
        this.onClickItem = onClickItem;
        this.locationId = locationId;
        appSession = new AppSession(context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_prescription, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            holder.ivCross.setOnClickListener(new OnItemClickListener(position, onClickItem));

            // Null or empty names skip the load and leave the image view as it was.
            if (imagePathList.get(position) != null && !imagePathList.get(position).equals("")) {
                Log.i("imageAdapter", "aaaa>> " + imagePathList.get(position));
                Log.i("imageAdapterList", "aaaa>> " + imagePathList);
                Picasso.with(context).load("http://" + Cons.HOST + "/PlantationImage/UserSpecies/" + appSession.getUser() + "/" + locationId + "/" + imagePathList.get(position)).into(holder.ivImage);

            }

        } catch (Exception e) {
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
            // The icon is hidden once per holder, and binds do not change its visibility.
            ivCross.setVisibility(View.GONE);
        }
    }

}
