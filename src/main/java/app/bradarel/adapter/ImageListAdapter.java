/*
 * Shows images held as Base64 text in list_item_prescription rows, decoding each one to a bitmap
 * on the main thread during bind. Taps on each row's cross icon are reported to a callback by
 * position. No bitmap is cached, so every bind decodes its entry again.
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

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {

    private ArrayList<String> imagePathList;
    private Context context;
    private OnItemClickListener.OnItemClickCallback onClickItem;

    public ImageListAdapter(Context context, ArrayList<String> imagePathList, OnItemClickListener.OnItemClickCallback onClickItem) {
        this.imagePathList = imagePathList;
        this.context = context;
        this.onClickItem = onClickItem;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_prescription, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
                // Entries hold Base64-encoded image data
                String text = imagePathList.get(position);
                // DEFAULT accepts line breaks in the text. Malformed text throws
                // IllegalArgumentException and a null entry also throws; both are caught below,
                // which skips the rest of the bind.
                byte[] imageArray = Base64.decode(text, Base64.DEFAULT);
                // Returns null when the bytes are not a supported image, and setImageBitmap(null)
                // then clears the view.
                Bitmap bm = BitmapFactory.decodeByteArray(imageArray, 0, imageArray.length);
                // This is reached only after decoding succeeds, so a row whose text fails to
                // decode gets no new listener.
                holder.ivCross.setOnClickListener(new OnItemClickListener(position, onClickItem));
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
        // The count includes entries that fail to decode and show nothing new.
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
