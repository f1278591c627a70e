/*
 * Shows a course-purchase screen where the user picks one of three teacher tiers, one of four
 * lesson-hour packages and a payment channel, then pays through BCPay. getData fetches package
 * prices for the stored grade and current tier and rebuilds classprices. The two adapters draw
 * tiers and packages from lists and selection indexes held by the activity, and a tier tap fetches
 * prices again. The pay button calls getOrderNum, which asks the business server for an order,
 * then passes the returned order id, title and amount to BCPay over WeChat or Alipay, depending on
 * isWeiXin. bcCallback turns the payment result into a toast and closes the screen on success.
 */
package com.melrora.app.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.beecloud.BCPay;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.Response;
import com.melrora.app.R;
import com.melrora.app.base.BaseActivity;
import com.melrora.app.bean.ClassTaoCanBean;
import com.melrora.app.bean.GetOrderNumBean;
import com.melrora.app.databinding.ActivityPayclassBinding;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PayClassActivity extends BaseActivity<ActivityPayclassBinding> {

    /**
     * Tier rows built once in initView from the two label arrays; HierarchyAdapter binds from this
     * list by position.
     */
    private ArrayList<Hierarchy> hierarchys = new ArrayList<>();
    /**
     * Four packages rebuilt by each successful price request, in the order 100, 50, 30 and 1
     * hours; empty until the first reply arrives.
     */
    private ArrayList<Classprice> classprices = new ArrayList<>();
    private KeChengAdapter keshi_adapter;

    /**
     * hierarchy_title and hierarchy_des are read in parallel by index in initView, so both arrays
     * must keep the same length.
     */
    private String[] hierarchy_title = new String[]{"优秀", "高级", "特级"};
    private String[] hierarchy_des = new String[]{"精选新锐教师", "多数家长首选", "五星金牌特选"};
    /**
     * Zero-based tier position; the server receives it plus one, so index 0 goes out as tier 1.
     */
    private int select_index = 0;
    /**
     * Chosen channel, true for WeChat; changeSelect only swaps icons, while getOrderNum reads this
     * flag to pick the channel.
     */
    private boolean isWeiXin = true;
    /**
     * Index into classprices of the chosen package; starting at 0 picks the 100-hour package. It
     * stays in range across tier changes because every refill has four entries.
     */
    private int keshi_select_index = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payclass);
        // getData's success callback calls keshi_adapter.notifyDataSetChanged, and keshi_adapter
        // is created in initView.
        getData();
        initView();
        initEvent();
        showContentView();
        /******************************
         * 在支付之前首选注册APP信息
         ********************************/
        String initError = BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");      //微信支付注册
        if (initError != null) {
            Toast.makeText(this, "微信初始化失败：" + initError, Toast.LENGTH_LONG).show();
        }
    }

    private void initEvent() {
        bindingView.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });;
        // Three-column tier grid, one cell per entry in hierarchys.
        HierarchyAdapter hierarchyAdapter = new HierarchyAdapter();
        bindingView.rvHierarchy.setLayoutManager(new GridLayoutManager(this,3));
        bindingView.rvHierarchy.setAdapter(hierarchyAdapter);

        bindingView.tvWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isWeiXin = true;
                changeSelect(isWeiXin);
            }
        });

        bindingView.tvAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isWeiXin = false;
                changeSelect(isWeiXin);
            }
        });

        // Paying takes two steps: an order is requested from the server first, and only its reply
        // starts the BCPay request.
        bindingView.tvPaynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOrderNum();
            }
        });
    }


    /**
     * Sends grade, tier, total hours and package price to the charge endpoint as query parameters.
     * On success it builds BCPay PayParams from the order id, title and amount in the reply.
     */
    private void getOrderNum() {
        SPUtils spUtils = SPUtils.getInstance("userinfor");
        String grade = spUtils.getString("gradle", "");
        // Until the price request has filled the packages there is nothing to order.
        if (classprices.isEmpty()) {
            return;
        }
        /**
         *  从业务服务器获取订单信息后发起支付
         */
        OkGoUtils.getinstance(this).getWithDialog(HttpUtil.KeCheng.kecheng_charge + "?grade=" + grade + "&rank=" + (select_index + 1)
                + "&hours=" + (classprices.get(keshi_select_index).classnum + classprices.get(keshi_select_index).zengsongclassnum) + "&money=" + classprices.get(keshi_select_index).price + "&from=android", this, GetOrderNumBean.class, new StringRequestCallBack<GetOrderNumBean>() {
            @Override
            public void onSuccess(GetOrderNumBean getOrderNumBean, Response response) {
                super.onSuccess(getOrderNumBean, response);
                final String BILL_NUM = getOrderNumBean.getOrder_id();
                // Integer.parseInt throws NumberFormatException unless money is a plain
                // whole-number string; PayParams takes billTotalFee as an int.
                final int BILL_PRICE = Integer.parseInt(getOrderNumBean.getMoney());
                // Both branches report through the same bcCallback; only the WeChat branch first
                // checks for an installed client that supports payment.
                if (isWeiXin) {
                    //判断是否安装微信且支持微信支付
                    if (BCPay.isWXAppInstalledAndSupported() &&
                            BCPay.isWXPaySupported()) {
                        // 设置BCPayParams支付相关参数
                        BCPay.PayParams payParams = new BCPay.PayParams();
                        payParams.channelType = BCReqParams.BCChannelTypes.WX_APP; //微信APP支付
                        payParams.billTitle = getOrderNumBean.getOrdername(); //商品描述
                        payParams.billTotalFee = BILL_PRICE; //支付金额
                        payParams.billNum = BILL_NUM; //订单号
                        payParams.optional = null; //扩展参数(可以null)

                        // 启动微信支付
                        BCPay.getInstance(PayClassActivity.this).reqPaymentAsync(payParams, bcCallback);
                    } else {
                        // No payment request is made on this path, so bcCallback is not called.
                        Toast.makeText(PayClassActivity.this, "您尚未安装微信或者安装的微信版本不支持", Toast.LENGTH_LONG).show();
                    }
                } else {
                    //支付宝支付
                    Map<String, String> optional = new HashMap<>();
                    BCPay.PayParams payParams = new BCPay.PayParams();
                    ///////设置BCPayParams属性///////////
                    payParams.channelType = BCReqParams.BCChannelTypes.ALI_APP;
                    payParams.billTitle = getOrderNumBean.getOrdername();
                    payParams.billTotalFee = BILL_PRICE;
                    payParams.billNum = BILL_NUM;
                    payParams.optional = optional;

                    ///////////////////////////////
                    // 发起支付请求
                    BCPay.getInstance(PayClassActivity.this).reqPaymentAsync(payParams, bcCallback);
                }
            }

            // Failures are left to the base callback, and no payment is started.
            @Override
            public void onError(Response response, String message) {
                super.onError(response, message);
            }
        });

    }

    /**
     * 支付结果回调
     */
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(BCResult bcResult) {
            // The cast relies on BCPay handing a BCPayResult to this callback.
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            String result = bcPayResult.getResult();
            final String toastMsg;
            //根据支付结果状态生成提示，成功时关闭页面
            if (result.equals("SUCCESS")) {
                toastMsg = "用户支付成功";
                // Toast and finish are posted with runOnUiThread so they run on the UI thread,
                // whatever thread done is called on.
                PayClassActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(toastMsg);
                        finish();
                    }
                });
            } else if (result.equals("CANCEL")) {
                toastMsg = "用户取消支付";
            } else if (result.equals("FAIL")) {
                String errMsg = bcPayResult.getErrMsg();
                String detailInfo = bcPayResult.getDetailInfo();
                Integer errCode = bcPayResult.getErrCode();
                // Joins a fixed prefix, the error code, the message and the detail, separated by "
                // # ".
                String failMsg = "支付失败,"
                        + " 原因: "
                        + errCode
                        + " # "
                        + errMsg
                        + " # "
                        + detailInfo;
                // For the Alipay parameter case, the composed message is replaced by a fixed
                // explanation.
                if (errMsg.equals("PAY_FACTOR_NOT_SET") && detailInfo
                        .startsWith("支付宝参数")) {
                    failMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                }
                toastMsg = failMsg;
            } else if (result.equals("UNKNOWN")) {
                toastMsg = "订单状态未知";
            } else {
                toastMsg = "invalid return";
            }
            // This final post runs for every branch, SUCCESS included, after the runnable that
            // finishes the page.
            PayClassActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(toastMsg);
                }
            });
        }
    };


    /**
     * Fills hierarchys from the label arrays with ids 1 to 3, the same position-plus-one numbering
     * sent to the server, then attaches the two-column package grid.
     */
    private void initView() {
        for (int i = 0; i < hierarchy_title.length; i++) {
            Hierarchy hierarchy = new Hierarchy();
            hierarchy.id = i + 1;
            hierarchy.hierarchy = hierarchy_title[i];
            hierarchy.hierarchydes = hierarchy_des[i];
            hierarchys.add(hierarchy);
        }

        keshi_adapter = new KeChengAdapter();
        GridLayoutManager g1 = new GridLayoutManager(PayClassActivity.this, 2);
        bindingView.rvKeshiList.setLayoutManager(g1);
        bindingView.rvKeshiList.setAdapter(keshi_adapter);

    }

    /**
     * Posts grade and hierarchyid (select_index + 1) to the package endpoint; on success it shows
     * the grade and replaces classprices with four packages carrying the server prices.
     */
    private void getData() {
        SPUtils spUtils = SPUtils.getInstance("userinfor");
        // Reads the same preference file and key as getOrderNum, with an empty string when the
        // value is unset.
        String grade = spUtils.getString("gradle", "");
        Map<String, String> map = new HashMap<>();
        map.put("grade",grade);
        map.put("hierarchyid",(select_index + 1) + "");
        OkGoUtils.getinstance(this).postWithDialog(HttpUtil.KeCheng.kecheng_taocan, this, ClassTaoCanBean.class, map, new StringRequestCallBack<ClassTaoCanBean>() {
            @Override
            public void onSuccess(ClassTaoCanBean classTaoCanBean, Response response) {
                super.onSuccess(classTaoCanBean, response);
                bindingView.tvGrade.setText(classTaoCanBean.getGrade());
                String price1 = classTaoCanBean.getOne();
                String price30 = classTaoCanBean.getThirty();
                String price50 = classTaoCanBean.getFifty();
                String price100 = classTaoCanBean.getOnehundred();
                // Clearing first leaves exactly four entries after each refetch, which keeps
                // keshi_select_index in range.
                classprices.clear();
                // Only the prices come from the server; the hours are fixed here as 100+12, 50+5,
                // 30+2 and 1+0.
                classprices.add(new Classprice(price100, 100, 12));
                classprices.add(new Classprice(price50, 50, 5));
                classprices.add(new Classprice(price30, 30, 2));
                classprices.add(new Classprice(price1, 1, 0));
                keshi_adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, String message) {
                super.onError(response, message);
            }
        });
    }

    /**
     * Package grid that highlights the entry at keshi_select_index and moves the highlight on tap.
     */
    class KeChengAdapter extends RecyclerView.Adapter<KeChengAdapter.ViewHold> {
        @NonNull
        @Override
        public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHold(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kecheng_price, null));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHold holder, final int position) {
            // For the first entry, this shows 100 hours, 12 free hours and the server price, each
            // with its unit text appended.
            holder.keshi.setText(classprices.get(position).classnum + "课时");
            holder.zskeshi.setText("+送" + classprices.get(position).zengsongclassnum + "课时");
            holder.price.setText(classprices.get(position).price + "元");

            if (keshi_select_index == position) {
                holder.keshi.setTextColor(Color.WHITE);
                holder.zskeshi.setTextColor(Color.WHITE);
                holder.price.setTextColor(Color.WHITE);
                holder.ll_bg.setBackgroundResource(R.drawable.hierarchy_select);
            } else {
                holder.keshi.setTextColor(Color.parseColor("#FF333333"));
                holder.zskeshi.setTextColor(Color.parseColor("#FF1ABC57"));
                holder.price.setTextColor(Color.parseColor("#FF666666"));
                holder.ll_bg.setBackgroundResource(R.drawable.hierarchy_unselect);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // notifyDataSetChanged rebinds every cell, so the old highlight clears and the
                    // new one appears; position is the value captured at bind time.
                    keshi_select_index = position;
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            return classprices.size();
        }


        /**
         * Looks up the three text views and the background layout once per inflated cell.
         */
        public class ViewHold extends RecyclerView.ViewHolder {

            TextView keshi;
            TextView zskeshi;
            TextView price;

            LinearLayout ll_bg;

            public ViewHold(@NonNull View itemView) {
                super(itemView);
                keshi = itemView.findViewById(R.id.tv_ks);
                zskeshi = itemView.findViewById(R.id.tv_zsks);
                price = itemView.findViewById(R.id.tv_price);
                ll_bg = itemView.findViewById(R.id.ll_bg);
            }
        }
    }

    /**
     * Moves the end-side check mark between the two payment rows; the start icons are the same in
     * both branches.
     */
    private void changeSelect(boolean isWeiXin) {
        if (isWeiXin) {
            bindingView.tvWeixin.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.weixinpay),
                    null, getResources().getDrawable(R.mipmap.xuanzhong), null);
            bindingView.tvAlipay.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.zhifubao),
                    null, getResources().getDrawable(R.mipmap.weixuanzhong), null);
        } else {
            bindingView.tvWeixin.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.weixinpay),
                    null, getResources().getDrawable(R.mipmap.weixuanzhong), null);
            bindingView.tvAlipay.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.zhifubao),
                    null, getResources().getDrawable(R.mipmap.xuanzhong), null);
        }
    }

    /**
     * Tier grid; a tap both refetches prices and moves the highlight.
     */
    class HierarchyAdapter extends RecyclerView.Adapter<HierarchyAdapter.ViewHold> {
        @NonNull
        @Override
        public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHold(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hierarchy_top, null));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHold holder, final int position) {
            if (select_index == position) {
                holder.ll_bg.setBackground(getResources().getDrawable(R.drawable.hierarchy_select));
                holder.title.setTextColor(Color.WHITE);
                holder.des.setTextColor(Color.WHITE);
            } else {
                holder.ll_bg.setBackground(getResources().getDrawable(R.drawable.hierarchy_unselect));
                holder.title.setTextColor(Color.parseColor("#ff000000"));
                holder.des.setTextColor(Color.parseColor("#ff2be592"));
            }

            Hierarchy hierarchy = hierarchys.get(position);
            holder.title.setText(hierarchy.hierarchy);
            holder.des.setText(hierarchy.hierarchydes);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order matters: getData builds its request from select_index, so the index
                    // must be updated first.
                    select_index = position;
                    getData();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return hierarchys.size();
        }


        public class ViewHold extends RecyclerView.ViewHolder {
            TextView title;
            TextView des;
            LinearLayout ll_bg;

            public ViewHold(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_title);
                des = itemView.findViewById(R.id.tv_des);
                ll_bg = itemView.findViewById(R.id.ll_bg);
            }
        }
    }

    /**
     * One tier cell: a numeric id, a title and a description.
     */
    class Hierarchy {
        int id;
        String hierarchy;
        String hierarchydes;
    }

    /**
     * One package: a price string from the server, the bought hours and the free hours.
     */
    class Classprice {
        public String price;
        public int classnum;
        public int zengsongclassnum;

        public Classprice(String price, int classnum, int zengsongclassnum) {
            this.price = price;
            this.classnum = classnum;
            this.zengsongclassnum = zengsongclassnum;
        }
    }
}
