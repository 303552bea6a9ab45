package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.net.URL;

/**
 * Downloads one image from the first URL parameter. The result is the Bitmap, or null.
 */
@SuppressWarnings("DefaultFileTemplate")
public final class BitmapLoadTask extends AsyncTask {

    private Bitmap loadBitmap(String... urls) {
        Bitmap bmp = null;
        String url = urls[0];

        try {
            URL newurl = new URL(url);
            bmp = BitmapFactory.decodeStream(newurl.openStream());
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

    }
}
