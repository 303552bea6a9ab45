package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads one image from the first URL parameter. The result is the Bitmap, or null, and is set
 * on the target view on the UI thread once the download ends.
 */
@SuppressWarnings("DefaultFileTemplate")
public final class BitmapLoadTask extends AsyncTask {

    private final ImageView target;

    public BitmapLoadTask(ImageView target) {
        this.target = target;
    }

    private Bitmap loadBitmap(String... urls) {
        Bitmap bmp = null;
        String url = urls[0];

        try {
            URL newurl = new URL(url);
            try (InputStream stream = newurl.openStream()) {
                bmp = BitmapFactory.decodeStream(stream);
            }
        } catch (Exception e) {
            DebugLog.log(getClass(), "" + e.toString());
            e.printStackTrace();
        }

        return bmp;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadBitmap((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        target.setImageBitmap((Bitmap) result);
    }
}
