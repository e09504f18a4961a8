/*
 * Drives the share screens under Robolectric against a local stub API server: the share hub, the
 * invite code page with its activation states, the commission list and the team pages. Before each
 * test, setUp starts the server with a logged-in user. inviteStatus restarts it on a folder
 * holding only the invite-code and activation replies, with the invite status rewritten. Each test
 * opens a screen, clicks through it and checks what is shown and, with sent, the decrypted body of
 * the request it posted.
 */
package lansabex.com.bigteaapp.modules.myshare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.modules.wallet.AccountItemActivity;
import lansabex.com.bigteaapp.utils.AesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        Screens.loggedIn();
    }

    @After
    public void tearDown() {
        Screens.stop(server);
    }

    /**
     * Rewrites the status field of the invite-code reply; a fresh temp folder is made on every
     * call, and only those two endpoint files are placed in it.
     */
    private void inviteStatus(String status) throws Exception {
        // The old server is stopped before the new one starts on the folder, and the field is
        // replaced, so tearDown stops the latest one.
        server.stop();
        File dir = Files.createTempDirectory("share").toFile();
        File file = new File(dir, "teas/api/user/inviteCode.json");
        file.getParentFile().mkdirs();
        // Replaces only the exact text "status":"0", so the stub must contain it in that form for
        // the new status to take effect.
        Files.write(file.toPath(), new String(Files.readAllBytes(new File("stubs/apiserver/data/teas/api/user/inviteCode.json").toPath()), "UTF-8")
                .replace("\"status\":\"0\"", "\"status\":\"" + status + "\"").getBytes("UTF-8"));
        // The activation reply is copied too, so the reapply click still gets an answer from the
        // new server.
        Files.copy(new File("stubs/apiserver/data/teas/api/user/activation.json").toPath(), new File(dir, "teas/api/user/activation.json").toPath());
        server = Screens.startServer(dir);
    }

    /**
     * Waits for the newest POST to path, clears the log so a later call for the same path waits
     * for a fresh request, then parses the URL-decoded, AES-decrypted value after "params=" (7
     * characters).
     */
    private JsonElement sent(String path) throws Exception {
        String r = Screens.waitFor(() -> {
            for (int i = server.requests.size() - 1; i >= 0; i--) {
                if (server.requests.get(i).startsWith("POST " + path + " ")) return server.requests.get(i);
            }
            return null;
        });
        server.requests.clear();
        return JsonParser.parseString(AesUtils.decrypt(URLDecoder.decode(r.substring(r.indexOf("params=") + 7), "UTF-8")));
    }

    private static JsonElement json(String text) {
        return JsonParser.parseString(text);
    }

    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(View view) {
        // Runs pending main-thread work first, so replies already received have updated the screen
        // before the click.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /**
     * Satisfied when the latest toast has this text, including one shown before the wait began.
     */
    private static void toast(String text) throws Exception {
        Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Polls until the row at position has a view holder, walking the list's texts on each pass.
     */
    private static View row(RecyclerView list, int position) throws Exception {
        return Screens.waitFor(() -> {
            Screens.texts(list);
            return list.findViewHolderForAdapterPosition(position);
        }).itemView;
    }

    @Test
    public void theShareHubShowsTheIncomeAndOpensTheInviteCodeForActivation() throws Exception {
        MyShareActivity hub = open(MyShareActivity.class, new Intent());
        // Waiting for the earnings figure means the hub's data has loaded.
        Screens.waitFor(() -> "128.50".equals(((TextView) hub.findViewById(R.id.tv_money_earning)).getText().toString()));
        click(hub.findViewById(R.id.tv_commission_detail));
        assertEquals(CommissionActivity.class.getName(), Screens.next(hub).getComponent().getClassName());
        click(hub.findViewById(R.id.tv_my_team));
        assertEquals(MyTeamActivity.class.getName(), Screens.next(hub).getComponent().getClassName());
        click(hub.findViewById(R.id.tv_my_invite_code));
        ShareCodeActivity code = Screens.openNext(hub);
        assertEquals("TEA888", ((TextView) code.findViewById(R.id.tv_invite_code)).getText().toString());
        TextView apply = code.findViewById(R.id.tv_invite_apply);
        Screens.waitFor(() -> "申请激活".equals(apply.getText().toString()));
        assertEquals("暂未激活", ((TextView) code.findViewById(R.id.tv_invite_status)).getText().toString());
        click(apply);
        // Applying from the not-yet-activated state posts type "1", and afterwards the button
        // shows the in-progress text.
        assertEquals(json("{type:'1'}"), sent("/teas/api/user/activation"));
        toast("申请已提交");
        assertEquals("激活中", apply.getText().toString());
    }

    @Test
    public void anActivatedCodeShowsItsQrCodeAndARefusedOneIsAppliedForAgain() throws Exception {
        // Stored before the page opens, so the rule screen reached from its title bar loads this
        // address.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("invite_code_rule", "https://m.shop.example/invite_rule.html").commit();
        // Status "2" is the activated state: the page draws the QR code and shows the invited
        // panel.
        inviteStatus("2");
        ShareCodeActivity code = open(ShareCodeActivity.class, new Intent().putExtra("extra_invite_code", "TEA888"));
        ImageView qr = code.findViewById(R.id.img_rcode);
        BitmapDrawable drawn = Screens.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable ? (BitmapDrawable) qr.getDrawable() : null);
        // The QR bitmap is checked by its pixel width only.
        assertEquals(380, drawn.getBitmap().getWidth());
        assertEquals(View.VISIBLE, code.findViewById(R.id.ll_already_invite).getVisibility());
        click(code.findViewById(R.id.img_share_invite_code));
        toast("取消分享");
        click(code.findViewById(R.id.title_right_rl));
        ActiviytRuleActivity rule = Screens.openNext(code);
        assertEquals("https://m.shop.example/invite_rule.html", shadowOf((WebView) rule.findViewById(R.id.web_view_rule)).getLastLoadedUrl());

        // Status "3" is the refused state, which offers activation again and sends type "2".
        inviteStatus("3");
        ShareCodeActivity again = open(ShareCodeActivity.class, new Intent().putExtra("extra_invite_code", "TEA888"));
        TextView apply = again.findViewById(R.id.tv_invite_apply);
        Screens.waitFor(() -> "重新激活".equals(apply.getText().toString()));
        click(apply);
        assertEquals(json("{type:'2'}"), sent("/teas/api/user/activation"));
    }

    @Test
    public void commissionsListTheIncomeRecordsAndOpenOne() throws Exception {
        CommissionActivity commission = open(CommissionActivity.class, new Intent());
        RecyclerView list = commission.findViewById(R.id.recycler_commission);
        String texts = Screens.shown(list, "+12.80");
        assertTrue(texts, texts.contains("2026-12-03\n   14:20:05") && texts.contains("一级"));
        // page_index is sent as a number but page_size as a string, and the JSON comparison tells
        // the two apart.
        assertEquals(json("{page_index:1,page_size:'10'}"), sent("/teas/api/spread/incomes"));
        click(row(list, 0));
        Intent item = Screens.next(commission);
        assertEquals(AccountItemActivity.class.getName(), item.getComponent().getClassName());
        // The record id and detail type "2" tell the account item screen which record to load.
        assertEquals("r1", item.getStringExtra("extra_record_id"));
        assertEquals("2", item.getStringExtra("extra_detail_type"));
    }

    @Test
    public void myTeamListsLevelOneMembersAndOpensTheirTeam() throws Exception {
        MyTeamActivity team = open(MyTeamActivity.class, new Intent());
        RecyclerView list = team.findViewById(R.id.recycler_my_team);
        Screens.shown(list, "茶友阿明");
        // The first list asks for level 1 members.
        assertEquals(json("{page_index:1,page_size:'10',level:'1'}"), sent("/teas/api/spread/spreads"));
        click(row(list, 0));
        TeamDetailActivity detail = Screens.openNext(team);
        // Opening a member asks for level 2 under that member's id, passed as referee_id.
        assertEquals(json("{page_index:1,page_size:'10',level:'2',referee_id:'u21'}"), sent("/teas/api/spread/spreads"));
        Screens.shown(detail.findViewById(android.R.id.content), "茶友圈子(4)人");
        Screens.shown(detail.findViewById(R.id.recycler_team_detal), "2026-11-11");
    }
}
