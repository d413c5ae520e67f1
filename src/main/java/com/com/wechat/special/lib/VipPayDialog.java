/*
 * Builds and shows a VIP purchase popup. show loads the current VipStatus, inflates the layout,
 * registers this object as click listener on the pay-method and reward views, fills them from that
 * status and wraps the view in a DialogBuilder popup. A pay-method tap only records payType; a
 * reward tap calls pay, which combines that choice with the order's paytype into a Bundle and
 * starts PayActivity. When not embedded, a Handler re-polls VipStatus every two seconds and
 * removes the tagged view from the host window once the status leaves 0 and 2. pay and closeDialog
 * need show first, since popup and orderInfo are only set there.
 */
package com.com.wechat.special.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.welnovo.lib.FileUtils;
import com.solrolor.lib.DataCache;
import com.solrolor.lib.bean.GetVerificationCodeResponse;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.pay.PayActivity;

import java.util.List;

import unnamed.ApiConfig;
import unnamed.AppContext;
import unnamed.ResourceIds;
import unnamed.StringUtil;

public class VipPayDialog implements View.OnClickListener{
    private boolean cancelable = false;
    /**
     * True unless the three-argument constructor sets it false; when false, show sets the title
     * text and starts status polling.
     */
    private boolean embedded = true;
    private View.OnClickListener listener = null;
    private int titleColor;
    private double cornerRadius = DialogConstants.DEFAULT_RADIUS;
    private double margin = DialogConstants.DEFAULT_MARGIN;
    private boolean dimmed = true;
    /**
     * Doubled and converted to pixels in adjustLayout, so 44 gives 88 dp there.
     */
    private int itemHeightDp = 44;
    private float widthRatio = 0.75F;
    /**
     * Pay-method choice made in this dialog: 0 after show or a wechat_btn tap, 1 after an
     * alipay_btn tap; pay translates it using the order's paytype.
     */
    private int payType = 0;
    private Context context;
    /**
     * Created with the no-argument Handler constructor, so it posts to the Looper of the thread
     * that constructs this dialog; the polling runnable in show runs there.
     */
    Handler handler = new Handler();
    private DisplayMetrics metrics = new DisplayMetrics();
    private DialogBuilder popup;
    private View wechatLayout,alipayLayout;
    private View dialogView;
    private LinearLayout vipTitleEx;
    private LinearLayout vipLayout;
    private Button vipTitle;
    private ImageView wechatBtn;
    private ImageView wechatImg;
    private TextView wechatTxt;
    private ImageView alipayBtn;
    private ImageView alipayImg;
    private TextView alipayTxt;
    private TextView rewardOne;
    private TextView rewardTwo;
    private TextView rewardThree;
    /**
     * Context the popup is attached to; the polling runnable casts it to Activity, so a
     * non-Activity host makes every poll throw, get caught and re-post.
     */
    private Context hostContext;
    /**
     * Loaded once per show; supplies both the order paytype and the reward list read by
     * updateViewsByMode, bindRewardButtons and pay.
     */
    private VipStatus orderInfo;

    /**
     * Uses context as the host too. Color.parseColor throws IllegalArgumentException if the
     * decoded string is not a color it recognises, so construction fails then.
     */
    public VipPayDialog(Context context){
        this.titleColor = Color.parseColor(StringUtil.decode(""));
        this.context = context;
        this.hostContext = context;
    }

    public VipPayDialog(Context context, Context hostContext,boolean embedded){
        this.titleColor = Color.parseColor(StringUtil.decode(""));
        this.context = context;
        this.hostContext = hostContext;
        this.embedded = embedded;
    }

    public VipPayDialog(Context context, Context hostContext){
        this.titleColor = Color.parseColor(GetVerificationCodeResponse.decode(""));
        this.context = context;
        this.hostContext = hostContext;
    }

    @SuppressLint("NewApi")
    private void applyDrawables(){
        wechatBtn.setImageDrawable(FileUtils.loadAssetDrawable(context,GetVerificationCodeResponse.decode("")));
        alipayBtn.setImageDrawable(FileUtils.loadAssetDrawable(context,StringUtil.decode("")));

        rewardOne.setBackground(BoxDrawables.createThinStrokeBox());
        rewardTwo.setBackground(BoxDrawables.createThinStrokeBox());
        rewardThree.setBackground(BoxDrawables.createThinOutlineBox());
    }

    /**
     * Shows only wechatLayout for order paytype 1 or 2 and both layouts for 3 or 4, setting their
     * image and text; any other paytype leaves the inflated visibilities untouched. The local
     * payType read here is the order's value and hides the field of the same name.
     */
    private void updateViewsByMode(){
        int payType = orderInfo.getPaytype();

        if(payType == 1){
            wechatLayout.setVisibility(View.VISIBLE);
            alipayLayout.setVisibility(View.GONE);
            wechatImg.setImageDrawable(FileUtils.loadAssetDrawable(context,StringUtil.decode("")));
            wechatTxt.setText(GetVerificationCodeResponse.decode(""));
        }else if(payType == 2){
            wechatLayout.setVisibility(View.VISIBLE);
            alipayLayout.setVisibility(View.GONE);
            wechatImg.setImageDrawable(FileUtils.loadAssetDrawable(context,StringUtil.decode("")));
            wechatTxt.setText(GetVerificationCodeResponse.decode(""));
        }else if(payType == 3){
            wechatLayout.setVisibility(View.VISIBLE);
            alipayLayout.setVisibility(View.VISIBLE);
            wechatImg.setImageDrawable(FileUtils.loadAssetDrawable(context,StringUtil.decode("")));
            wechatTxt.setText(GetVerificationCodeResponse.decode(""));
            alipayImg.setImageDrawable(FileUtils.loadAssetDrawable(context,StringUtil.decode("")));
            alipayTxt.setText(GetVerificationCodeResponse.decode(""));
        }else if(payType == 4){
            wechatLayout.setVisibility(View.VISIBLE);
            alipayLayout.setVisibility(View.VISIBLE);
            wechatImg.setImageDrawable(FileUtils.loadAssetDrawable(context,StringUtil.decode("")));
            wechatTxt.setText(GetVerificationCodeResponse.decode(""));
            alipayImg.setImageDrawable(FileUtils.loadAssetDrawable(context,StringUtil.decode("")));
            alipayTxt.setText(GetVerificationCodeResponse.decode(""));
        }
    }

    private void adjustLayout(){
        // Fills the shared metrics field from the default display before vipLayout is set to wrap
        // its content height; it runs only after show has found vipLayout.
        WindowManager wm = (WindowManager)context.getSystemService(StringUtil.decode(""));
        wm.getDefaultDisplay().getMetrics(metrics);
        int w = metrics.widthPixels;
        int h = DensityUtil.dpToPx(context, 2 * itemHeightDp);

        vipLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void bindRewardButtons(){
        // All three start hidden so that a list shorter than before leaves no stale button; an
        // empty list shows none.
        rewardOne.setVisibility(View.GONE);
        rewardTwo.setVisibility(View.GONE);
        rewardThree.setVisibility(View.GONE);

        List<OrderInfoResponse.PayinfoBean> payinfos = orderInfo.getPayInfoList();
        if(payinfos.size() > 0) {
            for (int i=0;i<payinfos.size();i++) {
                OrderInfoResponse.PayinfoBean payinfo = payinfos.get(i);

                // Caps the buttons at three: with five entries, indices 0 to 2 fill rewardOne to
                // rewardThree and the loop stops at index 3. Since only visible buttons can be
                // tapped, taps reach pay only with modes that have an entry.
                if(i > 2){
                    break;
                }

                if(i==0) {
                    rewardOne.setVisibility(View.VISIBLE);
                    rewardOne.setText(payinfo.getName());
                }
                if(i==1) {
                    rewardTwo.setVisibility(View.VISIBLE);
                    rewardTwo.setText(payinfo.getName());
                }
                if(i==2) {
                    rewardThree.setVisibility(View.VISIBLE);
                    rewardThree.setText(payinfo.getName());
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both pay-method taps swap the two button images to mark the selection and only change
        // payType; neither starts a payment.
        if (view.getId() == ResourceIds.id.wechat_btn) {
            wechatBtn.setImageDrawable(FileUtils.loadAssetDrawable(context,GetVerificationCodeResponse.decode("")));
            alipayBtn.setImageDrawable(FileUtils.loadAssetDrawable(context,StringUtil.decode("")));

            payType = 0;
            MobclickAgent.onEvent(context, "");
        }else if (view.getId() == ResourceIds.id.alipay_btn) {
            wechatBtn.setImageDrawable(FileUtils.loadAssetDrawable(context,GetVerificationCodeResponse.decode("")));
            alipayBtn.setImageDrawable(FileUtils.loadAssetDrawable(context,StringUtil.decode("")));

            payType = 1;
            MobclickAgent.onEvent(context, "");
        }else if (view.getId() == ResourceIds.id.reward_one) {
            // Reward views map to 1-based modes that pay turns into list indices 0 to 2.
            pay(1);
            MobclickAgent.onEvent(context, "");
        }else if (view.getId() == ResourceIds.id.reward_two) {
            pay(2);
            MobclickAgent.onEvent(context, "");
        }else if (view.getId() == ResourceIds.id.reward_three) {
            pay(3);
            MobclickAgent.onEvent(context, "");
        }else if (view.getId() == ResourceIds.id.tv_hyxy) {
            // Returns without opening the page under the same package-name match for which show
            // hides llHyxy.
            if(context.getPackageName().equals(GetVerificationCodeResponse.decode(""))) return;

            String webUrl;
            if(ApiConfig.forceUpdate){
                webUrl = "";
            }else {
                webUrl = "";
            }
            WebViewActivity.start(context, StringUtil.decode(""),webUrl);
        }
    }

    public void closeDialog()
    {
        // Needs show to have run, since popup is only assigned there.
        popup.dismiss(DialogConstants.DEFAULT_REASON);
    }

    /**
     * Starts the payment for the reward item at the given 1-based position (1..3).
     */
    public void pay(int mode){
        // Modes outside 1..3 are ignored; mode 2, for example, reads entry 1 of the order's reward
        // list.
        if(mode < 1 || mode > 3){
            return;
        }

        OrderInfoResponse.PayinfoBean payinfo = orderInfo.getPayInfoList().get(mode - 1);

        Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), PayActivity.class);
        Bundle bundle = new Bundle();
        int paytype = orderInfo.getPaytype();
        // The Bundle value depends on the order's paytype: for 1 or 4 the local choice is inverted
        // (payType 0 stores 1, payType 1 stores 0); for 2 or 3 it is stored unchanged; any other
        // paytype returns before the popup is dismissed or any activity started.
        if (paytype == 1 || paytype == 4) {
            if (payType == 0) {
                bundle.putInt(GetVerificationCodeResponse.decode(""), 1);
            } else {
                bundle.putInt(StringUtil.decode(""), 0);
            }
        } else if (paytype == 2 || paytype == 3) {
            bundle.putInt(GetVerificationCodeResponse.decode(""), payType);
        } else {
            return;
        }
        bundle.putInt("", payinfo.getType());
        bundle.putString(StringUtil.decode(""), payinfo.getPrice());
        bundle.putString("", payinfo.getName());
        // Records whether this dialog was built with an Activity context.
        if (context instanceof Activity) {
            bundle.putBoolean(GetVerificationCodeResponse.decode(""), true);
        } else {
            bundle.putBoolean(StringUtil.decode(""), false);
        }
        intent.putExtras(bundle);
        // The tagged popup is dismissed before PayActivity starts, and FLAG_ACTIVITY_NEW_TASK is
        // added to the intent that the current activity launches.
        popup.dismissByTag("");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().getCurrentActivity().startActivity(intent);
    }

    public void show(int animationStyle){
        // Status is read first because updateViewsByMode, bindRewardButtons and pay all depend on
        // it.
        orderInfo = new VipStatus(AppContext.getInstance().getCurrentActivity());

        // Inflated without a parent, then each child view is looked up once and kept in a field
        // for later calls.
        dialogView = LayoutInflater.from(context).inflate(ResourceIds.layout.vip_dialog_layout, null);
        vipTitleEx = (LinearLayout) dialogView.findViewById(ResourceIds.id.vip_title_ex);
        vipLayout = (LinearLayout) dialogView.findViewById(ResourceIds.id.vip_layout);
        vipTitle = (Button) dialogView.findViewById(ResourceIds.id.vip_title);
        wechatBtn = (ImageView) dialogView.findViewById(ResourceIds.id.wechat_btn);
        wechatBtn.setOnClickListener(this);
        wechatImg = (ImageView) dialogView.findViewById(ResourceIds.id.wechat_img);
        wechatTxt = (TextView) dialogView.findViewById(ResourceIds.id.wechat_txt);
        wechatLayout = dialogView.findViewById(ResourceIds.id.wechat_layout);
        alipayBtn = (ImageView) dialogView.findViewById(ResourceIds.id.alipay_btn);
        alipayBtn.setOnClickListener(this);
        alipayImg = (ImageView) dialogView.findViewById(ResourceIds.id.alipay_img);
        alipayTxt = (TextView) dialogView.findViewById(ResourceIds.id.alipay_txt);
        alipayLayout = dialogView.findViewById(ResourceIds.id.alipay_layout);
        rewardOne = (TextView) dialogView.findViewById(ResourceIds.id.reward_one);
        rewardOne.setOnClickListener(this);
        rewardTwo = (TextView) dialogView.findViewById(ResourceIds.id.reward_two);
        rewardTwo.setOnClickListener(this);
        rewardThree = (TextView) dialogView.findViewById(ResourceIds.id.reward_three);
        rewardThree.setOnClickListener(this);

        TextView tvHyxy = (TextView) dialogView.findViewById(ResourceIds.id.tv_hyxy);
        LinearLayout llHyxy = (LinearLayout) dialogView.findViewById(ResourceIds.id.ll_hyxy);
        tvHyxy.setOnClickListener(this);
        tvHyxy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvHyxy.getPaint().setAntiAlias(true);
        if(context.getPackageName().equals(GetVerificationCodeResponse.decode(""))){
            llHyxy.setVisibility(View.GONE);
        }
        // Resets the pay-method choice on every show so it agrees with the starting images
        // applyDrawables sets; the three fill-in calls need the views found above and orderInfo.
        payType = 0;
        applyDrawables();
        updateViewsByMode();
        bindRewardButtons();


        // Only non-embedded dialogs adjust the title: with forceUpdate on and a saved account,
        // vipTitle is swapped for vipTitleEx, whose tap opens an AccountDialog; otherwise vipTitle
        // gets one of two texts.
        if (!embedded) {
            if (ApiConfig.forceUpdate) {
                if (DataCache.loadAccount(context) != null) {
                    vipTitle.setVisibility(View.GONE);
                    vipTitleEx.setVisibility(View.VISIBLE);
                    vipTitleEx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AccountDialog dialog = new AccountDialog(context, hostContext);
                            dialog.show(DialogConstants.DIALOG_CODE_13);
                        }
                    });
                } else {
                    vipTitle.setText(StringUtil.decode(""));
                }
            } else {
                vipTitle.setText(GetVerificationCodeResponse.decode(""));
            }
        }

        // Each field feeds the builder: cancelable to setTransparent, embedded to setCloseable,
        // dimmed to setCancelable and titleColor to the background.
        popup = DialogBuilder.create(hostContext).setTransparent(cancelable)
                .setCloseable(embedded)
                .setBackgroundColor(titleColor)
                .setCloseListener(listener)
                .setCancelable(dimmed)
                .setTag("")
                .setContentView(dialogView);

        adjustLayout();
        popup.show(animationStyle, cornerRadius, margin);

        if(!embedded){
            // Polls the VIP status and removes the tagged view from the host window once it changes.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try{
                        VipStatus vipStatus = new VipStatus(AppContext.getInstance().getCurrentActivity());
                        int statusCode = vipStatus.getStatusCode();
                        Activity activity = (Activity)hostContext;

                        // Status codes 0 and 2 leave the popup in place; any other code removes
                        // the tagged view from the decor view and returns, which ends polling.
                        // Example: code 1 on the first poll, 2000 ms after show, removes the view
                        // and nothing is re-posted.
                        if(statusCode == 0 || statusCode == 2){

                        }else {
                            ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
                            final View view = viewGroup.findViewWithTag("");
                            // If no view carries the tag, or any step throws, control falls
                            // through to re-post.
                            if (view != null) {
                                viewGroup.removeView(view);
                                return;
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // Re-posts itself every 1000 * 2 = 2000 ms until a removal succeeds.
                    handler.postDelayed(this, 1000 * 2);
                }
            };

            handler.postDelayed(runnable,1000 * 2);
        }
    }
}
