/*
 * Opens the member list, the change-superior form and the older promotion centre after login and
 * reads the canned member data on screen. One test follows a member row into that member's own
 * list by starting the recorded intent. Another carries the superior's name into the change form
 * and confirms a superior found by phone. The last stores if_seen_peach "0" before the promotion
 * centre starts and follows its peach card into the team screen.
 */
package com.ixrelin.xbsc.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.ixrelin.xbsc.AppTestBase;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.mine.ChangeLeaderActivity;
import com.ixrelin.xbsc.activity.mine.MemberList2Activity;
import com.ixrelin.xbsc.activity.mine.MemberListActivity;
import com.ixrelin.xbsc.activity.mine.MemberRabbitActivity;
import com.ixrelin.xbsc.activity.mine.MemberTypeActivity;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.ixrelin.xbsc.mine.UiSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older member screens, which no screen starts any more (opened directly): members (Member.GetChildMember,
 * Member.GetChildList), changing the superior (Member.GetMemberByMobile, Member.ChangeChief) and the older
 * promotion centre (Adv.GeneralizeIndex, Adv.GeneralizeInfo).
 */
public class MemberTeamTest extends AppTestBase {

    /**
     * Shared by the first two tests. It settles before returning so the superior name and member
     * count are already shown.
     */
    private MemberListActivity openMembers() throws Exception {
        login();
        MemberListActivity a = start(MemberListActivity.class);
        settle(1000);
        return a;
    }

    @Test
    public void membersShowTheSuperiorAndOpenTheMembersOfAMemberWhoHasSome() throws Exception {
        MemberListActivity a = openMembers();
        assertEquals("老桃", text(a, R.id.tv_parent_name));
        assertEquals("2", text(a, R.id.tv_partner_num));
        AdapterView<?> grid = list(a, R.id.gv_member_list);
        assertEquals(2, grid.getAdapter().getCount());
        clearStarted();
        // Tapping row 1 starts nothing, while row 0 opens that member's own list with user_id
        // "21". Which rows open a list follows from the canned data.
        clickRow(grid, 1);
        assertEquals(null, nextStarted());
        clickRow(grid, 0);
        Intent i = nextStarted();
        assertEquals(MemberList2Activity.class.getName(), i.getComponent().getClassName());
        assertEquals("21", i.getStringExtra("user_id"));

        MemberList2Activity theirs = start(MemberList2Activity.class, i);
        settle(1000);
        // The second list titles itself from that member's name and loads its own two members.
        assertEquals("阿果的会员", text(theirs, R.id.toolbar_title));
        assertEquals(2, list(theirs, R.id.gv_member_list).getAdapter().getCount());
    }

    @Test
    public void aSuperiorFoundByPhoneReplacesTheCurrentOneOnceConfirmed() throws Exception {
        MemberListActivity members = openMembers();
        // area_code is stored after the list opens but before the change form starts, so the
        // form's phone step runs with "86".
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).put("area_code", "86");
        click(members, R.id.tv_change_leader);
        ShadowActivity.IntentForResult sent = shadowOf(members).getNextStartedActivityForResult();
        // The current superior's name reaches the form as the user_name extra.
        assertEquals("老桃", sent.intent.getStringExtra("user_name"));

        ChangeLeaderActivity a = start(ChangeLeaderActivity.class, sent.intent);
        ((EditText) a.findViewById(R.id.tv_new_phone)).setText("13600000000");
        settle(1000);
        assertEquals("桃大哥", text(a, R.id.tv_new_name));
        assertEquals("ID:31", text(a, R.id.tv_new_id));
        // Changing asks for confirmation in a dialog. Only after tv_sure does the form post,
        // toast, answer RESULT_OK and finish.
        click(a, R.id.tv_change);
        tap(latestDialog().findViewById(R.id.tv_sure));
        settle(1000);
        assertEquals("更换上级成功", latestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void thePromotionCentreShowsThePeachCardAndItsTeam() throws Exception {
        login();
        // if_seen_peach is "0" here, yet the peach card is still expected visible, and its tap
        // opens the team with int type 2.
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).put("if_seen_peach", "0");
        MemberTypeActivity a = start(MemberTypeActivity.class);
        settle(1000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_tzb_member).getVisibility());
        clearStarted();
        click(a, R.id.iv_tzb_member);
        Intent i = nextStarted();
        assertEquals(MemberRabbitActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(2, i.getIntExtra("type", -1));

        MemberRabbitActivity team = start(MemberRabbitActivity.class, i);
        settle(1000);
        assertEquals("小桃", text(team, R.id.tv_member_rabbit_name));
        assertEquals("我的徒弟：2", text(team, R.id.tv_member_rabbit_my_td_num));
        assertEquals("合计：2人", text(team, R.id.tv_member_all_num));
        assertEquals(2, list(team, R.id.gv_member_all_list).getAdapter().getCount());
    }
}
