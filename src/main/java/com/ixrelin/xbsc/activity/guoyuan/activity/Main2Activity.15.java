package com.ixrelin.xbsc.activity.guoyuan.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyUtils;
import com.ixrelin.xbsc.activity.home.BaseActivity;

/**
 * Farm screen with fifteen land plots. Each plot N is held in a parallel set of fields
 * (imageViewN, landIdN, isAssartN, countN), so adding or changing a plot means touching every set
 * and the matching case in imgSelect.
 */
public class Main2Activity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {
	/**
	 * Per-plot value passed to showLandCountPop when a cleared plot is viewed. countN always pairs
	 * with imageViewN.
	 */
	private double count1;
	private double count2;
	private double count3;
	private double count4;
	private double count5;
	private double count6;
	private double count7;
	private double count8;
	private double count9;
	private double count10;
	private double count11;
	private double count12;
	private double count13;
	private double count14;
	private double count15;
	/**地块1**/
	private FrameLayout imageView1;
	/**
	 * Identifier passed to the plant, fertilize and harvest dialogs. The clear dialog gets the
	 * plot position instead.
	 */
	private int landId1;
	/**地块2**/
	private FrameLayout imageView2;
	private int landId2;
	/**地块3**/
	private FrameLayout imageView3;
	private int landId3;
	/**地块4**/
	private FrameLayout imageView4;
	private int landId4;
	/**地块5**/
	private FrameLayout imageView5;
	private int landId5;
	/**地块6**/
	private FrameLayout imageView6;
	private int landId6;
	/**地块7**/
	private FrameLayout imageView7;
	private int landId7;
	/**地块8**/
	private FrameLayout imageView8;
	private int landId8;
	/**地块9**/
	private FrameLayout imageView9;
	private int landId9;
	/**地块10**/
	private FrameLayout imageView10;
	private int landId10;
	/**地块11**/
	private FrameLayout imageView11;
	private int landId11;
	/**地块12**/
	private FrameLayout imageView12;
	private int landId12;
	/**地块13**/
	private FrameLayout imageView13;
	private int landId13;
	/**地块14**/
	private FrameLayout imageView14;
	private int landId14;
	/**地块15**/
	private FrameLayout imageView15;
	private int landId15;
	/** 1 = land already cleared, 0 = not yet cleared **/
	private int isAssart1;
	private int isAssart2;
	private int isAssart3;
	private int isAssart4;
	private int isAssart5;
	private int isAssart6;
	private int isAssart7;
	private int isAssart8;
	private int isAssart9;
	private int isAssart10;
	private int isAssart11;
	private int isAssart12;
	private int isAssart13;
	private int isAssart14;
	private int isAssart15;
	/**0查看1开垦2种植3施肥4采摘**/
	private int LandAction;

	/** Runs the current land action on the land at the given position (1-15), then resets the action. */
	public void imgSelect(int position) {
		// Built on every call, but only the clear action receives it. The other actions never use
		// it.
		ImageView tao = new ImageView(this);
		LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_HORIZONTAL);
		tao.setImageResource(R.mipmap.ptgytao);
		// LayoutParams margins are in pixels, so this lifts the image 45 px above its horizontally
		// centred slot, whatever the screen density.
		params.topMargin = -45;
		tao.setLayoutParams(params);
		// Every case below is the same block with only the plot index changed, so edit all fifteen
		// together. A position outside 1-15 matches nothing, which means LandAction keeps its
		// value and defaultActionImg is not called.
		switch (position) {
		case 1:
			switch (LandAction) {
			// Viewing an uncleared plot does nothing and shows no toast.
			case 0:
				if (isAssart1 == 1) {
					showLandCountPop(imageView1, count1);
				}
				break;
			// Clearing is the only action that needs the plot to be uncleared. Every other action
			// needs it cleared.
			case 1:
				if (isAssart1 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(1,imageView1,tao);
				}
				break;
			case 2:
				if (isAssart1 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					// Planting is the only one of these actions that gets no plot view.
					// Fertilizing and harvesting get one.
					showZhongZhiDialog(1,landId1);
				}
				break;
			case 3:
				if (isAssart1 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView1,1,landId1);
				}
				break;
			case 4:
				if (isAssart1 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView1,1,landId1);
				}
				break;
			}
			// The reset runs in every case: when the action went ahead, when it was refused with a
			// toast, and when LandAction held a value outside 0-4. So a chosen action applies to
			// one tap only. Anything that runs after imgSelect returns, such as a dialog callback,
			// sees LandAction as 0.
			LandAction = 0;
			// Paired with the reset above. Both appear in every case and should stay together.
			defaultActionImg();
			break;
		case 2:
			switch (LandAction) {
			case 0:
				if (isAssart2 == 1) {
					showLandCountPop(imageView2, count2);
				}
				break;
			case 1:
				if (isAssart2 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(2,imageView2,tao);
				}
				break;
			case 2:
				if (isAssart2 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(2,landId2);
				}
				break;
			case 3:
				if (isAssart2 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView2,2,landId2);
				}
				break;
			case 4:
				if (isAssart2 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView2,2,landId2);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		case 3:
			switch (LandAction) {
			case 0:
				if (isAssart3 == 1) {
					showLandCountPop(imageView3, count3);
				}
				break;
			case 1:
				if (isAssart3 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(3,imageView3,tao);
				}
				break;
			case 2:
				if (isAssart3 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(3,landId3);
				}
				break;
			case 3:
				if (isAssart3 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView3,3,landId3);
				}
				break;
			case 4:
				if (isAssart3 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView3,3,landId3);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		case 4:
			switch (LandAction) {
			case 0:
				if (isAssart4 == 1) {
					showLandCountPop(imageView4, count4);
				}
				break;
			case 1:
				if (isAssart4 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(4,imageView4,tao);
				}
				break;
			case 2:
				if (isAssart4 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(4,landId4);
				}
				break;
			case 3:
				if (isAssart4 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView4,4,landId4);
				}
				break;
			case 4:
				if (isAssart4 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView4,4,landId4);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		case 5:
			switch (LandAction) {
			case 0:
				if (isAssart5 == 1) {
					showLandCountPop(imageView5, count5);
				}
				break;
			case 1:
				if (isAssart5 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(5,imageView5,tao);
				}
				break;
			case 2:
				if (isAssart5 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(5,landId5);
				}
				break;
			case 3:
				if (isAssart5 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView5,5,landId5);
				}
				break;
			case 4:
				if (isAssart5 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView5,5,landId5);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		case 6:
			switch (LandAction) {
			case 0:
				if (isAssart6 == 1) {
					showLandCountPop(imageView6, count6);
				}
				break;
			case 1:
				if (isAssart6 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(6,imageView6,tao);
				}
				break;
			case 2:
				if (isAssart6 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(6,landId6);
				}
				break;
			case 3:
				if (isAssart6 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView6,6,landId6);
				}
				break;
			case 4:
				if (isAssart6 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView6,6,landId6);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		case 7:
			switch (LandAction) {
			case 0:
				if (isAssart7 == 1) {
					showLandCountPop(imageView7, count7);
				}
				break;
			case 1:
				if (isAssart7 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(7,imageView7,tao);
				}
				break;
			case 2:
				if (isAssart7 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(7,landId7);
				}
				break;
			case 3:
				if (isAssart7 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView7,7,landId7);
				}
				break;
			case 4:
				if (isAssart7 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView7,7,landId7);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		case 8:
			switch (LandAction) {
			case 0:
				if (isAssart8 == 1) {
					showLandCountPop(imageView8, count8);
				}
				break;
			case 1:
				if (isAssart8 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(8,imageView8,tao);
				}
				break;
			case 2:
				if (isAssart8 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(8,landId8);
				}
				break;
			case 3:
				if (isAssart8 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView8,8,landId8);
				}
				break;
			case 4:
				if (isAssart8 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView8,8,landId8);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		case 9:
			switch (LandAction) {
			case 0:
				if (isAssart9 == 1) {
					showLandCountPop(imageView9, count9);
				}
				break;
			case 1:
				if (isAssart9 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(9,imageView9,tao);
				}
				break;
			case 2:
				if (isAssart9 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(9,landId9);
				}
				break;
			case 3:
				if (isAssart9 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView9,9,landId9);
				}
				break;
			case 4:
				if (isAssart9 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView9,9,landId9);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		case 10:
			switch (LandAction) {
			case 0:
				if (isAssart10 == 1) {
					showLandCountPop(imageView10, count10);
				}
				break;
			case 1:
				if (isAssart10 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(10,imageView10,tao);
				}
				break;
			case 2:
				if (isAssart10 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(10,landId10);
				}
				break;
			case 3:
				if (isAssart10 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView10,10,landId10);
				}
				break;
			case 4:
				if (isAssart10 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView10,10,landId10);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		case 11:
			switch (LandAction) {
			case 0:
				if (isAssart11 == 1) {
					showLandCountPop(imageView11, count11);
				}
				break;
			case 1:
				if (isAssart11 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(11,imageView11,tao);
				}
				break;
			case 2:
				if (isAssart11 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(11,landId11);
				}
				break;
			case 3:
				if (isAssart11 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView11,11,landId11);
				}
				break;
			case 4:
				if (isAssart11 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView11,11,landId11);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		case 12:
			switch (LandAction) {
			case 0:
				if (isAssart12 == 1) {
					showLandCountPop(imageView12, count12);
				}
				break;
			case 1:
				if (isAssart12 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(12,imageView12,tao);
				}
				break;
			case 2:
				if (isAssart12 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(12,landId12);
				}
				break;
			case 3:
				if (isAssart12 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView12,12,landId12);
				}
				break;
			case 4:
				if (isAssart12 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView12,12,landId12);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		case 13:
			switch (LandAction) {
			case 0:
				if (isAssart13 == 1) {
					showLandCountPop(imageView13, count13);
				}
				break;
			case 1:
				if (isAssart13 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(13,imageView13,tao);
				}
				break;
			case 2:
				if (isAssart13 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(13,landId13);
				}
				break;
			case 3:
				if (isAssart13 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView13,13,landId13);
				}
				break;
			case 4:
				if (isAssart13 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView13,13,landId13);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		case 14:
			switch (LandAction) {
			case 0:
				if (isAssart14 == 1) {
					showLandCountPop(imageView14, count14);
				}
				break;
			case 1:
				if (isAssart14 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(14,imageView14,tao);
				}
				break;
			case 2:
				if (isAssart14 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(14,landId14);
				}
				break;
			case 3:
				if (isAssart14 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView14,14,landId14);
				}
				break;
			case 4:
				if (isAssart14 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView14,14,landId14);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		case 15:
			switch (LandAction) {
			case 0:
				if (isAssart15 == 1) {
					showLandCountPop(imageView15, count15);
				}
				break;
			case 1:
				if (isAssart15 == 1) {
					MyUtils.showToast(Main2Activity.this, "当前土地已经开垦！");
				} else {
					showKaiKenDialog(15,imageView15,tao);
				}
				break;
			case 2:
				if (isAssart15 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showZhongZhiDialog(15,landId15);
				}
				break;
			case 3:
				if (isAssart15 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showShiFeiDialog(imageView15,15,landId15);
				}
				break;
			case 4:
				if (isAssart15 == 0) {
					MyUtils.showToast(Main2Activity.this, "当前土地还没有被开垦！");
				} else {
					showCaiZhaiDialog(imageView15,15,landId15);
				}
				break;
			}
			LandAction = 0;
			defaultActionImg();
			break;
		}
	}
}
