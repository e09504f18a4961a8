/*
 * Tests the classify tab of MainActivity against a local ApiServer: a sub-category row opens a
 * goods search, the first category's brand list opens a brand page, and the header's QR scanner
 * opens shops. classifyTab logs in, opens the tab and empties the started-activity queue, so each
 * test's getNextStartedActivity sees only what its own taps start. row polls the right-hand
 * RecyclerView for a matching child. scan drives CaptureActivity with a generated code image whose
 * path goes through the "capture.image" system property.
 */
package lansabex.com.bigteaapp.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.main.MainActivity;
import lansabex.com.bigteaapp.modules.search.SearchBrandResultActivity;
import lansabex.com.bigteaapp.modules.search.SearchGoodsResultActivity;
import lansabex.com.bigteaapp.zxing.activity.CaptureActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassifyTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        // Runs pending main-looper work before the server stops, so queued callbacks finish while
        // it is still up. Clearing the property keeps one test's code image out of the next test.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.stop(server);
        System.clearProperty("capture.image");
    }

    private MainActivity classifyTab() throws Exception {
        Screens.loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottomBarItem_classify_main).performClick();
        // Building the activity and switching tabs may already have queued started activities;
        // dropping them keeps those out of each test's checks.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Waits until the right-hand list shows a row with this text (or a brand logo), and returns it. */
    private View row(MainActivity main, String text) throws Exception {
        RecyclerView list = main.findViewById(R.id.xrv_classify);
        return Screens.waitFor(() -> {
            Screens.texts(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // A null text matches the first row that holds a brand image. Otherwise the row's
                // joined texts must equal the text plus one trailing newline, so "乌龙茶" matches
                // only a row showing exactly that single line.
                if (text == null ? row.findViewById(R.id.item_image_brand) != null : Screens.texts(row).equals(text + "\n")) return row;
            }
            return null;
        });
    }

    @Test
    public void aSubCategoryOpensItsGoodsSearch() throws Exception {
        MainActivity main = classifyTab();
        row(main, "乌龙茶").performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchGoodsResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("乌龙茶", search.getStringExtra("extra_name"));
        // The 乌龙茶 row is served with id "3" under parent "2", and the search is opened with the
        // "noNew" flag.
        assertEquals("3", search.getStringExtra("extra_id"));
        assertEquals("noNew", search.getStringExtra("extra_flag_on_new"));
        assertEquals("2", search.getStringExtra("extra_parent_id"));
    }

    @Test
    public void theFirstRowListsBrandsAndABrandWithAShopOpensItsPage() throws Exception {
        MainActivity main = classifyTab();
        row(main, "乌龙茶");
        ListView firstLevel = main.findViewById(R.id.classify_listview);
        // Waits for all five first-level categories, so the click on position 0 reaches a loaded
        // adapter rather than an empty one.
        Screens.waitFor(() -> firstLevel.getAdapter().getCount() == 5);
        firstLevel.performItemClick(null, 0, 0);
        row(main, null).performClick();
        // Clicking the first brand row starts SearchBrandResultActivity only after the tap is
        // handled, so the started intent is polled for instead of read at once.
        Intent brand = Screens.waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(SearchBrandResultActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("武夷星", brand.getStringExtra("extra_name"));
        assertEquals("51", brand.getStringExtra("extra_id"));
    }

    @Test
    public void scannedShopCodesOpenTheShopAndOtherCodesAreRefused() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = classifyTab();
        // Worked case: "1000000000000011" opens a shop whose id is the remaining fifteen
        // characters, "000000000000011", once the leading 1 is dropped. "421" starts nothing on
        // this tab and leaves the qrcode_noresponse toast.
        assertEquals("000000000000011", scan(main, "1000000000000011").getStringExtra("extra_shopid"));
        assertEquals(null, scan(main, "421"));
        assertEquals(main.getString(R.string.qrcode_noresponse), ShadowToast.getTextOfLatestToast());
    }

    /** Taps the classify tab's scan icon, lets the scanner read a QR code of this text, and returns what opened. */
    private Intent scan(MainActivity main, String text) throws Exception {
        // Each scan first waits out the icon's one-second tap guard, since the tests scan several
        // times in a row.
        Thread.sleep(1000);
        ((View) main.findViewById(R.id.classify_listview).getParent()).findViewById(R.id.head_img_scan).performClick();
        // The peek keeps the request intent for receiveResult, and the next line consumes it from
        // the queue. The getNextStartedActivity at the end then returns only what main starts in
        // answer to the scan.
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        // Dark modules become black pixels (0) and the rest white (0xFFFFFF), giving a 240 by 240
        // picture of the code.
        for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
        File png = File.createTempFile("code", ".png");
        ImageIO.write(image, "png", png);
        System.setProperty("capture.image", png.getPath());
        // CaptureActivity is built with main's own request intent and reads the image path from
        // the property during setup.
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, request).setup().get();
        // The capture's result code and intent go back to main as its activity result. Main then
        // opens a page, or nothing, in which case null is returned.
        shadowOf(main).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return shadowOf(main).getNextStartedActivity();
    }
}
