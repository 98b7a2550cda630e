/*
 * Supplies the list's rows from the songData list held by the application object, so the rows
 * always match what that shared list holds when the list asks. A row view is inflated from
 * video_row only when the list has none to recycle. Each call then sets the row's title and hands
 * its thumbnail URL to the application's shared ImageLoader, which fetches and caches the bitmap.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.sydevik.ptiflagface.AppController;
import com.sydevik.ptiflagface.R;

/** The list's adapter over AppController's songData: each row shows a video's thumbnail and title. */
public class Flicker_Category_image_adapter extends BaseAdapter {

    private final Context mContext;
    private final AppController mControler;

    public Flicker_Category_image_adapter(Context context, int postion)
    {
        mContext = context;
        // The cast needs the manifest's application class to be AppController; any other class
        // throws ClassCastException here.
        mControler = (AppController) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        return mControler.songData.size();
    }

    @Override
    public Object getItem(int position) {
        return mControler.songData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.video_row, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(mControler.songData.get(position).title);
        ((NetworkImageView) convertView.findViewById(R.id.thumbnail))
                .setImageUrl(mControler.songData.get(position).thumbnail, mControler.imageLoader);
        return convertView;
    }
}
