/*
 * Robolectric test of the first screen. It runs BaseActivity through its full setup, checks that
 * the three dialog buttons are shown, and then renders the window's decor view into a bitmap.
 */
package activities;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.mutarjimearabiunfarisiun.arabicpersiantranslator.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: launches BaseActivity and saves its screen as target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void showsTheThreeButtons() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        for (int id : new int[]{R.id.btnPremium, R.id.btnReportIssue, R.id.btnMessage}) {
            // isShown holds only when the view and all its ancestors are visible and it is
            // attached to a window.
            assertTrue(activity.findViewById(id).isShown());
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. The NATIVE graphics mode on the class
        // is what makes Robolectric draw real pixels into it.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target folder has to exist already, or FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream file = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
    }
}
