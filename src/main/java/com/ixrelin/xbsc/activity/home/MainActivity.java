/*
 * Hosts the app's five bottom tabs and a start-up version check that can download and open an
 * update package. onCreate binds the views and installs the tab listener, which at once shows a
 * first tab. It then checks storage and location access, and finally either opens a tab named by
 * the launching intent or offers a new-user lottery dialog. Each tab change runs one fragment
 * transaction that hides every created fragment and then shows or lazily adds the chosen one;
 * logged-out users picking tab 3 or 4 are sent to login instead. The update path chains
 * initUpdataApp, showUpdateAppDialog, downloadFile and saveFile through the infoBean and file
 * fields.
 */
package com.ixrelin.xbsc.activity.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.account.LoginActivity;
import com.ixrelin.xbsc.activity.luckdraw.LuckDrawActivity;
import com.ixrelin.xbsc.activity.mine.AddAddressActivity;
import com.ixrelin.xbsc.bean.AppUpdate;
import com.ixrelin.xbsc.fragment.AdvertisementFragment;
import com.ixrelin.xbsc.fragment.HomeFragment;
import com.ixrelin.xbsc.fragment.MineFragment;
import com.ixrelin.xbsc.fragment.NearbyServiceFragment;
import com.ixrelin.xbsc.fragment.ShoppingCartFragment;
import com.ixrelin.xbsc.utils.ActivityUtil;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.FileProvider7;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MainActivity extends BaseActivity{
	private static final String TAG = "MainActivity";
	@Bind(R.id.radioGroup)
	RadioGroup radioGroup;
	@Bind(R.id.iv_bg)
	ImageView ivBg;
	@Bind(R.id.rb1)
	RadioButton rb1;
	@Bind(R.id.rb2)
	RadioButton rb2;
	@Bind(R.id.rb3)
	RadioButton rb3;
	@Bind(R.id.rb4)
	RadioButton rb4;
	@Bind(R.id.rb5)
	RadioButton rb5;
	/**
	 * Time of the last back press that showed the exit hint. Starting at 0 means the first press
	 * always just shows the hint.
	 */
	private long mPressedTime = 0;
	/**
	 * Each tab fragment stays null until its tab is first chosen. After that it is kept and only
	 * hidden or shown.
	 */
	private HomeFragment homeFragment;
	private AdvertisementFragment advertisemaentFragment;
	private NearbyServiceFragment serviceFragment;
	private ShoppingCartFragment shoppingCartFragment;
	private MineFragment mineFragment;
	private FragmentManager fm;
	private SharedPreferencesUtil sp;
	private MyApplication app;
	/**
	 * When true, switchFragment hides every created fragment before showing the target. The tab
	 * listener resets it to true on each change.
	 */
	private boolean needSwitch = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Binding must come before initFragment, which uses radioGroup straight away.
		ButterKnife.bind(this);
		app = ((MyApplication) getApplication());
		sp = new SharedPreferencesUtil(this);

		// fm must be set before initFragment, because checking the first button there runs
		// switchFragment synchronously through the listener.
		fm = getSupportFragmentManager();
		String rid = JPushInterface.getRegistrationID(this);
		KLog.e(TAG,"设备号--->"+rid);

		initFragment();

		// check may start the version request, and init then picks the starting tab or offers the
		// lottery dialog.
		check();
		init();



	}

	private void init() {
		// All four known flag values select child 3 of the radio group. Any other non-empty flag
		// leaves the first tab showing, and only a missing or empty flag offers the lottery
		// dialog.
		String flag = getIntent().getStringExtra("flag");
		if(!TextUtils.isEmpty(flag)){
			if("GoodsDetail".equals(flag)){
				radioCheck(3);
			}else if("OrderDetail".equals(flag)){
				radioCheck(3);
			}else if("YmServiceDetail".equals(flag)){
				radioCheck(3);
			}else if("MyOrderList".equals(flag)){
				radioCheck(3);
			}
		}else{
			showPrize();
		}
	}


	private void showPrize() {
		// The dialog appears only for logged-in users whose stored is_prize is 1; any other value,
		// or a missing key (default 0), shows nothing.
		if(sp.isLogin() && sp.getInt("is_prize",0) == 1){
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_luck_home,null);

			TextView tv_go_luck = (TextView) view.findViewById(R.id.tv_go_luck);
			AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
			final AlertDialog luckDialog = builder.setView(view).create();
			luckDialog.show();

			tv_go_luck.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// With have_address equal to 1, the dialog closes and the draw opens with
					// order_id "0". Otherwise a tip is shown and the address screen opens with
					// type 1, while the dialog stays up for a later tap.
					if(sp.getInt("have_address",0) == 1){
						luckDialog.dismiss();
						Intent intent = new Intent(MainActivity.this,LuckDrawActivity.class);
						intent.putExtra("order_id","0");
						startActivity(intent);
					}else{
						showTips("您有一次新用户抽奖机会,请先完善您的地址信息");
						Intent intent = new Intent(MainActivity.this,AddAddressActivity.class);
						intent.putExtra("type",1);
						startActivity(intent);
					}
				}
			});
		}
	}

	/**
	 * Request code that ties onRequestPermissionsResult back to the request made in check.
	 */
	private static final int REQUESTPERMISSION = 201;
	/**
	 * If either storage or location access is missing, both are requested and the update check
	 * waits for the result. When both are held, the check runs at once. The application-wide first
	 * flag is cleared after the call, so later instances in the same process skip the check.
	 */
	private void check() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
				ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE},
					REQUESTPERMISSION);
		}else{
			if(app.isFirst()){
				initUpdataApp();
				app.setFirst(false);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode){
			case REQUESTPERMISSION:
				// 请求被中断时结果数组为空
				if (permissions.length < 2 || grantResults.length < 2) {
					break;
				}
				// Indices follow the order of the requested array: 0 is location and 1 is storage.
				// The update check depends only on storage being granted; a location refusal just
				// shows a hint to enable it in settings.
				if (permissions[1].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					if(grantResults[1] == PackageManager.PERMISSION_GRANTED){
						if(app.isFirst()){
							initUpdataApp();
							app.setFirst(false);
						}
					}
				}
				if(permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)){
					if(grantResults[0] != PackageManager.PERMISSION_GRANTED){
						Toast.makeText(this, "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
					}
				}
				break;
		}

	}
	/**
	 * Server version info from the last successful check, read later by the dialog and download
	 * steps. It is null until then.
	 */
	private AppUpdate.InfoBean infoBean;
	private String version_photo;
	private void initUpdataApp() {
		final Dialog dialog = MyDialogUtils.createLoadingDialog(this,"正在加载...");
		OKHttp3Util.getAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Other.GetVersion", new OKHttp3Util.ResultCallback<Data>() {
			@Override
			public void onError(Request request, Exception e) {
				KLog.e(TAG,e.getMessage());
				dialog.dismiss();
				showTips("网络请求超时，请重试！");
			}

			@Override
			public void onResponse(Data response) {
				dialog.dismiss();
				// Only code 1 is handled; any other code just closes the loading dialog with no
				// message.
				if(response.getCode() == 1){
					infoBean = GsonUtil.GsonToBean(response.getInfoData(), AppUpdate.InfoBean.class);
					version_photo = infoBean.getVersion_photo();
					int versionCode = getPackageInfo().versionCode;
					// Compares the installed versionCode with the server's numeric version string.
					// For example, 5 against "6" shows the banner image and the dialog, while 6
					// against "6" hides the banner.
					if(versionCode < Integer.parseInt(infoBean.getAndroid().getVersion())){
						ivBg.setVisibility(View.VISIBLE);
						Glide.with(MainActivity.this).load(version_photo).into(ivBg);
						showUpdateAppDialog();
					}else{
						ivBg.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	private String is_update;
	private String version;

	private void showUpdateAppDialog() {
		if(infoBean != null){
			is_update = infoBean.getIs_update();
			AppUpdate.InfoBean.AndroidBean android = infoBean.getAndroid();
			version = android.getVersion();
		}
		android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(this);
		dialog.setTitle("版本更新");
		// When is_update is "0", the dialog is cancelable and its second button reads "not now".
		// When it is "1", the dialog cannot be cancelled and the second button finishes and ends
		// the process. Any other value, null included, gives a dialog that cannot be cancelled but
		// whose second button acts like "not now".
		if("0".equals(is_update)){
			dialog.setCancelable(true);
		}else{
			dialog.setCancelable(false);
		}
		dialog.setMessage("版本号："+version);
		// The negative slot carries the update-now action, which starts the download.
		dialog.setNegativeButton("立即更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				downloadFile();
			}
		});
		dialog.setPositiveButton("1".equals(is_update)?"退出":"暂不更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if("1".equals(is_update)){
					finish();
					System.exit(0);
				}else{
					ivBg.setVisibility(View.GONE);
				}

			}
		});
		// Any dismissal, including one after the update button, hides the banner image.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				ivBg.setVisibility(View.GONE);
			}
		});
		dialog.show();
	}

	private ProgressDialog downloadDialog;
	private File file;
	private String update_url;
	/**
	 * Builds the progress dialog first, then enqueues a GET on a fresh OkHttp client. Callbacks
	 * arrive off the main thread, so each dialog or toast change is posted with runOnUiThread.
	 * Dismissing the progress dialog is what triggers the install step in its listener.
	 */
	public void downloadFile() {
		if(infoBean != null){
			AppUpdate.InfoBean.AndroidBean android = infoBean.getAndroid();
			update_url = android.getUpdate_url();
		}
		KLog.d("下载路径---url-->" + update_url);
		showDownloadAppDialog();
		String url = update_url;
		Request request = new Request.Builder().url(url).tag(this).build();
		OkHttpClient okHttpClient = new OkHttpClient();
		okHttpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						downloadDialog.dismiss();
						Toast.makeText(MainActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) {
				// Only status 200 is saved; any other code closes the body and reports failure.
				if (response.code() == 200) {
					// saveFile runs on this callback thread and sets file before the dismissal
					// below, so the dismiss listener sees the result.
					file = saveFile(response);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							downloadDialog.dismiss();
							if (file == null) {
								Toast.makeText(MainActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
							}
						}
					});
				} else {
					response.body().close();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							downloadDialog.dismiss();
							Toast.makeText(MainActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		});
	}
	/**
	 * Streams the body into a fixed apk name under a download folder in the public Downloads
	 * directory, replacing any earlier copy. It returns that file, or null after an I/O error.
	 * Both streams are closed in finally on every path.
	 */
	public File saveFile(Response response) {
		InputStream is = null;
		byte[] buf = new byte[2048];
		int len = 0;
		long sum = 0;
		FileOutputStream fos = null;
		File file = null;
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					downloadDialog.show();
				}
			});
			is = response.body().byteStream();
			// contentLength is -1 when the server sends no length, which gives a max of 0.
			float total = response.body().contentLength();// 文件总字节数

			// Progress is counted in whole megabytes. A 15,728,640-byte body gives a max of 15,
			// and after 3,145,728 bytes are written, progress reads 3.
			downloadDialog.setMax(((int) (total/1024/1024)));
			File dir = new File(Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS)
					+ "/download");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			file = new File(dir, "fujiabao.apk");
			fos = new FileOutputStream(file);
			while ((len = is.read(buf)) != -1) {
				sum += len;
				fos.write(buf, 0, len);
				final long finalSum = sum;

				downloadDialog.setProgress((int)(finalSum/1024/1024));
			}
			fos.flush();

		} catch (FileNotFoundException e) {
			file = null;
			e.printStackTrace();
			Log.e("downloadFile7::", e.toString());
		} catch (IOException e) {
			file = null;
			Log.e("downloadFile8::", e.toString());
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					Log.e("downloadFile9::", e.toString());
					e.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					Log.e("downloadFile10::", e.toString());
					e.printStackTrace();
				}
			}
		}
		return file;
	}
	private void showDownloadAppDialog() {
		downloadDialog = new ProgressDialog(this);
		downloadDialog.setMessage("正在下载...");
		downloadDialog.setCancelable(false);
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

		downloadDialog.setCanceledOnTouchOutside(false);
		downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				// Only a successful save opens the package installer. The intent's data and apk
				// MIME type are set through FileProvider7, and NEW_TASK is added as a flag.
				if(file !=null){
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					FileProvider7.setIntentDataAndType(MainActivity.this,
							intent,
							"application/vnd.android.package-archive",
							file, true);
					startActivity(intent);
					ivBg.setVisibility(View.GONE);
				}
			}
		});
		// Starts at 0 of 0 until saveFile sets the real max. The format prints progress and max as
		// "x MB/y MB".
		downloadDialog.setProgress(0);
		downloadDialog.setMax(0);
		downloadDialog.setProgressNumberFormat("%1d MB/%2d MB");
	}


	private void initFragment() {
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				 
				// Maps button ids to tab indices, with rb5 as tab 1 and rb2 as tab 2; an unknown
				// id falls back to tab 0. needSwitch is reset first so that a new tap hides the
				// previous tab.
				int tabIndex=0;
				 needSwitch = true;
				switch(i) 
				{
				case R.id.rb1:
					tabIndex = 0;
					break;
				case R.id.rb5:
					tabIndex = 1;
					break;
				case R.id.rb2:
					tabIndex = 2;
					break;
				case R.id.rb3:
					tabIndex = 3;
					break;
				case R.id.rb4:
					tabIndex = 4;
					break;
				default:
					break;
				}
				switchFragment(tabIndex);
				  
			}
		});
		// Checking the first child fires the listener above, so an initial tab is shown during
		// onCreate.
		RadioButton rb = (RadioButton) radioGroup.getChildAt(0);
		rb.setChecked(true);
	}
 
	/**
	 * @param tabIndex 0 首页 1 广告 2 服务 3 购物车 4 我的
	 */
	public void switchFragment(int tabIndex) { 
		// All changes go into one transaction committed at the end, so the hides and the show take
		// effect together.
		FragmentTransaction ft = fm.beginTransaction();  
		if (needSwitch) {
			hideFragment(ft); 
		} 

		switch (tabIndex) {
		case 0:
			if (homeFragment != null) {
				ft.show(homeFragment);
			} else {
				homeFragment = new HomeFragment();
				ft.add(R.id.main_frame, homeFragment);
			}
			break;
		case 1:
			if (advertisemaentFragment != null) {
				ft.show(advertisemaentFragment);
			} else {
				advertisemaentFragment = new AdvertisementFragment();
				ft.add(R.id.main_frame, advertisemaentFragment);
			}
			
			break;
			case 2:
			if (serviceFragment != null) {
				ft.show(serviceFragment);
			} else {
				serviceFragment = new NearbyServiceFragment();
				ft.add(R.id.main_frame, serviceFragment);
			}
			break;
			case 3:
					// A logged-out user is sent to LoginActivity while the home fragment is shown
					// in this transaction. The first button is then checked so the bar matches. If
					// that button was not already checked, this re-enters the listener
					// synchronously and runs a further switchFragment.
					if (sp.isLogin()) {
						if (shoppingCartFragment != null) {
							ft.show(shoppingCartFragment);
						} else {
							shoppingCartFragment = new ShoppingCartFragment();
							ft.add(R.id.main_frame, shoppingCartFragment);
						}
					} else {
						Intent intent = new Intent();
						intent.setClass(MainActivity.this, LoginActivity.class);
						startActivity(intent);
                        if (homeFragment != null) {
                            ft.show(homeFragment);
                        } else {
                            homeFragment = new HomeFragment();
                            ft.add(R.id.main_frame, homeFragment);
                        }
						needSwitch = false;
						RadioButton rb = (RadioButton) radioGroup.getChildAt(0);
						rb.setChecked(true);
					}
				break; 
			case 4:
					if (sp.isLogin()) {
						if (mineFragment != null) {
							ft.show(mineFragment);
						} else {
							mineFragment = new MineFragment();
							ft.add(R.id.main_frame, mineFragment);
						}

					} else {
						Intent intent = new Intent();
						intent.setClass(MainActivity.this, LoginActivity.class);
						startActivity(intent);
                        if (homeFragment != null) {
                            ft.show(homeFragment);
                        } else {
                            homeFragment = new HomeFragment();
                            ft.add(R.id.main_frame, homeFragment);
                        }
						needSwitch = false;
						RadioButton rb = (RadioButton) radioGroup.getChildAt(0);
						rb.setChecked(true);
					}
				break; 
		default:
			break;
		} 
 		ft.commit();
	}
	/**
	 * Hides only the fragments created so far, since null ones have never been added.
	 */
	private void hideFragment(FragmentTransaction ft) { 
		if (homeFragment != null) {
			ft.hide(homeFragment);
		} 
		if (advertisemaentFragment != null) {
			ft.hide(advertisemaentFragment);
		} 
		 if(serviceFragment != null){
			 ft.hide(serviceFragment);
		}
		 if(shoppingCartFragment != null){
			 ft.hide(shoppingCartFragment);
		}
		 if(mineFragment != null){
			 ft.hide(mineFragment);
		}
	}
	/**
	 * i is the child position in the radio group, not the tab index. Checking it goes through the
	 * listener like a tap, and checking a button that is already checked changes nothing.
	 */
	public void radioCheck(int i){
		RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
		rb.setChecked(true);
	}

	

	@Override
	public void onBackPressed() {
		long mNowTime = System.currentTimeMillis();//获取本次按键时间
		// Exits when two presses come within 2 seconds. A press at 10,000 ms shows the hint and
		// one at 11,500 ms (a 1,500 ms gap) exits. A press at 12,500 ms instead (a 2,500 ms gap)
		// only shows the hint again and restarts the window.
		if ((mNowTime - mPressedTime) > 2000) {//比较两次按键时间差
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			mPressedTime = mNowTime;
		} else {//退出程序
			// Closes activities through ActivityUtil and then ends the process.
			ActivityUtil.exitAll();  
			System.exit(0);
		}
	}

}
