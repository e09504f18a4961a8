/*
 * Robolectric tests of the personal info screen against a stub API server. The screen loads the
 * user's profile. Each row (avatar, sex, birthday, nickname) opens a dialog, a picker or a child
 * screen, whose choice is posted and then shown in the labels and stored in the user preferences.
 * The image picker and the nickname screen are built as separate activities, and their results are
 * handed back with receiveResult.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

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
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.utils.AesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        Screens.loggedIn();
    }

    @After
    public void tearDown() {
        Screens.stop(server);
        System.clearProperty("imagepicker.dir");
    }

    /**
     * Finds the first POST to the path and clears the log. The multipart avatar upload has no
     * params= field, so that request is returned raw for a text search, while form posts come back
     * decrypted.
     */
    private String waitForRequest(String path) throws Exception {
        String request = Screens.waitFor(() -> {
            for (String r : server.requests) if (r.startsWith("POST " + path)) return r;
            return null;
        });
        server.requests.clear();
        return request.contains("params=") ? AesUtils.decrypt(URLDecoder.decode(request.split("params=")[1].split("&")[0], "UTF-8")) : request;
    }

    /**
     * Clicks an item of the latest dialog's list: in the avatar dialog item 1 starts the album,
     * and in the sex dialog item 0 sends sex 1.
     */
    private void pick(int item) throws Exception {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        list.performItemClick(null, item, item);
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void personInfoShowsTheUserAndSavesAvatarSexAndBirthday() throws Exception {
        // One 8×8 PNG in a fresh folder is what the picker is pointed at through imagepicker.dir.
        File pictures = Files.createTempDirectory("pictures").toFile();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("imagepicker.dir", pictures.getPath());
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class, new Intent()).setup().get();
        // The nickname label is filled only once the profile request returns.
        Screens.waitFor(() -> text(info, R.id.tv_nickname_person).equals("茶友"));
        // The three values come from stub data and are joined with | so that one assertion shows
        // all of them.
        assertEquals("女|1990-05-01|13800000000", text(info, R.id.tv_sex_person) + "|" + text(info, R.id.tv_birth_person) + "|" + text(info, R.id.tv_mobile_person));

        info.findViewById(R.id.ll_header_image).performClick();
        pick(1);
        ShadowActivity.IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, album.intent).setup().get();
        // The grid is the second child of the picker's content root.
        GridView images = (GridView) ((android.view.ViewGroup) ((android.view.ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        images.performItemClick(null, 0, 0);
        shadowOf(info).receiveResult(album.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        assertTrue(waitForRequest("/teas/api/user/setIcon").contains("name=\"icon\""));
        // The stored iconurl takes the path from the setIcon response.
        Screens.waitFor(() -> info.getSharedPreferences("user", 0).getString("iconurl", "").equals("/head/7-new.png"));

        info.findViewById(R.id.ll_sex).performClick();
        pick(0);
        // Item 0 is sent as sex 1 with type 2, and the label then switches to the male text.
        assertEquals("{\"sex\":\"1\",\"type\":\"2\"}", waitForRequest("/teas/api/user/editUserInfo"));
        Screens.waitFor(() -> text(info, R.id.tv_sex_person).equals("男"));

        info.findViewById(R.id.ll_date_birth).performClick();
        // The date dialog's finish button is pressed without changing the selection, so the date
        // sent is today's date in yyyy-MM-dd.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(waitForRequest("/teas/api/user/editUserInfo").contains(today));
        Screens.waitFor(() -> text(info, R.id.tv_birth_person).equals(today));
    }

    @Test
    public void aNewNicknameComesBackAndIsSaved() throws Exception {
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class, new Intent()).setup().get();
        Screens.waitFor(() -> text(info, R.id.tv_nickname_person).equals("茶友"));
        info.findViewById(R.id.ll_nick_name).performClick();
        ShadowActivity.IntentForResult change = shadowOf(info).getNextStartedActivityForResult();
        ChangeNickNameActivity nickname = Robolectric.buildActivity(ChangeNickNameActivity.class, change.intent).setup().get();
        EditText edit = nickname.findViewById(R.id.edt_change_nick_name);
        assertEquals("茶友", edit.getText().toString());
        edit.setText("");
        nickname.findViewById(R.id.tv_change_nick_name).performClick();
        // An empty nickname is refused with the notblank string resource as a toast.
        assertEquals(nickname.getString(R.string.change_nickname_notblank), ShadowToast.getTextOfLatestToast());
        edit.setText("老茶客");
        shadowOf(Looper.getMainLooper()).idle();
        nickname.findViewById(R.id.tv_change_nick_name).performClick();
        // Once the nickname screen's result is delivered, the info screen posts editUserInfo with
        // type 1, then updates the label and the name preference.
        shadowOf(info).receiveResult(change.intent, shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());
        assertTrue(waitForRequest("/teas/api/user/editUserInfo").contains("\"type\":\"1\""));
        Screens.waitFor(() -> text(info, R.id.tv_nickname_person).equals("老茶客"));
        assertEquals("老茶客", info.getSharedPreferences("user", 0).getString("name", ""));
    }
}
