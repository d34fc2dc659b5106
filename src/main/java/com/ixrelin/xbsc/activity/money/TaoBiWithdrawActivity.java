/*
 * Runs a withdrawal of the user's coin balance to a bank card or to an account, from loading the
 * payout types to submitting the request. On start the screen fetches the payout types, selects
 * the first one, and loads the account the user has already bound for that type to pre-fill the
 * form. Pressing confirm validates the form and checks the storage permission. It then compares
 * the installed version with the server's; an older build is offered an in-app update, and a
 * current build asks for a six-digit payment password. Entering six digits posts the withdrawal,
 * which finishes the screen on success. Every request reuses one shared parameter map. The
 * selected type fields (type, txType, pay_type) and the chosen bank code are shared between the
 * form callbacks and the final request.
 */
package com.ixrelin.xbsc.activity.money;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Screen that handles its own clicks: the payout row and the bank name field both open a bank
 * picker, and the confirm button starts the submit chain.
 */
public class TaoBiWithdrawActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView tv_blance;
    private EditText et_cash,et_account_number;
    private MyListView lv_pay_type;
    private TextView tv_money,tv_account_name;
    private EditText et_realname,et_bank_name;
    /**
     * money is the withdrawable limit taken from the "money" intent extra. It is shown with a yuan
     * suffix and later parsed as a double to cap the amount entered.
     */
    private String TAG = "TaoBiWithdrawActivity",money;
    /**
     * Raw map shared by every request in this screen; each request method clears it before filling
     * it, so keys from an earlier request are never sent again. It is untyped so that txType can
     * go in as an int.
     */
    private Map map;
    private SharedPreferencesUtil sp;
    /**
     * pay_type is the string form of txType and is what GetBindInfo receives; it stays empty until
     * a payout type has been selected.
     */
    private String uid,pay_type = "";
    /**
     * Unique code of the selected payout type; the adapter listener compares it with "wx" and
     * "zfb".
     */
    private String type;
    private TextView tv_sure;
    /**
     * 1 means the bank-card form with the bank row visible, 2 means the account form with the row
     * hidden; it is also sent as "type" in the withdrawal.
     */
    private int txType;
    private RelativeLayout rl_way;
    /**
     * Replaced by every bind-info response. It backs the bank popup adapter, and popup click
     * positions index straight into it.
     */
    private List<BindInfoData.InfoBean.BankCodeBean> bank_code = new ArrayList<>();
    /**
     * "0" marks that no bank is chosen. It is reset to "0" for type 2 and whenever no bound
     * bank-card account comes back.
     */
    private String item_bank_code = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tao_bi_withdraw);
        initView();
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    /**
     * Binds views, reads the intent extras and starts the pay-type request. Its callbacks arrive
     * asynchronously, so the click listeners set at the end are in place before any response is
     * handled.
     */
    private void initView(){
        toolbar = findViewById(R.id.toolbar);
        tv_blance = findViewById(R.id.tv_blance);
        et_cash = findViewById(R.id.et_cash);
        tv_money = findViewById(R.id.tv_money);
        lv_pay_type = findViewById(R.id.lv_pay_type);
        et_realname = findViewById(R.id.et_realname);
        et_account_number = findViewById(R.id.et_account_number);
        et_bank_name = findViewById(R.id.et_bank_name);
        tv_sure = findViewById(R.id.tv_sure);
        rl_way = findViewById(R.id.rl_way);
        tv_account_name = findViewById(R.id.tv_account_name);

        toolbar(toolbar, "果币提现", R.mipmap.left);

        // balance is only displayed, while money drives the limit check in onClick.
        String balance = getIntent().getStringExtra("balance");
        money = getIntent().getStringExtra("money");
        tv_blance.setText(balance);
        tv_money.setText(money + "元");
        sp = new SharedPreferencesUtil(this);
        // The stored user's uid is sent with the bind-info, default password and withdrawal
        // requests.
        uid = sp.getUser().getUid();
        map = new HashMap();
        SoftHideKeyBoardUtil.assistActivity( this );
        // Starts the chain getPayType, then setPayType, then getBindInfo, then setInfo, which
        // fills the form.
        getPayType();
        rl_way.setOnClickListener(this);
        et_bank_name.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    /**
     * 获取订单支付类型
     */
    private void getPayType() {
        // The map is shared with the other requests, so it is cleared before its keys are set.
        map.clear();
        map.put("type","0");

        final Dialog dialog = MyDialogUtils.createLoadingDialog(TaoBiWithdrawActivity.this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Other.GetPayType", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG,"请求失败:"+e.toString());
                MyUtils.showToast(TaoBiWithdrawActivity.this,"网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG,"请求成功，-->"+response.toString());
                // A code of 1 is treated as success in every callback of this screen. Any other
                // code only shows the server message.
                if (response.getCode() == 1){
                    List<OrderPayData.InfoBeanX.PayTypeBean> infoBeanX = GsonUtil.jsonToList(response.getInfoData(), OrderPayData.InfoBeanX.PayTypeBean.class);
                    setPayType(infoBeanX);
                }else {
                    MyUtils.showToast(TaoBiWithdrawActivity.this,response.getMsg());
                }

            }
        });
    }

    /**
     * The first entry becomes the default selection. For example, an id of "1" gives txType 1,
     * pay_type "1" and a visible bank row, while "2" hides the row. With an empty list nothing is
     * preselected and pay_type stays as it was. The adapter is still set and getBindInfo still
     * runs.
     */
    private void setPayType(List<OrderPayData.InfoBeanX.PayTypeBean> infoBeanX) {
        if(infoBeanX.size() > 0){
            type = infoBeanX.get(0).getUnique();
            txType = Integer.parseInt(infoBeanX.get(0).getId());
            pay_type = String.valueOf(txType);
            if (txType == 1){
                rl_way.setVisibility(View.VISIBLE);
            }else if (txType == 2){
                rl_way.setVisibility(View.GONE);
            }
        }


        // The adapter is given et_cash along with the list and reports type changes through the
        // listener below.
        OrderPayAdapter2 adapter = new OrderPayAdapter2(this,infoBeanX,et_cash);
        adapter.setOnTypeListener(new OrderPayAdapter2.OnTypeListener() {
            @Override
            public void getType(String type) {
                // The qualified name is needed because the listener parameter shadows the field.
                TaoBiWithdrawActivity.this.type = type;
                // Only "wx" and "zfb" are mapped. Any other code updates the type field but leaves
                // txType, pay_type and the labels as they were.
                if (type.equals("wx")){
                    txType = 1;
                    pay_type = "1";
                    rl_way.setVisibility(View.VISIBLE);
                    tv_account_name.setText("银行卡号:");
                    et_account_number.setHint("请输入您的银行卡号");
                }else if (type.equals("zfb")){
                    txType = 2;
                    pay_type = "2";
                    rl_way.setVisibility(View.GONE);
                    tv_account_name.setText("账户:");
                    et_account_number.setHint("请输入您的账号");
                }
                // Reloads the bound account for the newly chosen type, which either refills or
                // clears the name and account fields.
                getBindInfo();
            }
        });
        lv_pay_type.setAdapter(adapter);

        // Loads the bound account for the default type picked above.
        getBindInfo();

    }

    /**
     * 获取支付信息
     */
    private void getBindInfo() {
        // Sends uid and the current pay_type. A response code other than 1 is ignored without a
        // toast, so the form simply stays as it was.
        map.clear();
        map.put("uid",uid);
        map.put("pay_type",pay_type);

        final Dialog dialog = MyDialogUtils.createLoadingDialog(TaoBiWithdrawActivity.this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.GetBindInfo", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG,"请求失败:"+e.toString());
                MyUtils.showToast(TaoBiWithdrawActivity.this,"网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG,"请求成功，-->"+response.toString());
                if (response.getCode() == 1){
                    BindInfoData.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), BindInfoData.InfoBean.class);
                    setInfo(infoBean);
                }
            }
        });
    }

    /**
     * Fills the form from the bound account that matches pay_type. Type 1 reads the wxpay account,
     * including its bank code and bank name, and the shown bank name leaves out its first four
     * characters. Type 2 reads the alipay account, which has no bank. When no account is bound,
     * both text fields are cleared. The bank list is replaced first, so the popup follows the
     * latest response for any pay_type.
     */
    private void setInfo(BindInfoData.InfoBean infoBean) {
        bank_code = infoBean.getBank_code();
       if ("1".equals(pay_type)){
           if (infoBean.getAccount_bank().getWxpay_account() != null){
               et_realname.setText(infoBean.getAccount_bank().getWxpay_account().getRealname());
               et_account_number.setText(infoBean.getAccount_bank().getWxpay_account().getAccount_number());

               item_bank_code = infoBean.getAccount_bank().getWxpay_account().getBank_code();
               et_bank_name.setText(infoBean.getAccount_bank().getWxpay_account().getBank_name().substring(4));
           }else {
               item_bank_code = "0";
               et_realname.setText("");
               et_account_number.setText("");
           }
        }else if ("2".equals(pay_type)){
               // The account form has no bank, so any bank code left over from type 1 is reset
               // before the withdrawal could send it.
               item_bank_code = "0";
               if (infoBean.getAccount_bank().getAlipay_account() != null){
                   et_realname.setText(infoBean.getAccount_bank().getAlipay_account().getRealname());
                   et_account_number.setText(infoBean.getAccount_bank().getAlipay_account().getAccount_number());
               }else {
                   et_realname.setText("");
                   et_account_number.setText("");
               }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The bank row and the bank name field both open the same bank picker popup.
            case R.id.rl_way:
            case R.id.et_bank_name:
                //获取弹窗布局view
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The soft keyboard is hidden first so it does not cover the bottom popup.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                View bankv = LayoutInflater.from(this).inflate(R.layout.pop_window_withdraw_bank, null);
                //创建弹窗
                final PopupWindow p = new PopupWindow(bankv, RelativeLayout.LayoutParams.MATCH_PARENT, 600, true);
                ListView lv = bankv.findViewById(R.id.lv_withdraw_bank);
                lv.setAdapter(new WithDrawBankAdapter());
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        p.dismiss();
                        // The position i can index bank_code directly because the adapter's count
                        // is bank_code.size().
                        item_bank_code = bank_code.get(i).getCode();
                        et_bank_name.setText(bank_code.get(i).getName());
                    }
                });
                //设置弹窗位置
                p.showAtLocation((View) findViewById(R.id.activity_yu_erecharge), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_sure:
                // Checks run in this order: empty amount, zero, over the limit, empty name, empty
                // account; the first failure shows a toast and stops. For example, with money
                // "100" and "150" entered, 150 > 100 shows the limit toast, and "0.00" parses to 0
                // and shows the zero toast.
                if(TextUtils.isEmpty(et_cash.getText().toString().trim())){
                    MyUtils.showToast(TaoBiWithdrawActivity.this,"请输入你要提现的金额!");
                }else {
                    KLog.e(TAG,"MONEY---->"+money);
                    double money1 = Double.parseDouble(money);
                    double money2 = Double.parseDouble(et_cash.getText().toString().trim());
                    if(money2 ==0){
                        MyUtils.showToast(TaoBiWithdrawActivity.this,"提现金额必须大于0!");
                    }
                    else if( money2> money1){
                        MyUtils.showToast(TaoBiWithdrawActivity.this,"当前提现金额不能大于可提现金额!");
                    }else if(TextUtils.isEmpty(et_realname.getText().toString().trim())){
                        MyUtils.showToast(TaoBiWithdrawActivity.this,"请输入你的姓名!");
                    }else if(TextUtils.isEmpty(et_account_number.getText().toString().trim())){
                        MyUtils.showToast(TaoBiWithdrawActivity.this,"请输入你的账号!");
                    }else{
                        // Passing every check only starts the permission and version gate; the
                        // password dialog comes later.
                        check();
                    }
                }
                break;
        }
    }



        /**
         * 版本检查：
         *  进行网络请求，获取最新的版本号，比对当前应用版本号，
         *  当前版本号小于最新版本号，弹出提示框是否更新：
         *  1)用户点击立即更新，在应用内下载安装包并安装。
         *  2)用户点击暂不更新，停止操作
         *  已是最新版本时继续进行提现。
         */
        private static final int REQUESTPERMISSION = 1;
        /**
         * Filled by the version check and the update download, and read by the update dialog,
         * downloadFile and the progress dialog's dismiss listener.
         */
        private String is_update;
        private AppUpdate.InfoBean infoBean;
        private String update_url;
        private String version;
        private File file;
        private ProgressDialog downloadDialog;
        private String version_photo;

        /**
         * Storage permission is needed to save the update package. When it is missing, the
         * permission is requested and the flow pauses until onRequestPermissionsResult continues
         * it. A denial ends the flow with no further message.
         */
        private void check() {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUESTPERMISSION);
                Toast.makeText(this,"请允许权限进行下载安装",Toast.LENGTH_SHORT).show();
            }else {
                //请求最新版本
                initUpdataApp();

            }
        }


        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Continues only when this request code's first result is the write-storage permission
            // and it was granted.
            if (requestCode == REQUESTPERMISSION && permissions.length > 0 && grantResults.length > 0
                    && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initUpdataApp();
            }
        }

        /**
         * 进行网络请求，获取最新的版本号，进行比对当前应用版本号,当前版本号小于最新版本号，弹出提示框是否更新
         */
        private void initUpdataApp() {
            final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Other.GetVersion", new OKHttp3Util.ResultCallback() {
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
                        // The parsed info is kept in a field so that showUpdateAppDialog and
                        // downloadFile can read the version and the download URL from it.
                        infoBean = GsonUtil.GsonToBean(response.getInfoData(), AppUpdate.InfoBean.class);
                        version_photo = infoBean.getVersion_photo();
                        //1.当前版本号
                        int versionCode = getPackageInfo().versionCode;
                        //获取最新的版本号
                        if (versionCode < Integer.parseInt(infoBean.getAndroid().getVersion())) {
                            showUpdateAppDialog();
                        }else {
                            getDefaultPayPwd();
                        }
                    }
                }
            });
        }

        /**
         * 弹出提示框是否更新
         */
        private void showUpdateAppDialog() {
            // The update flag and version are copied into fields only when version info was
            // loaded.
            if (infoBean != null) {
                is_update = infoBean.getIs_update();
                AppUpdate.InfoBean.AndroidBean androidBean = infoBean.getAndroid();
                version = androidBean.getVersion();
            }

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("为了您的资金安全，请先升级到最新版本后再进行余额提现。");
            // The dialog cannot be cancelled. "立即更新" starts the download, and the other button
            // only closes the dialog without continuing the withdrawal.
            dialog.setCancelable(false);
            dialog.setNegativeButton("立即更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    downloadFile();
                }
            });
            dialog.setPositiveButton("暂不更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            dialog.show();
        }

        /**
         * 下载安装
         */
        public void downloadFile() {
            // update_url is refreshed from the loaded version info; without it, the URL from an
            // earlier call is reused.
            if (infoBean != null) {
                AppUpdate.InfoBean.AndroidBean androidBean = infoBean.getAndroid();
                update_url = androidBean.getUpdate_url();
            }
            KLog.d("下载路径---url-->" + update_url);
            showDownloadAppDialog();

            Request request = new Request.Builder().url(update_url).tag(this).build();
            OkHttpClient okHttpClient = new OkHttpClient();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            downloadDialog.dismiss();
                            Toast.makeText(TaoBiWithdrawActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (response.code() == 200) {
                        //将请求的数据以流的形式写入文件中
                        file = saveFile(response);
                    } else {
                        // The body is closed because the error path never reads it.
                        response.body().close();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                downloadDialog.dismiss();
                                Toast.makeText(TaoBiWithdrawActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        }

        /**
         * Called on the OkHttp callback thread, so showing the dialog is posted to the UI thread.
         * The body is written to Downloads/download/fujiabao.apk, replacing any earlier file. The
         * result is null if an exception is thrown.
         */
        public File saveFile(Response response) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    downloadDialog.show();
                }
            });
            InputStream is = null;
            byte[] buf = new byte[2048];
            int len = 0;
            FileOutputStream fos = null;
            File file = null;
            try {
                is = response.body().byteStream();
                float total = response.body().contentLength();
                //进度以MB为单位
                downloadDialog.setMax((int) (total / 1024 / 1024));
                long sum = 0;

                // The target directory is created when it does not exist yet.
                File fileDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/download");
                if (!fileDirectory.exists()) {
                    fileDirectory.mkdirs();
                }
                file = new File(fileDirectory, "fujiabao.apk");
                fos = new FileOutputStream(file);

                // The body is copied in 2048-byte chunks, and progress is updated after each
                // write.
                while ((len = is.read(buf)) != -1) {
                    sum += len;
                    fos.write(buf, 0, len);
                    downloadDialog.setProgress((int) (sum / 1024 / 1024));
                }
                // Dismissing the dialog fires the listener set in showDownloadAppDialog, which
                // checks the file and then installs it. When an exception is thrown before this
                // line, showDownloadFailed dismisses it instead.
                this.file = file;
                downloadDialog.dismiss();
                fos.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.e("downloadFile7::", e.toString());
                // Clearing the local makes the method return null, and showDownloadFailed also
                // clears the field so the dismiss listener skips installing.
                file = null;
                showDownloadFailed();
            } catch (IOException e) {
                Log.e("downloadFile8::", e.toString());
                e.printStackTrace();
                file = null;
                showDownloadFailed();
            } finally {
                // Each stream is closed in its own try, so a failure closing the input does not
                // keep the output from closing.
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

            // downloadFile stores this return value in the field as well. On success that is the
            // same file already assigned before the dismiss.
            return file;
        }

        /**
         * The field is cleared before the dismiss because dismissing runs the install listener.
         * With file null, that listener returns without installing.
         */
        private void showDownloadFailed() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TaoBiWithdrawActivity.this.file = null;
                    downloadDialog.dismiss();
                    Toast.makeText(TaoBiWithdrawActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                }
            });
        }


        /**
         * 显示下载框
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
                    if (file != null) {
                        if (!isSameSignedPackage(file)) {
                            file.delete();
                            file = null;
                            Toast.makeText(TaoBiWithdrawActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        FileProvider7.setIntentDataAndType(TaoBiWithdrawActivity.this,
                                intent,
                                "application/vnd.android.package-archive", file, true);
                        startActivity(intent);
                    }
                }
            });
            // The max stays 0 until saveFile sets it from the content length, and the number
            // format shows both counts in MB.
            downloadDialog.setProgress(0);
            downloadDialog.setMax(0);
            downloadDialog.setProgressNumberFormat("%1d MB/%2d MB");
        }

        /**
         * 安装包须与当前应用包名相同且签名一致
         */
        private boolean isSameSignedPackage(File apk) {
            try {
                PackageManager pm = getPackageManager();
                PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
                PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
                return archive != null && getPackageName().equals(archive.packageName)
                        && archive.signatures != null && archive.signatures.length > 0
                        && installed.signatures != null
                        && Arrays.equals(archive.signatures, installed.signatures);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

    /**
     * 获取商城默认的支付密码
     */
    private void getDefaultPayPwd() {
        map.clear();
        map.put("uid",uid);

        String url = "https://app.shop.example/ymapi/Public/yimei/?service=Other.GetDefaultPayPwd";
        final Dialog dialog = MyDialogUtils.createLoadingDialog(TaoBiWithdrawActivity.this, "正在加载...");
        OKHttp3Util.postAsyn(url, map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG,"请求失败:"+e.toString());
                MyUtils.showToast(TaoBiWithdrawActivity.this,"网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG,"请求成功，-->"+response.toString());
                if (response.getCode() == 1){
                    String msg = "";
                    try {
                        String infoData = response.getInfoData();
                        msg = GsonUtil.GsonToBean(infoData, String.class);
                        showInputPwdDialog(msg);
                    }catch (Exception e){
                        showInputPwdDialog(msg);
                    }
                }
            }
        });
    }

    /**
     * Builds a full-width bottom dialog that cannot be closed by tapping outside and submits as
     * soon as six characters are entered. The keyboard is shown 500 ms later from a Timer thread,
     * after show has run, and each dismissal hides it again 500 ms later.
     */
    private  void showInputPwdDialog(String infoData) {
        final Dialog dialog = new Dialog(this,R.style.My_dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_pwd_input, null);
        final PasswordInputView inputPwd =  (PasswordInputView) v.findViewById(R.id.dialog_input);
        final ImageView ivBack = v.findViewById(R.id.iv_back);

        TextView tvMsg = v.findViewById(R.id.tv2);
        // An empty or null message hides the message view instead of showing blank text.
        if (TextUtils.isEmpty(infoData) || infoData == null){
            tvMsg.setVisibility(View.GONE);
        }else {
            tvMsg.setText(infoData);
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
                // Fires at exactly six characters. Deleting one and typing again reaches six again
                // and submits once more.
                if(s.toString().length()==6){
                    postWithdraw(dialog,inputPwd.getText().toString());
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  dialog.dismiss();
            }
        });
        //弹出输入框
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each timer cancels itself inside its own task, so its thread ends after the
                // single run.
                timer.cancel();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputPwd, 0);
            }
        }, 500);


        // 将布局设置给Dialog
        dialog.setContentView(v);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置窗口动画
        dialogWindow.setWindowAnimations(R.style.dialog_anim);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        //获得窗口属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口高度为包裹内容
        lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置窗口宽度为充满全屏
        lp.width = display.getWidth();
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        //设置点击外围不消失
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();//显示对话框

        // The listener is attached after show and applies to every later dismissal, whether from
        // the back arrow or after the request.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                }, 500);

            }
        });
    }

    /**
     * 提现申请
     * @param pwdDialog 支付密码输入框，请求结束后关闭
     * @param pwd 支付密码
     */
    private void postWithdraw(final Dialog pwdDialog, String pwd) {
        map.clear();
        map.put("uid",uid);
        map.put("bank_name",et_bank_name.getText().toString().trim());
        map.put("bank_code",item_bank_code);
        map.put("type",txType);
        map.put("pay_pwd",pwd);
        map.put("account_number",et_account_number.getText().toString().trim());
        map.put("realname",et_realname.getText().toString().trim());
        map.put("cash",et_cash.getText().toString().trim());

        String url = "https://app.shop.example/ymapi/Public/yimei/?service=Adv.PostCoinWithdraw";
        final Dialog dialog = MyDialogUtils.createLoadingDialog(TaoBiWithdrawActivity.this, "正在加载...");
        OKHttp3Util.postAsyn(url, map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                pwdDialog.dismiss();
                KLog.e(TAG,"请求失败:"+e.toString());
                MyUtils.showToast(TaoBiWithdrawActivity.this,"网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                pwdDialog.dismiss();
                KLog.e(TAG,"请求成功，-->"+response.toString());
                if (response.getCode() == 1){
                    MyUtils.showToast(TaoBiWithdrawActivity.this,response.getMsg());

                    // RESULT_OK tells the launching activity the withdrawal was accepted before
                    // this screen closes.
                    setResult(RESULT_OK);
                    finish();
                }else {
                    MyUtils.showToast(TaoBiWithdrawActivity.this,response.getMsg());
                }
            }
        });
    }

    /**
     * Feeds the bank popup by reading bank_code live, so it always shows the list from the latest
     * bind-info response. getItem and getItemId return fixed values, which is why the click
     * handler indexes bank_code itself.
     */
    class WithDrawBankAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return bank_code.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder ;
            // Row views are reused through a holder stored in the view tag, so only new rows are
            // inflated and looked up.
            if (convertView == null){
                convertView = LayoutInflater.from(TaoBiWithdrawActivity.this).inflate(R.layout.item_withdraw_bank,viewGroup,false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.item_bank_name.setText(bank_code.get(i).getName());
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
}
