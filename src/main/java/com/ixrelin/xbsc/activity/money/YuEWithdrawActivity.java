/*
 * Runs a balance withdrawal screen. It loads the payout methods, prefills the saved account for
 * the chosen method, validates the amount and account fields, and submits the withdrawal after a
 * six-digit payment password. Confirming goes through onViewClicked, then the storage permission
 * check, then a version check that either offers an APK download or continues to getDefaultPayPwd
 * and the password dialog, whose sixth digit calls postWithdraw. Every server call shares the one
 * map field, which each caller clears and refills, and the responses set pay_type, txType,
 * item_bank_code and bank_code for later steps. A downloaded APK is installed only when its
 * package name and signatures match the running app.
 */
package com.ixrelin.xbsc.activity.money;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.adapter.OrderPayAdapter2;
import com.ixrelin.xbsc.bean.AppUpdate;
import com.ixrelin.xbsc.bean.BindInfoData;
import com.ixrelin.xbsc.bean.OrderPayData;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.FileProvider7;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.utils.SoftHideKeyBoardUtil;
import com.ixrelin.xbsc.view.MyListView;
import com.ixrelin.xbsc.view.PasswordInputView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class YuEWithdrawActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "YuEWithdrawActivity";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_blance)
    TextView tvBlance;
    @Bind(R.id.et_cash)
    EditText etCash;
    @Bind(R.id.et_realname)
    EditText etRealname;
    @Bind(R.id.et_account_number)
    EditText etAccountNumber;
    @Bind(R.id.et_bank_name)
    EditText etBankName;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.tv_account_name)
    TextView tv_account_name;
    @Bind(R.id.lv_pay_type)
    MyListView lvPayType;
    @Bind(R.id.rl_way)
    RelativeLayout rlWay;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    private SharedPreferencesUtil sp;
    private String uid;
    /**
     * Request parameters reused by every server call here; each caller clears the map before
     * putting its own keys, so keys from an earlier request are removed before the next one is
     * built.
     */
    private Map map;
    private String type;
    /**
     * String form of txType, sent as pay_type to GetBindInfo and tested by setInfo; it stays empty
     * until setPayType receives at least one method.
     */
    private String pay_type = "";
    /**
     * Numeric payout method, 1 or 2, set by setPayType or the adapter listener and sent as type by
     * postWithdraw.
     */
    private int txType;
    /**
     * Created by showDownloadAppDialog; dismissing it is what triggers the APK check and install.
     */
    private ProgressDialog downloadDialog;
    /**
     * Downloaded APK. saveFile sets it before dismissing the progress dialog and failure paths
     * clear it, because the dismiss listener reads it to decide whether to install.
     */
    private File file;
    /**
     * Version info from GetVersion, read by showUpdateAppDialog and by downloadFile for the update
     * URL.
     */
    private AppUpdate.InfoBean infoBean;
    private String version_photo;
    private String update_url;
    private String is_update;
    private String version;
    /**
     * Withdrawable amount from the money extra; onViewClicked parses it as the upper limit for the
     * entered cash, separately from the balance that tvBlance shows.
     */
    private String money;
    /**
     * Request code matched in onRequestPermissionsResult to resume the flow after the storage
     * permission prompt.
     */
    private static final int REQUESTPERMISSION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_ewithdraw);
        // Must follow setContentView, since binding looks up the views in the inflated layout.
        ButterKnife.bind(this);
        toolbar(toolbar, "余额提现", R.mipmap.left);
        Intent intent = getIntent();
        String blance = intent.getStringExtra("balance");
        money = intent.getStringExtra("money");
        // Shows the balance extra until setInfo replaces it with the server's balance.
        tvBlance.setText(blance + "元");
        tvMoney.setText(money);

        sp = new SharedPreferencesUtil(this);
        // The stored user's uid is sent with the account, password and withdrawal requests.
        uid = sp.getUser().getUid();

        // The map must exist before getPayType, the first request that uses it.
        map = new HashMap();
        getPayType();
        SoftHideKeyBoardUtil.assistActivity(this);
        // Both the method row and the bank-name field open the bank picker in onClick(View), with
        // the activity as their listener.
        rlWay.setOnClickListener(this);
        etBankName.setOnClickListener(this);
    }

    /**
     * Fetches the payout methods with type "0". On code 1 the info data is parsed into a list and
     * passed to setPayType; any other code only closes the loading dialog.
     */
    private void getPayType() {
        map.clear();
        map.put("type", "0");
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall.example/ymapi/Public/yimei/?service=Other.GetPayType", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(YuEWithdrawActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    List<OrderPayData.InfoBeanX.PayTypeBean> infoBeanX = GsonUtil.jsonToList(response.getInfoData(), OrderPayData.InfoBeanX.PayTypeBean.class);
                    setPayType(infoBeanX);
                }
            }
        });
    }

    /**
     * Picks the first returned method as the default and installs the list adapter, whose listener
     * switches method and reloads the saved account. Example: a first entry with id "2" gives
     * txType 2 and pay_type "2" and hides rlWay. With an empty list, pay_type stays empty and
     * getBindInfo still runs.
     */
    private void setPayType(List<OrderPayData.InfoBeanX.PayTypeBean> infoBeanX) {
        //根据接口返回进行初始化
        if (infoBeanX.size() > 0) {
            type = infoBeanX.get(0).getUnique();
            // Integer.parseInt needs the id to be a decimal integer string.
            txType = Integer.parseInt(infoBeanX.get(0).getId());
            pay_type = String.valueOf(txType);
            if (txType == 1) { //微信
                rlWay.setVisibility(View.VISIBLE);
            } else if (txType == 2) {  //支付宝
                rlWay.setVisibility(View.GONE);
            }
        }
        // The adapter receives etCash as well as the method list.
        OrderPayAdapter2 adapter = new OrderPayAdapter2(this, infoBeanX, etCash);
        adapter.setOnTypeListener(new OrderPayAdapter2.OnTypeListener() {
            @Override
            public void getType(String mType) {
                type = mType;
                // Only "wx" and "zfb" change txType, pay_type and the account labels; any other
                // value still updates type and reloads the saved account with the previous
                // pay_type.
                if (mType.equals("wx")) {
                    txType = 1;
                    pay_type = "1";
                    rlWay.setVisibility(View.VISIBLE);
                    tv_account_name.setText("银行卡号:");
                    etAccountNumber.setHint("请输入您的银行卡号");
                } else if (mType.equals("zfb")) {
                    txType = 2;
                    pay_type = "2";
                    rlWay.setVisibility(View.GONE);
                    tv_account_name.setText("账户:");
                    etAccountNumber.setHint("请输入您的账号");
                }
                // Each method change fetches the saved account again, so the form matches the new
                // pay_type.
                getBindInfo();
            }
        });
        lvPayType.setAdapter(adapter);
        // Loads the saved account for the default method chosen above.
        getBindInfo();
    }

    /**
     * Requests the saved account for the current pay_type, so pay_type must be set before this is
     * called; on code 1 setInfo fills the form.
     */
    private void getBindInfo() {
        map.clear();
        map.put("uid", uid);
        map.put("pay_type", pay_type);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall.example/ymapi/Public/yimei/?service=Member.GetBindInfo", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(YuEWithdrawActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    BindInfoData.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), BindInfoData.InfoBean.class);
                    setInfo(infoBean);
                }
            }
        });
    }

    /**
     * Bank list from the latest GetBindInfo response. WithDrawBankAdapter and the picker's click
     * handler both index into this field, so replacing it changes what the next popup shows.
     */
    private List<BindInfoData.InfoBean.BankCodeBean> bank_code = new ArrayList<>();

    /**
     * Refreshes the balance and the bank list, then prefills the form for pay_type "1" or "2"; for
     * any other pay_type only the balance and bank list change.
     */
    private void setInfo(BindInfoData.InfoBean infoBean) {
        tvBlance.setText(infoBean.getAccount_bank().getBalance() + "元");
        bank_code = infoBean.getBank_code();
        if ("1".equals(pay_type)) {
            if (infoBean.getAccount_bank().getWxpay_account() != null) {
                etRealname.setText(infoBean.getAccount_bank().getWxpay_account().getRealname());
                etAccountNumber.setText(infoBean.getAccount_bank().getWxpay_account().getAccount_number());
                // The saved bank code becomes item_bank_code, which postWithdraw sends as
                // bank_code.
                item_bank_code = infoBean.getAccount_bank().getWxpay_account().getBank_code();
                // The displayed bank name drops the first four characters of the saved name; for
                // example, an eight-character name shows its last four.
                etBankName.setText(infoBean.getAccount_bank().getWxpay_account().getBank_name().substring(4));
            } else {
                // Without a saved account the bank code falls back to "0" and both name fields are
                // cleared, while etBankName keeps whatever it showed before.
                item_bank_code = "0";
                etRealname.setText("");
                etAccountNumber.setText("");
            }

        } else if ("2".equals(pay_type)) {
            // Method "2" always sends "0" as the bank code.
            item_bank_code = "0";
            if (infoBean.getAccount_bank().getAlipay_account() != null) {
                etRealname.setText(infoBean.getAccount_bank().getAlipay_account().getRealname());
                etAccountNumber.setText(infoBean.getAccount_bank().getAlipay_account().getAccount_number());
            } else {
                etRealname.setText("");
                etAccountNumber.setText("");
            }
        }
    }

    /**
     * Validates in order: a non-empty amount, an amount other than zero, an amount not above
     * money, a non-empty name, then a non-empty account. Only when all of these pass does check()
     * start the permission and version steps. Example: money "100.50" with input "120" shows the
     * over-limit toast.
     */
    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        if (TextUtils.isEmpty(etCash.getText().toString().trim())) {
            MyUtils.showToast(this, "请输入你要提现的金额!");
        } else {
            KLog.e(TAG, "MONEY---->" + money);
            // Both values go through Double.parseDouble, so the extra and the entered text must be
            // decimal numbers.
            double mBalance = Double.parseDouble(money);
            double mCash = Double.parseDouble(etCash.getText().toString().trim());
            if(mCash == 0){
                MyUtils.showToast(this, "提现金额必须大于0!");
            }
            else if (mCash > mBalance) {
                MyUtils.showToast(this, "当前提现金额不能大于可提现金额!");
            } else if (TextUtils.isEmpty(etRealname.getText().toString().trim())) {
                MyUtils.showToast(this, "请输入你的姓名!");
            } else if (TextUtils.isEmpty(etAccountNumber.getText().toString().trim())) {
                MyUtils.showToast(this, "请输入你的账号!");
            } else {
                check();
            }
        }
    }

    /**
     * The withdrawal continues only once write access to external storage is granted, because the
     * update path saves an APK to public Downloads. Without that access the permission prompt is
     * shown and the flow resumes in onRequestPermissionsResult.
     */
    private void check() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUESTPERMISSION);
            Toast.makeText(this, "请允许权限进行下载安装", Toast.LENGTH_SHORT).show();
        } else {
            initUpdataApp();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 这里的requestCode就是申请时设置的值
        if (requestCode == REQUESTPERMISSION) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initUpdataApp();
                }
            }
        }
    }

    /**
     * Fetches the published version. On code 1 the installed versionCode is compared with the
     * server's Android version read as an integer: installed 12 against "13" opens the update
     * dialog, while 13 against "13" continues to getDefaultPayPwd. Any other code stops the flow
     * after the loading dialog closes.
     */
    private void initUpdataApp() {
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        //检测版本
        OKHttp3Util.getAsyn("https://app.mall.example/ymapi/Public/yimei/?service=Other.GetVersion", new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                dialog.dismiss();
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                if (response.getCode() == 1) {
                    infoBean = GsonUtil.GsonToBean(response.getInfoData(), AppUpdate.InfoBean.class);
                    version_photo = infoBean.getVersion_photo();
                    // 当前应用的版本号
                    int versionCode = getPackageInfo().versionCode;
                    if (versionCode < Integer.parseInt(infoBean.getAndroid().getVersion())) {
                        showUpdateAppDialog();
                    } else {
                        getDefaultPayPwd();
                    }
                }
            }
        });
    }

    /**
     * Blocks the withdrawal until an update. The dialog cannot be cancelled, the update button
     * starts downloadFile, and the other button only closes the dialog, so no withdrawal is sent.
     */
    private void showUpdateAppDialog() {
        if (infoBean != null) {
            is_update = infoBean.getIs_update();
            AppUpdate.InfoBean.AndroidBean androidbean = infoBean.getAndroid();
            version = androidbean.getVersion();
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("为了您的资金安全，请先升级到最新版本后再进行余额提现。");
        dialog.setCancelable(false);
        dialog.setNegativeButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                downloadFile();
            }
        });
        dialog.setPositiveButton("暂不更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        dialog.show();
    }

    //下载文件
    public void downloadFile() {
        // Reads the APK URL from infoBean and downloads it with a new OkHttpClient. A 200 response
        // is streamed by saveFile on OkHttp's callback thread; any other code closes the body and
        // reports the failure on the UI thread.
        if (infoBean != null) {
            AppUpdate.InfoBean.AndroidBean androidbean = infoBean.getAndroid();
            update_url = androidbean.getUpdate_url();
        }
        KLog.d("下载路径---url-->" + update_url);
        // The dialog must exist before saveFile runs, because saveFile shows, updates and
        // dismisses it.
        showDownloadAppDialog();
        Request request = new Request.Builder()
                .url(update_url)
                .tag(this)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downloadDialog.dismiss();
                        Toast.makeText(YuEWithdrawActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.code() == 200) {
                    file = saveFile(response);
                } else {
                    // Closing the unread body releases the connection.
                    response.body().close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            downloadDialog.dismiss();
                            Toast.makeText(YuEWithdrawActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Streams the body to Downloads/download/fujiabao.apk in 2048-byte chunks, overwriting any
     * earlier file. On an IO error the result is null.
     */
    public File saveFile(Response response) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        // 储存下载文件的目录
        File destDir = null;
        String fileName = "";
        File file = null;

        try {
            // show() is posted to the UI thread because this method runs on the download callback
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    downloadDialog.show();
                }
            });

            is = response.body().byteStream();
            float total = response.body().contentLength();
            // The maximum is in whole megabytes, truncated: a 5,500,000-byte body gives
            // 5,500,000/1024/1024 ≈ 5.24, so max is 5, and a contentLength of -1 gives 0.
            int max = (int) (total / 1024f / 1024f);
            downloadDialog.setMax(max);
            Long sum = 0L;
            destDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/download");
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            fileName = "fujiabao.apk";
            file = new File(destDir, fileName);
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                final Long finalSum = sum;
                // Integer division of the running byte count means progress moves only per full
                // megabyte; for example, 3,200,000 bytes reads as 3.
                downloadDialog.setProgress((int) (finalSum / 1024 / 1024));
            }
            // The field is set before dismiss because the dismiss listener reads this.file to
            // decide whether to verify and install the APK.
            this.file = file;
            downloadDialog.dismiss();
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("downloadFile7::", e.toString());
            // Clearing the local makes the method return null. showDownloadFailed clears the field
            // before dismissing, so the listener skips installation.
            file = null;
            showDownloadFailed();
        } catch (IOException e) {
            Log.e("downloadFile8::", e.toString());
            file = null;
            showDownloadFailed();

            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                Log.e("downloadFile9::", e.toString());

                e.printStackTrace();
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                Log.e("downloadFile10::", e.toString());

                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Posted to the UI thread. The field is nulled before dismiss so the dismiss listener does not
     * try to install the failed download.
     */
    private void showDownloadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                file = null;
                downloadDialog.dismiss();
                Toast.makeText(YuEWithdrawActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the progress dialog but does not show it; saveFile does that. Its dismiss listener is
     * the install step: a non-null file is checked by isSignedLikeThisApp and deleted on a
     * mismatch, and otherwise opened with an ACTION_VIEW package-archive intent through
     * FileProvider7.
     */
    private void showDownloadAppDialog() {
        downloadDialog = new ProgressDialog(this);
        downloadDialog.setMessage("正在下载...");
        downloadDialog.setCancelable(false);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                //安装应用
                if (file != null) {
                    if (!isSignedLikeThisApp(file)) {
                        file.delete();
                        file = null;
                        Toast.makeText(YuEWithdrawActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    FileProvider7.setIntentDataAndType(YuEWithdrawActivity.this, intent,
                            "application/vnd.android.package-archive", file, true);
                    startActivity(intent);
                }
            }
        });
        downloadDialog.setProgress(0);
        downloadDialog.setMax(0);
        // Shows the current value and the maximum as whole megabytes, matching the units saveFile
        // uses.
        downloadDialog.setProgressNumberFormat("%1d MB/%2d MB");
    }

    /**
     * Returns true only when the archive parses, has signatures, declares this app's package name,
     * and has a signature array equal to the installed app's array element by element in the same
     * order; any missing part or lookup failure gives false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //获取默认支付密码
    private void getDefaultPayPwd() {
        // Fetches a message for the password dialog. On code 1 the info data is parsed as a
        // string; if parsing throws, the dialog still opens with an empty message, which hides the
        // text line.
        map.clear();
        map.put("uid", uid);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall.example/ymapi/Public/yimei/?service=Other.GetDefaultPayPwd", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(YuEWithdrawActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    String mString = "";
                    try {
                        String infoJson = response.getInfoData();
                        mString = GsonUtil.GsonToBean(infoJson, String.class);

                        showInputPwdDialog(mString);
                    } catch (Exception e) {
                        showInputPwdDialog(mString);
                    }
                }
            }
        });
    }

    private void showInputPwdDialog(String mString) {
        // Bottom-anchored, full-width password sheet. Entering the sixth character submits at
        // once, so postWithdraw receives this dialog to dismiss when the response arrives.
        final Dialog dialog = new Dialog(this, R.style.My_dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_pwd_input, null);
        final PasswordInputView inputPwd = (PasswordInputView) v.findViewById(R.id.dialog_input);
        ImageView ivBack = (ImageView) v.findViewById(R.id.iv_back);
        final TextView tvMsg = (TextView) v.findViewById(R.id.tv2);

        if(!TextUtils.isEmpty(mString)){
            tvMsg.setText(mString);
        }else{
            tvMsg.setVisibility(View.GONE);
        }
        inputPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit; reaching exactly six characters submits, so deleting and
                // retyping the last digit submits again.
                if (s.toString().length() == 6) {
                    postWithdraw(dialog, inputPwd.getText().toString());
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The keyboard is requested 500 ms later, after the dialog has been shown.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(inputPwd, 0);
            }
        }, 500);

        dialog.setContentView(v);
        Window diaWindow = dialog.getWindow();
        diaWindow.setGravity(Gravity.BOTTOM);
        diaWindow.setWindowAnimations(R.style.dialog_anim);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp2 = diaWindow.getAttributes();
        lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp2.width = display.getWidth();
        diaWindow.setAttributes(lp2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // On dismissal the keyboard is hidden 500 ms later, using the window of whichever
                // view then has focus.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                }, 500);
            }
        });
    }

    /**
     * Sends the form fields, bank code, txType and password, and closes the loading and password
     * dialogs on every outcome. Code 1 shows the server message, returns RESULT_OK to the caller
     * and finishes; any other code only shows the message, leaving the form open for another try.
     */
    private void postWithdraw(final Dialog pwdDialog, String pay_pwd) {
        map.clear();
        map.put("uid", uid);
        map.put("bank_name", etBankName.getText().toString().trim());
        map.put("bank_code", item_bank_code);
        // type is put as an int, unlike the string values used elsewhere in the map.
        map.put("type", txType);
        map.put("pay_pwd", pay_pwd);
        map.put("account_number", etAccountNumber.getText().toString().trim());
        map.put("realname", etRealname.getText().toString().trim());
        map.put("cash", etCash.getText().toString().trim());
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall.example/ymapi/Public/yimei/?service=Member.PostWithdraw", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                pwdDialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(YuEWithdrawActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                pwdDialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    MyUtils.showToast(YuEWithdrawActivity.this, response.getMsg());
                    setResult(RESULT_OK);
                    finish();
                } else {
                    MyUtils.showToast(YuEWithdrawActivity.this, response.getMsg());
                }
            }
        });
    }

    /**
     * Toolbar back finishes without setResult, so the caller gets the default cancelled result.
     */
    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    /**
     * Lists the bank names from bank_code for the picker popup. getItem and getItemId return
     * placeholders, because the click handler reads bank_code by position directly.
     */
    class WithDrawBankAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the field when called, so the count reflects the latest GetBindInfo response.
            return bank_code.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the ViewHolder stored in the view's tag instead of looking up
            // the text view again.
            if (convertView == null) {
                convertView = LayoutInflater.from(YuEWithdrawActivity.this).inflate(R.layout.item_withdraw_bank, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.item_bank_name.setText(bank_code.get(position).getName());
            return convertView;
        }

        public class ViewHolder {
            public View rootView;
            public TextView item_bank_name;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.item_bank_name = (TextView) rootView.findViewById(R.id.item_bank_name);
            }
        }
    }

    /**
     * Bank code sent with the withdrawal; it stays "0" unless a saved method-1 account or a picker
     * selection sets it.
     */
    private String item_bank_code = "0";

    @Override
    public void onClick(View v) {
        // The bank-name field and the method row both open the same bank picker.
        switch (v.getId()) {
            case R.id.et_bank_name:
            case R.id.rl_way:
                InputMethodManager imm = (InputMethodManager) YuEWithdrawActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden first, so it does not cover the popup at the bottom.
                imm.hideSoftInputFromWindow(YuEWithdrawActivity.this.getCurrentFocus().getWindowToken(), 0);

                View v2 = LayoutInflater.from(this).inflate(R.layout.pop_window_withdraw_bank, null);
                // Full width with a fixed height of 600 pixels; the true flag makes the popup
                // focusable.
                final PopupWindow popupWindow = new PopupWindow(v2, ViewGroup.LayoutParams.MATCH_PARENT, 600, true);
                ListView lv = (ListView) v2.findViewById(R.id.lv_withdraw_bank);
                lv.setAdapter(new WithDrawBankAdapter());
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        popupWindow.dismiss();
                        // A selection sets both the code that postWithdraw sends and the name
                        // shown in etBankName.
                        item_bank_code = bank_code.get(position).getCode();
                        etBankName.setText(bank_code.get(position).getName());
                    }
                });
                //设置菜单显示的位置
                popupWindow.showAtLocation((View) findViewById(R.id.activity_yu_erecharge), Gravity.BOTTOM, 0, 0);
                break;
        }
    }
}
