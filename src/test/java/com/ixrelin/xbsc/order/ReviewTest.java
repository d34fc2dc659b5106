/*
 * Each test logs in, starts a screen and walks the user's taps through to the review form. The
 * first opens an existing review from the review list and expects fixed text, a score of 4 and two
 * grid entries, with the text field disabled. The second opens the review form of a group order
 * shown as received and submits five stars and a note. It then expects a success toast, RESULT_OK
 * and the form finishing.
 */
package com.ixrelin.xbsc.order;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.mine.MyEvaluationActivity;
import com.ixrelin.xbsc.activity.order.MyOrderListActivity;
import com.ixrelin.xbsc.activity.order.OrderEvaluationActivity;
import com.ixrelin.xbsc.view.StarBarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static com.ixrelin.xbsc.mine.UiSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reviews of orders: a past review (Member.GetEvaluateInfo) and a group order's review (Beauty.PostCollageEvaluate). */
public class ReviewTest extends AppTestBase {

    @Test
    public void aPastReviewShowsReadOnly() throws Exception {
        login();
        MyEvaluationActivity a = start(MyEvaluationActivity.class);
        settle(1000);
        click(a, R.id.rl_evaluationed);
        settle(1000);
        View row = rowView(list(a, R.id.lv_my_evaluation), 1);
        tap(row.findViewById(R.id.tv_evaluationed));
        // The review screen is started by hand from the intent that the row's tap produced, so it
        // is built with the same extras the app sent.
        OrderEvaluationActivity review = start(OrderEvaluationActivity.class, nextStarted());
        settle(1000);
        assertEquals("桃子很甜，就是有一个压坏了。", text(review, R.id.et_content));
        // A past review must be shown and not editable: the content field has to be disabled as
        // well as filled.
        assertFalse(review.findViewById(R.id.et_content).isEnabled());
        // A delta of 0 demands an exact float match, so the star bar must hold exactly 4.
        assertEquals(4f, ((StarBarView) review.findViewById(R.id.sbv_score)).getStarRating(), 0f);
        assertEquals(2, ((AdapterView<?>) review.findViewById(R.id.evaluation_grid2)).getAdapter().getCount());
    }

    @Test
    public void aReceivedGroupOrderIsReviewed() throws Exception {
        login();
        MyOrderListActivity list = start(MyOrderListActivity.class);
        settle(1000);
        // The group-order list lv_collage_order_list is read only after the toolbar's right button
        // has been tapped and the screen has settled.
        click(list, R.id.toolbar_right);
        settle(1000);
        View received = rowView(list(list, R.id.lv_collage_order_list), 2);
        assertEquals("(已收货)", text(received, R.id.tv_order_status));
        tap(received.findViewById(R.id.tv_go_evaluate));
        // The form must be started for a result, with request code 7 and the order id "79" as a
        // string extra. The list activity receives the form's result under that code.
        ShadowActivity.IntentForResult sent = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(7, sent.requestCode);
        assertEquals("79", sent.intent.getStringExtra("order_id"));
        OrderEvaluationActivity form = start(OrderEvaluationActivity.class, sent.intent);
        ((StarBarView) form.findViewById(R.id.sbv_score)).setStarRating(5);
        ((EditText) form.findViewById(R.id.et_content)).setText("三人拼团，很划算");
        // Submitting is the toolbar's right button. A failed submit would break all three checks
        // below: the toast, RESULT_OK and finishing.
        click(form, R.id.toolbar_right);
        settle(1000);
        assertEquals("评价成功", latestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
    }
}
