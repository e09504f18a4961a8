/*
 * Drives the full-screen photo viewer under Robolectric against a local ApiServer that is started
 * before each test and stopped after it. The test hands the activity a PhotoInfo, which holds a
 * URL list and a start index, through its intent extra. It then checks the pager's page count, the
 * starting page, the URL that a page fragment receives, and that tapping the photo finishes the
 * activity. Launching with no extra must finish the activity as well.
 */
package lansabex.com.bigteaapp.modules.net.imageloader;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        Screens.stop(server);
    }

    @Test
    public void viewerPagesTheNonEmptyPhotosFromTheIndexAndATapCloses() throws Exception {
        // The middle URL is empty, so the pager should hold only two pages. Index 1 then points at
        // the second non-empty URL, "/b.png", rather than at the empty entry.
        PhotoInfo info = new PhotoInfo(new ArrayList<>(Arrays.asList(server.url() + "/a.png", "", server.url() + "/b.png")), 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra(PhotoActivity.EXTRA_URL, info);
        PhotoActivity viewer = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.photo_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // instantiateItem for position 1 returns that page's fragment, and its arguments carry the
        // URL it was built for.
        PhotoFragment page = (PhotoFragment) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals(server.url() + "/b.png", page.getArguments().getString(PhotoFragment.EXTRA_URL));
        page.getView().findViewById(R.id.photo_view).performClick();
        assertTrue(viewer.isFinishing());

        // Without the PhotoInfo extra, the activity is expected to finish already during setup.
        assertTrue(Robolectric.buildActivity(PhotoActivity.class).setup().get().isFinishing());
    }
}
