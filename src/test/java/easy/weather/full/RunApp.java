/*
 * Drives the main screen once from start to finish and reports what it shows. After the activity
 * is made visible, waitFor idles the main looper until the loading label is gone and the last
 * panel's icon has a drawable. Only then are the panels printed and the window drawn.
 */
package easy.weather.full;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import easy.weather.R;

/**
 * The start command (mvn test -Dtest=RunApp): runs the app's main screen on Robolectric against the
 * weather service replacement, prints each city panel as shown and writes a screenshot to
 * target/easy-weather.png. mvn test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends WeatherServiceTestBase {

    /**
     * The check is for VISIBLE, so a field that is INVISIBLE or GONE prints as "-" and every panel
     * line still has all seven values.
     */
    private static String text(View panel, int id) {
        View view = panel.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "-";
    }

    @Test
    public void run() throws IOException {
        System.out.println("Weather service replacement at " + service.address());
        ActivityController<EasyWeatherActivity> controller = Robolectric.buildActivity(EasyWeatherActivity.class);
        // visible() attaches the window, so the decor view gets a size for the bitmap below.
        EasyWeatherActivity activity = controller.create().start().resume().visible().get();
        waitFor("the weather fetch", () -> activity.findViewById(R.id.ewa_tv_loading).getVisibility() == View.GONE);

        System.out.println("Updated: " + ((TextView) activity.findViewById(R.id.ewa_tv_date_refresh)).getText());
        LinearLayout list = activity.findViewById(R.id.ewa_ll_vert_1);
        // Only the last panel's icon is waited on; earlier panels' icons are not checked before
        // printing.
        waitFor("the icons", () -> ((ImageView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.vcr_iv_icon)).getDrawable() != null);
        for (int i = 0; i < list.getChildCount(); i++) {
            View panel = list.getChildAt(i);
            System.out.println(String.format("%-16s temperature %s (%s / %s)  wind %s  humidity %s  pressure %s",
                    text(panel, R.id.vcr_tv_name), text(panel, R.id.vcr_tv_temp), text(panel, R.id.vcr_tv_temp_min),
                    text(panel, R.id.vcr_tv_temp_max), text(panel, R.id.vcr_tv_speed), text(panel, R.id.vcr_tv_humidity),
                    text(panel, R.id.vcr_tv_pressure)));
        }

        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size; native graphics mode from the class
        // annotation makes draw() render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // directory does not exist.
        File png = new File("target/easy-weather.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
