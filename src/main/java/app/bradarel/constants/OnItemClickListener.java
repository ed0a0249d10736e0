package app.bradarel.constants;

import android.view.View;

/** A click listener for a list row that reports the row's position to a callback. */
public class OnItemClickListener implements View.OnClickListener {
    private final int position;
    private final OnItemClickCallback callback;

    public OnItemClickListener(int position, OnItemClickCallback callback) {
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClicked(view, position);
    }

    public interface OnItemClickCallback {
        void onItemClicked(View view, int position);
    }
}
