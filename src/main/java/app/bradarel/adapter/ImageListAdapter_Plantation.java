/*
 * Decodes each Base64 entry to a bitmap on the main thread during bind and shows it in
 * list_item_prescription_pantation rows, as a read-only image list. The cross icon is hidden when
 * each holder is created, and the constructor takes no callback, so rows offer no removal.
 */
package app.bradarel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.bradarel.R;
import app.bradarel.constants.OnItemClickListener;

import java.util.ArrayList;

public class ImageListAdapter_Plantation extends RecyclerView.Adapter<ImageListAdapter_Plantation.ViewHolder> {

    private ArrayList<String> imagePathList;
    private Context context;
    private OnItemClickListener.OnItemClickCallback onClickItem;

    /**
     * Takes no click callback. The list reference is kept, so the caller's later changes appear
     * after a notify.
     */
    public ImageListAdapter_Plantation(Context context, ArrayList<String> imagePathList) {
        this.imagePathList = imagePathList;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_prescription_pantation, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // Entries hold Base64-encoded image data
            String text = imagePathList.get(position);
            // Malformed or null text throws here and is caught below, leaving the row's previous
            // image in place.
            byte[] imageArray = Base64.decode(text, Base64.DEFAULT);
            // When the bytes are not an image, the bitmap is null and setImageBitmap clears the
            // view.
            Bitmap bm = BitmapFactory.decodeByteArray(imageArray, 0, imageArray.length);
            if (imagePathList.get(position) != null && !imagePathList.get(position).equals("")) {
                Log.i("imageAdapter", "aaaa>> " + imagePathList.get(position));
                Log.i("imageAdapterList", "aaaa>> " + imagePathList);
                holder.ivImage.setImageBitmap(bm);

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
            // The icon is hidden once per holder, and binds never make it visible again.
            ivCross.setVisibility(View.GONE);
        }
    }

}
