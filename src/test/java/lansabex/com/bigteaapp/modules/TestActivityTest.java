/*
 * Opens the developer screen once and checks two things about its layout: the image view's top
 * margin equals the status-bar height reported by StatusBarUtils, and the span text holds an image
 * span and a bold or italic style span at fixed offsets. A stub server is started and stopped
 * around the test in the same way as for the other screens.
 */
package lansabex.com.bigteaapp.modules;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.utils.StatusBarUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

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
    public void theDeveloperScreenDrawsAnImageBelowTheStatusBarAndBoldText() {
        TestActivity page = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The margin is read through MarginLayoutParams, so the view's layout parameters have to
        // stay a margin-bearing type.
        assertEquals(StatusBarUtils.getStatusBarHeight(page), ((ViewGroup.MarginLayoutParams) page.findViewById(R.id.test).getLayoutParams()).topMargin);
        Spanned text = (Spanned) ((TextView) page.findViewById(R.id.span)).getText();
        assertTrue(text.toString().startsWith("123456abcdef"));
        // Only the first span of each type is checked. An ImageSpan starting at index 1 means it
        // covers a character after the leading "1" of "123456abcdef".
        assertEquals(1, text.getSpanStart(text.getSpans(0, text.length(), ImageSpan.class)[0]));
        // The StyleSpan starts at index 6, the first letter after the six digits, so the bold part
        // begins at "abcdef".
        assertEquals(6, text.getSpanStart(text.getSpans(0, text.length(), StyleSpan.class)[0]));
    }
}
