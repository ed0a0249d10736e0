/*
 * Shows server images for a list of ImageListDTO entries and reports taps on each row's cross icon
 * to a removal callback by position. Each image URL is built at bind time from Cons.IMAGE_URL, the
 * department and district ids held in AppSession, the site id given to the constructor and the
 * entry's file name. Picasso then loads it, scaled to fit the view.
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
import app.bradarel.constants.AppConstants;
import app.bradarel.constants.AppSession;
import app.bradarel.constants.Cons;
import app.bradarel.constants.OnItemClickListener;
import app.bradarel.model.ImageListDTO;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Department_ImageListAdapter extends RecyclerView.Adapter<Department_ImageListAdapter.ViewHolder> implements AppConstants {

    private ArrayList<ImageListDTO> imagePathList;
    private Context context;
    /**
     * Becomes the path segment between the district id and the file name.
     */
    private String siteId;
    private OnItemClickListener.OnItemClickCallback onClickRemove;
    AppSession appSession;

    public Department_ImageListAdapter(Context context, ArrayList<ImageListDTO> imagePathList, String SiteId, OnItemClickListener.OnItemClickCallback onClickRemove) {
        this.imagePathList = imagePathList;
        this.context = context;
        this.siteId = SiteId;
        this.onClickRemove = onClickRemove;
        appSession=new AppSession(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_image, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // The listener is attached before the name check, so rows without an image can still
            // be removed.
            holder.ivCross.setOnClickListener(new OnItemClickListener(position, onClickRemove));
                // Null or empty names load nothing and clear the recycled ImageView.
                if (imagePathList.get(position).getImageUrl() != null && !imagePathList.get(position).getImageUrl().equals("")) {
                    Log.i("imageAdapter", "aaaa>> " + imagePathList.get(position));
                    Log.i("imageAdapterList", "aaaa>> " + imagePathList);
                    String imageName = imagePathList.get(position).getImageUrl() + "";
                    // Example: name "my photo.jpg" and site "12" give IMAGE_URL + departmentId +
                    // "/" + districtId + "/12/my%20photo.jpg"; spaces are the only characters
                    // escaped. fit() waits until the ImageView has been measured and then resizes
                    // the image to its bounds.
                    Picasso.with(context).load(Cons.IMAGE_URL +appSession.getDepartmentId()+"/"+ appSession.getDistrictId() + "/" + siteId + "/" + imageName.replace(" ", "%20"))
                            .fit().into(holder.ivImage);


                } else {
                    // Cancelling first keeps a load started for this holder's previous row from
                    // filling the view after it is cleared.
                    Picasso.with(context).cancelRequest(holder.ivImage);
                    holder.ivImage.setImageDrawable(null);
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
        }
    }

}
