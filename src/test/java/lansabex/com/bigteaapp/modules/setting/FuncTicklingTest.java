/*
 * Robolectric test of the feedback screen. It fills the text fields, checks that a feedback type
 * is required and adds one picture through the image picker. It then confirms that submitting
 * posts a multipart request with a pics file part and an encrypted params part.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.utils.AesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FuncTicklingTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        Screens.loggedIn();
    }

    @After
    public void tearDown() {
        Screens.stop(server);
        // The picker directory property is cleared so it does not carry over into later tests.
        System.clearProperty("imagepicker.dir");
    }

    @Test
    public void feedbackIsSentWithThePickedPictures() throws Exception {
        // A single 8×8 PNG is written to a fresh temporary folder, and imagepicker.dir is pointed
        // at that folder before the screen is built.
        File pictures = Files.createTempDirectory("pictures").toFile();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "bug.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("imagepicker.dir", pictures.getPath());
        FuncTicklingActivity feedback = Robolectric.buildActivity(FuncTicklingActivity.class, new Intent()).setup().get();
        ((EditText) feedback.findViewById(R.id.et_content_funcTickling)).setText("闪退了");
        ((EditText) feedback.findViewById(R.id.et_mobile_func)).setText("13800000000");
        feedback.findViewById(R.id.tv_submit_func).performClick();
        // Submitting without any checked type shows a toast instead of posting.
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        ((CheckBox) feedback.findViewById(R.id.tv_func_feed)).setChecked(true);

        RecyclerView tiles = feedback.findViewById(R.id.recyclerView_func);
        Screens.texts(tiles);
        // The first tile opens a choice dialog, and the dialog's first list item starts the album
        // for a result.
        tiles.getChildAt(0).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list)).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult album = shadowOf(feedback).getNextStartedActivityForResult();
        // The album is built as its own activity, so its result has to be handed back to the
        // feedback screen with receiveResult.
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, album.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) root.getChildAt(1)).performItemClick(null, 0, 0);
        root.getChildAt(0).performClick();
        shadowOf(feedback).receiveResult(album.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        // After one picture is picked, the tile adapter holds two items.
        Screens.waitFor(() -> tiles.getAdapter().getItemCount() == 2);

        shadowOf(Looper.getMainLooper()).idle();
        feedback.findViewById(R.id.tv_submit_func).performClick();
        String sent = Screens.waitFor(() -> {
            for (String r : server.requests) if (r.startsWith("POST /teas/api/user/feedback")) return r;
            return null;
        });
        assertTrue(sent, sent.contains("name=\"pics\"; filename="));
        // The params value starts after the blank line that ends the headers of its part and runs
        // up to the next line break.
        String params = sent.split("name=\"params\"")[1].split("\r\n\r\n")[1].split("\r\n")[0];
        // Checked types are sent joined with a trailing comma, as the expected type value shows.
        assertTrue(AesUtils.decrypt(params), AesUtils.decrypt(params).contains("\"type\":\"功能异常,\""));
        Screens.waitFor(feedback::isFinishing);
    }
}
