/*
 * Covers favourites, a pending review and its form, the promotion centre, its team screen and the
 * share card. Each test logs in, starts one screen and settles, then asserts on rows, started
 * intents, results or toasts. answer() replaces one method's canned reply for a single test, and
 * two tests use it to make a request fail. clearStarted() before a tap means nextStarted() returns
 * the intent from that tap, not one recorded while the screen was created.
 */
package com.ixrelin.xbsc.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.mine.MemberRabbit2Activity;
import com.ixrelin.xbsc.activity.mine.MemberType2Activity;
import com.ixrelin.xbsc.activity.mine.MyCollectActivity;
import com.ixrelin.xbsc.activity.mine.MyEvaluationActivity;
import com.ixrelin.xbsc.activity.mine.ShareActivity;
import com.ixrelin.xbsc.activity.order.OrderEvaluationActivity;
import com.ixrelin.xbsc.activity.sercivedetail.ShopDetailActivity;
import com.ixrelin.xbsc.activity.sercivedetail.GoodsDetailActivity;
import com.ixrelin.xbsc.view.StarBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.ixrelin.xbsc.mine.UiSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourites (Member.GetFavGoods, Member.GetFavShop, Member.DelMyFavorite), reviews (Member.GetEvaluateList, Member.PostEvaluate), promotion and share. */
public class CollectReviewShareTest extends AppTestBase {

    @Test
    public void favouriteGoodsOpenTheirDetailAndAreDeletedInEditMode() throws Exception {
        login();
        MyCollectActivity a = start(MyCollectActivity.class);
        settle(1000);
        AdapterView<?> list = list(a, R.id.lv_my_collect_goods);
        // One favourite good comes back, and its id 101 is what the row tap passes as goods_id.
        assertEquals(1, dataRows(list));
        clearStarted();
        tap(rowView(list, 0).findViewById(R.id.ll_item));
        Intent i = nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("101", i.getStringExtra("goods_id"));
        // toolbar_right switches on edit mode. A delete with nothing marked only toasts 暂无商品.
        // Tapping the row in edit mode marks it, so the second delete has something to send and
        // reports 删除成功 after settling.
        click(a, R.id.toolbar_right);
        click(a, R.id.tv_delete);
        assertEquals("暂无商品", latestToast());
        tap(rowView(list, 0).findViewById(R.id.ll_item));
        click(a, R.id.tv_delete);
        settle(1000);
        assertEquals("删除成功", latestToast());
        // After a successful delete the screen leaves edit mode and hides the delete bar.
        assertEquals(View.GONE, a.findViewById(R.id.tv_delete).getVisibility());
    }

    @Test
    public void editIsRefusedUntilTheFavouritesHaveLoaded() throws Exception {
        login();
        answer("Member.GetFavGoods", "no-such-answer.json"); // the server answers 404
        MyCollectActivity a = start(MyCollectActivity.class);
        settle(1000);
        // With no list loaded the edit toggle is refused, so the delete bar stays hidden.
        click(a, R.id.toolbar_right);
        assertEquals(View.GONE, a.findViewById(R.id.tv_delete).getVisibility());
    }

    @Test
    public void theShopsTabListsFavouriteShopsAndOpensOne() throws Exception {
        login();
        MyCollectActivity a = start(MyCollectActivity.class);
        settle(1000);
        // rl_merchant switches the same list view to favourite shops, and the reload needs its own
        // settle before the rows are read.
        click(a, R.id.rl_merchant);
        settle(1000);
        AdapterView<?> list = list(a, R.id.lv_my_collect_goods);
        assertEquals(2, dataRows(list));
        // The same TextView shows a collect count on one shop row and an address on the other, and
        // the test pins both forms from the canned data.
        assertEquals("36人收藏", text(rowView(list, 0), R.id.tv_address_or_shop_collect));
        assertEquals("浙江省杭州市文二路8号", text(rowView(list, 1), R.id.tv_address_or_shop_collect));
        clearStarted();
        tapInRow(list, 1, R.id.ll_item);
        Intent i = nextStarted();
        assertEquals(ShopDetailActivity.class.getName(), i.getComponent().getClassName());
        // The second shop's id 90 goes to the shop detail as the string extra shop_id.
        assertEquals("90", i.getStringExtra("shop_id"));
    }

    @Test
    public void aPendingReviewOpensTheReviewFormWhichPostsIt() throws Exception {
        login();
        MyEvaluationActivity a = start(MyEvaluationActivity.class);
        settle(1000);
        AdapterView<?> list = list(a, R.id.lv_my_evaluation);
        // dataRows counts one review, yet that review is read at index 1, so position 0 of this
        // list is not a data row.
        assertEquals(1, dataRows(list));
        View row = rowView(list, 1);
        assertEquals("阳山水蜜桃 5斤装", text(row, R.id.tv_title));
        tap(row.findViewById(R.id.ll_wait_evaluation));
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(OrderEvaluationActivity.class.getName(), sent.intent.getComponent().getClassName());
        // type and order_goods_id are both string extras, and "0" is what this pending-review path
        // sends.
        assertEquals("0", sent.intent.getStringExtra("type"));
        assertEquals("30001", sent.intent.getStringExtra("order_goods_id"));

        // The form is started with the exact intent the list sent, so it sees the same extras.
        OrderEvaluationActivity form = start(OrderEvaluationActivity.class, sent.intent);
        // Posting checks the score first and the content second, toasting on each refusal. Only
        // with both set does it post, answer RESULT_OK and finish.
        click(form, R.id.toolbar_right);
        assertEquals("请打分！", latestToast());
        ((StarBarView) form.findViewById(R.id.sbv_score)).setStarRating(5);
        click(form, R.id.toolbar_right);
        assertEquals("请输入评价内容！", latestToast());
        ((EditText) form.findViewById(R.id.et_content)).setText("很甜，下次还买");
        click(form, R.id.toolbar_right);
        settle(1000);
        assertEquals("评价成功", latestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
    }

    @Test
    public void promotionCentreOpensTheTeamAndTheShareCard() throws Exception {
        login();
        MemberType2Activity a = start(MemberType2Activity.class);
        settle(1000);
        // The peach entry is expected visible on this screen with no if_seen_peach set in the
        // test.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_tzb_member).getVisibility());
        clearStarted();
        // The team entry passes type 0 as an int extra, and the toolbar's right icon opens the
        // share card.
        click(a, R.id.iv_xblg_member);
        Intent i = nextStarted();
        assertEquals(MemberRabbit2Activity.class.getName(), i.getComponent().getClassName());
        assertEquals(0, i.getIntExtra("type", -1));
        click(a, R.id.toolbar_iv_right);
        assertEquals(ShareActivity.class.getName(), nextStartedName());

        // The share card is started on its own rather than from the recorded intent. Its name and
        // share count come from the reply after settling.
        ShareActivity share = start(ShareActivity.class);
        settle(1000);
        assertEquals("分享人：小桃", text(share, R.id.tv_name));
        assertEquals("已成功分享：5人", text(share, R.id.tv_share_num));
    }

    @Test
    public void theShareCardLeftWhileLoadingTakesNoLateReply() throws Exception {
        login();
        // The screen goes through setup, pause, stop and destroy before any reply arrives. The
        // test passes by not throwing during the later settle.
        Robolectric.buildActivity(ShareActivity.class).setup().pause().stop().destroy();
        settle(1500); // a late reply's picture load on the destroyed screen throws
    }

    @Test
    public void teamShowsTheMemberAndTheirGroup() throws Exception {
        login();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MemberRabbit2Activity.class).putExtra("type", 0);
        MemberRabbit2Activity a = start(MemberRabbit2Activity.class, in);
        settle(1000);
        assertEquals("小桃", text(a, R.id.tv_member_rabbit_name));
        assertEquals("我的徒弟：2", text(a, R.id.tv_member_rabbit_my_td_num));
        assertEquals("合计：2人", text(a, R.id.tv_member_all_num));

        answer("Member.GetGroupList", "no-such-answer.json"); // the server answers 404
        ((PullToRefreshScrollView) a.findViewById(R.id.sv_member)).pullUpToRefresh();
        settle(1000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.gv_member_all_list).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_no_data).getVisibility());
    }
}
