/*
 * Runs the interest-tag screen that the home screen opens for a new user, against a local stub
 * server whose home data is patched to mark the user as new. setUp builds that patched data before
 * each test. openFromHome logs in, lets the home screen start the tag screen and waits for the tag
 * list to fill, and both tests start from there. One test ticks two tags and checks the encrypted
 * request and the refresh broadcast; the other checks the prompt for an empty choice and the skip
 * link.
 */
package lansabex.com.bigteaapp.modules;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.main.MainActivity;
import lansabex.com.bigteaapp.utils.AesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InterestLablesTest {

    private ApiServer server;

    /** The shipped home, category and cats/add answers, with the home data telling of a new user. */
    @Before
    public void setUp() throws Exception {
        // A fresh temporary directory per test keeps the patched copies away from the shipped stub
        // data, which other test classes read unchanged.
        Path data = Files.createTempDirectory("data");
        for (String path : new String[]{"teas/api/goods/index.json", "teas/api/goods/category/list.json", "teas/api/user/cats/add.json"}) {
            String json = new String(Files.readAllBytes(Paths.get("stubs/apiserver/data", path)), StandardCharsets.UTF_8);
            Files.createDirectories(data.resolve(path).getParent());
            // Only the exact text "is_new": "0" is rewritten, so a file without it (such as the
            // category list) is copied as it is. If the home answer ever spaces that field
            // differently, the user is no longer flagged as new and openFromHome waits for a tag
            // screen that never starts.
            Files.write(data.resolve(path), json.replace("\"is_new\": \"0\"", "\"is_new\": \"1\"").getBytes(StandardCharsets.UTF_8));
        }
        server = Screens.startServer(data.toFile());
    }

    @After
    public void tearDown() {
        // Idling the main looper first lets callbacks already posted by the screens run while the
        // server can still answer them.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.stop(server);
    }

    /**
     * The home screen only starts the tag screen after its home request returns with is_new set,
     * so the wait on peekNextStartedActivity must come before openNext. The tag names arrive from
     * the category request, hence the second wait on a known tag name.
     */
    private InterestLablesActivity openFromHome() throws Exception {
        Screens.loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity());
        InterestLablesActivity tags = Screens.openNext(main);
        RecyclerView list = tags.findViewById(R.id.recycler_interest_lable);
        Screens.waitFor(() -> Screens.texts(list).contains("乌龙茶"));
        return tags;
    }

    @Test
    public void aNewUserTicksTeaCategoriesAndSubmitsThem() throws Exception {
        InterestLablesActivity tags = openFromHome();
        RecyclerView list = tags.findViewById(R.id.recycler_interest_lable);
        String shown = Screens.texts(list);
        // The category stub is expected to hold this name somewhere the tag list does not show, so
        // its absence checks that some categories are filtered out.
        assertTrue(shown, !shown.contains("红茶"));
        // Rows 0 and 2 are ticked and row 1 is skipped, so the request below must carry exactly
        // their two ids.
        list.getChildAt(0).findViewById(R.id.item_cb_lable).performClick();
        list.getChildAt(2).findViewById(R.id.item_cb_lable).performClick();
        tags.findViewById(R.id.btn_interest_select).performClick();

        Screens.waitFor(tags::isFinishing);
        String sent = new ArrayList<>(server.requests).stream().filter(r -> r.startsWith("POST /teas/api/user/cats/add")).findFirst().get();
        // The request body is read from just after "params=" (7 characters), URL-decoded and then
        // AES-decrypted. The ticked rows give ids 2 and 4, joined by a comma in list order.
        assertEquals("{\"cat_ids\":\"2,4\"}", AesUtils.decrypt(URLDecoder.decode(sent.substring(sent.indexOf("params=") + 7), "UTF-8")));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the most recent broadcast is checked, so it must be the refresh sent after the tags
        // are saved.
        assertEquals("com.dachasi.app.refresh", broadcasts.get(broadcasts.size() - 1).getAction());
    }

    @Test
    public void submittingNoCategoryAsksForOneAndSkipCloses() throws Exception {
        InterestLablesActivity tags = openFromHome();
        RecyclerView list = tags.findViewById(R.id.recycler_interest_lable);
        // Clicking the same box twice ticks and then unticks it, leaving nothing chosen, which is
        // different from never touching the list.
        list.getChildAt(0).findViewById(R.id.item_cb_lable).performClick();
        list.getChildAt(0).findViewById(R.id.item_cb_lable).performClick();
        tags.findViewById(R.id.btn_interest_select).performClick();
        assertEquals("请选择感兴趣的茶类标签", ShadowToast.getTextOfLatestToast());
        // Idling between the toast and the skip click lets the first click's posted work finish
        // before the second view is used.
        shadowOf(Looper.getMainLooper()).idle();
        tags.findViewById(R.id.tv_skip_interest).performClick();
        assertTrue(tags.isFinishing());
    }
}
