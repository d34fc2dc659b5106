package com.ixrelin.xbsc.activity.guoyuan.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.bean.MainBean;
import com.ixrelin.xbsc.activity.guoyuan.utils.DoubleTwo;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.utils.KLog;
import java.math.BigDecimal;
import java.util.List;

/**
 * Garden screen with up to 15 land plots, four fairy slots, a dog and an eagle. Plot N is tracked
 * by landIdN, countN, isAssartN and the frame imageViewN.
 */
public class Main2Activity extends BaseActivity implements View.OnTouchListener,View.OnClickListener{

	@Bind(R.id.iv_imageUrl)
	ImageView ivImageUrl;
	@Bind(R.id.tv_nickName)
	TextView tvNickName;
	@Bind(R.id.tv_roleName)
	TextView tvRoleName;
	@Bind(R.id.tv_xiannv)
	TextView tvXiannv;
	@Bind(R.id.tv_xiaotianquan)
	TextView tvXiaotianquan;
	@Bind(R.id.tv_dapeng)
	TextView tvDapeng;
	@Bind(R.id.tv_taozi)
	TextView tvTaozi;
	@Bind(R.id.tv_TotalManureCount)
	TextView tvTotalManureCount;
	private ImageView iv_landBg;
	private int leftMove;
	private int landTop;
	private int imageWidth;
	private int imageHeight;
	private ImageView iv_xiannv1, iv_xiannv2, iv_xiannv3, iv_xiannv4, iv_dog, iv_dapeng;
	private RelativeLayout relativeLayout;
	private FrameLayout imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8,
			imageView9, imageView10, imageView11, imageView12, imageView13, imageView14, imageView15;
	private Bitmap landBg,bitmap,bg;
	private int rWidth,rHeight;
	private List<MainBean.ResultBean.LandsBean> landsBean;
	private String userNo;
	private int gardenId;
	private int storeId;
	private MainBean.ResultBean.StoreBean storeBean;
	private int landId1;
	private int landId2;
	private int landId3;
	private int landId4;
	private int landId5;
	private int landId6;
	private int landId7;
	private int landId8;
	private int landId9;
	private int landId10;
	private int landId11;
	private int landId12;
	private int landId13;
	private int landId14;
	private int landId15;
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
	private int isAssart1; // 此地块是否开垦1 是 0否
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
	private int isExistXn1; // 是否存在仙女 1是 0否
	private int isExistXn2;
	private int isExistXn3;
	private int isExistXn4;
	private int isExistDog1;
	private int isExistYing1;

	/**
	 * 设置相关地块，仙女，农产品，大鹏数据
	 */
	private void setMainData(MainBean.ResultBean resultBean) {
		// Concatenating with an empty string turns a null URL into the text "null" instead of
		// passing null to Glide.
		Glide.with(Main2Activity.this).load("" + resultBean.getImageUrl()).into(ivImageUrl);

		tvRoleName.setText(resultBean.getRoleName());
		tvNickName.setText(resultBean.getNickName());
		KLog.e("Main2Activity", "总生长：" + resultBean.getTotalManureCount());
		tvTotalManureCount.setText("总生长：" + DoubleTwo.formatDouble2(resultBean.getTotalManureCount()));
		int xiannvNum = 0;
		int dapengNum = 0;
		int xiaotianquanNum = 0;
		// These flags and views are reset before the loop, so they reflect only the current
		// equipment list.
		isExistXn1 = 0;// 是否存在仙女 1是 0否
		isExistXn2 = 0;
		isExistXn3 = 0;
		isExistXn4 = 0;
		isExistDog1 = 0;
		isExistYing1 = 0;

		iv_xiannv1.setImageResource(R.mipmap.ptgyxxn1);
		iv_xiannv2.setImageResource(R.mipmap.ptgyxxn1);
		iv_xiannv3.setImageResource(R.mipmap.ptgyxxn1);
		iv_xiannv4.setImageResource(R.mipmap.ptgyxxn1);
		iv_dog.setVisibility(View.INVISIBLE);
		iv_dapeng.setVisibility(View.INVISIBLE);

		// 遍历所有园区设施
		for (int i = 0; i < resultBean.getEquipments().size(); i++) {
			// Several dogs or eagles raise their counts, but only one image each is shown.
			switch (resultBean.getEquipments().get(i).getEquipment()) {
			case 1:
				xiannvNum++;
				// A fairy with a position outside 1 to 4 is still counted in xiannvNum, but no
				// slot image changes.
				switch (resultBean.getEquipments().get(i).getPosition()) {
				case 1:
					isExistXn1 = 1;
					iv_xiannv1.setImageResource(R.mipmap.ptgyxxn);
					break;
				case 2:
					isExistXn2 = 1;
					iv_xiannv2.setImageResource(R.mipmap.ptgyxxn);
					break;
				case 3:
					isExistXn3 = 1;
					iv_xiannv3.setImageResource(R.mipmap.ptgyxxn);
					break;
				case 4:
					isExistXn4 = 1;
					iv_xiannv4.setImageResource(R.mipmap.ptgyxxn);
					break;
				default:
					break;
				}
				break;
			case 2:
				xiaotianquanNum++;
				isExistDog1 = 1;
				iv_dog.setVisibility(View.VISIBLE);
				break;
			case 3:
				dapengNum++;
				isExistYing1 = 1;
				iv_dapeng.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
		tvXiannv.setText(String.valueOf(xiannvNum));
		tvDapeng.setText(String.valueOf(dapengNum));
		tvXiaotianquan.setText(String.valueOf(xiaotianquanNum));

		// 桃子的总数
		double comutaoziSum = 0;
		// Rounds to 2 places half-up after every addition, so each land's count is rounded once it
		// joins the sum. new BigDecimal(double) takes the exact binary value: 0.125 becomes 0.13,
		// but 1.005 is stored just below that value and becomes 1.00. An empty list gives 0.
		for (int i = 0; i < resultBean.getLands().size(); i++) {
			comutaoziSum += resultBean.getLands().get(i).getCurrentCount();
			BigDecimal b = new BigDecimal(comutaoziSum);
			comutaoziSum = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		}
		KLog.e("Main2Activity", "桃子数量:" + String.valueOf(comutaoziSum));
		tvTaozi.setText(String.valueOf(DoubleTwo.formatDouble2(comutaoziSum)));
		userNo = resultBean.getUserNo();
		storeBean = resultBean.getStore();
		landsBean = resultBean.getLands();
		// Requires a non-null store, or this line throws.
		storeId = resultBean.getStore().getId();
		gardenId = resultBean.getGardenId();

		KLog.e("Main2Activity", "开垦总数=" + resultBean.getLands().size());
		// Each call appends a new peach view to the matching frame. Views from earlier calls stay,
		// and isAssart, landId and count for plots missing from the new list keep their earlier
		// values. Only the fairy, dog and eagle flags are reset above.
		for (int i = 0; i < resultBean.getLands().size(); i++) {
			ImageView imageView = new ImageView(Main2Activity.this);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
			imageView.setImageResource(R.mipmap.ptgytao);
			// Negative margin in raw pixels pulls the peach up over the top of its frame.
			layoutParams.topMargin = -45;
			imageView.setLayoutParams(layoutParams);
			// Only landNo 1 to 15 are placed. Any other value still counts toward the peach total
			// above but gets no view and no stored id.
			switch (resultBean.getLands().get(i).getLandNo()) {
			case 1:
				isAssart1 = 1;
				landId1 = resultBean.getLands().get(i).getId();
				count1 = resultBean.getLands().get(i).getCurrentCount();
				imageView1.addView(imageView);
				KLog.e("Main2Activity", "1");
				break;
			case 2:
				isAssart2 = 1;
				landId2 = resultBean.getLands().get(i).getId();
				count2 = resultBean.getLands().get(i).getCurrentCount();
				imageView2.addView(imageView);
				KLog.e("Main2Activity", "2");
				break;
			case 3:
				isAssart3 = 1;
				landId3 = resultBean.getLands().get(i).getId();
				count3 = resultBean.getLands().get(i).getCurrentCount();
				imageView3.addView(imageView);
				KLog.e("Main2Activity", "3");
				break;
			case 4:
				isAssart4 = 1;
				landId4 = resultBean.getLands().get(i).getId();
				count4 = resultBean.getLands().get(i).getCurrentCount();
				imageView4.addView(imageView);
				break;
			case 5:
				isAssart5 = 1;
				landId5 = resultBean.getLands().get(i).getId();
				count5 = resultBean.getLands().get(i).getCurrentCount();
				imageView5.addView(imageView);
				break;
			case 6:
				isAssart6 = 1;
				landId6 = resultBean.getLands().get(i).getId();
				count6 = resultBean.getLands().get(i).getCurrentCount();
				imageView6.addView(imageView);
				break;
			case 7:
				isAssart7 = 1;
				landId7 = resultBean.getLands().get(i).getId();
				count7 = resultBean.getLands().get(i).getCurrentCount();
				imageView7.addView(imageView);
				break;
			case 8:
				isAssart8 = 1;
				landId8 = resultBean.getLands().get(i).getId();
				count8 = resultBean.getLands().get(i).getCurrentCount();
				imageView8.addView(imageView);
				break;
			case 9:
				isAssart9 = 1;
				landId9 = resultBean.getLands().get(i).getId();
				count9 = resultBean.getLands().get(i).getCurrentCount();
				imageView9.addView(imageView);
				break;
			case 10:
				isAssart10 = 1;
				landId10 = resultBean.getLands().get(i).getId();
				count10 = resultBean.getLands().get(i).getCurrentCount();
				imageView10.addView(imageView);
				break;
			case 11:
				isAssart11 = 1;
				landId11 = resultBean.getLands().get(i).getId();
				count11 = resultBean.getLands().get(i).getCurrentCount();
				imageView11.addView(imageView);
				break;
			case 12:
				isAssart12 = 1;
				landId12 = resultBean.getLands().get(i).getId();
				count12 = resultBean.getLands().get(i).getCurrentCount();
				imageView12.addView(imageView);
				break;
			case 13:
				isAssart13 = 1;
				landId13 = resultBean.getLands().get(i).getId();
				count13 = resultBean.getLands().get(i).getCurrentCount();
				imageView13.addView(imageView);
				break;
			case 14:
				isAssart14 = 1;
				landId14 = resultBean.getLands().get(i).getId();
				count14 = resultBean.getLands().get(i).getCurrentCount();
				imageView14.addView(imageView);
				break;
			case 15:
				isAssart15 = 1;
				landId15 = resultBean.getLands().get(i).getId();
				count15 = resultBean.getLands().get(i).getCurrentCount();
				imageView15.addView(imageView);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 计算所有图片大小，确定位置信息
	 */
	private void countWidthAndHeight() {
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = wm.getDefaultDisplay().getWidth();
		int screenHeight = wm.getDefaultDisplay().getHeight();
		Log.e("Main2Activity", "屏幕宽度：" + String.valueOf(screenWidth));
		Log.e("Main2Activity", "屏幕高度：" + String.valueOf(screenHeight));
		// 土地区域距离顶部的高度
		landTop = screenHeight * 920 / 1920;
		Log.e("Main2Activity", "土地据上距离：" + String.valueOf(landTop));
		// decodeResource scales by screen density, so rWidth and rHeight are density-scaled sizes.
		bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ptgytudi);
		rWidth = bitmap.getWidth();
		rHeight = bitmap.getHeight();
		Log.e("Main2Activity", "小块土地宽度：" + String.valueOf(bitmap.getWidth()));
		Log.e("Main2Activity", "小块土地高度：" + String.valueOf(bitmap.getHeight()));
		// For a 1080 wide screen: 1080 * 185 / 841 = 237, minus 10 gives 227.
		imageWidth = screenWidth * 185 / 841 - 10;
		Log.e("Main2Activity", "当前显示小块土地的宽度：" + String.valueOf(imageWidth));
		// 按原图比例计算高度
		imageHeight = Math.round((float)imageWidth/rWidth * rHeight);
		Log.e("Main2Activity", "当前显示小块土地的高度：" + String.valueOf(imageHeight));

		bg = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ptgymainbg);
		int bgW = bg.getWidth();
		int bgH = bg.getHeight();
		Log.e("Main2Activity", "背景图宽度：" + String.valueOf(bgW));
		Log.e("Main2Activity", "背景图高度：" + String.valueOf(bgH));

		// With imageWidth 227: 227 * 0.22702703 = 51.5, rounded to 52, plus 5 gives 57.
		leftMove = Math.round(imageWidth * 0.22702703f) + 5;
		Log.e("Main2Activity", "图片需要左移的距离：" + String.valueOf(leftMove));

		// This bitmap is decoded only for its size. The view shows ptgydiii, so both images need
		// the same aspect ratio.
		landBg = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ptgydd);
		int landWidth = landBg.getWidth();
		int landHeight = landBg.getHeight();
		// 田地背景按屏幕宽度等比缩放
		int landheight = Math.round(landHeight * ((float) screenWidth / landWidth));
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(screenWidth, landheight);
		rl.topMargin = landTop;
		rl.addRule(RelativeLayout.CENTER_HORIZONTAL);
		iv_landBg.setLayoutParams(rl);
		iv_landBg.setImageResource(R.mipmap.ptgydiii);

		RelativeLayout.LayoutParams reparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Places the plot grid 15 pixels below the top of the land background.
		reparams.topMargin = landTop + 15;
		reparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		relativeLayout.setLayoutParams(reparams);

	}

}
