/*
 * Shows a modal dialog with up to three confirmation screens and, on the last one, starts a
 * LoginThread with the cached account's uid and token. show inflates the layout, wires the buttons
 * in initViews, builds the ExtendedDialogBuilder, sizes the options area and displays it. Each
 * button click goes to onButtonClicked, which reads the stage field to either restyle the screen
 * and advance, cancel through the ActionListener, or start the login. The Handler field then swaps
 * the buttons for a loading button and, on code 2, calls the ResultCallback and dismisses the
 * dialog.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.com.wechat.special.lib.BoxDrawables;
import com.com.wechat.special.lib.DensityUtil;
import com.com.wechat.special.lib.DialogConstants;
import com.com.wechat.special.lib.ExtendedDialogBuilder;
import com.com.wechat.special.lib.StringDecoder;
import com.multiboxing.lib.utils.TextDecoder;
import com.solrolor.lib.DataCache;
import com.solrolor.lib.LoginThread;
import com.solrolor.lib.StringCipher;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.UpgradeRequest;

public class LogoffDialog {

    //---------- View ----------
    private ExtendedDialogBuilder dialog;
    private View dialogView;
    private LinearLayout optionsLayout;
    TextView btnOk1, btnOk2, btnLoading, tvTitle,tvMessage;
    private Context context;
    private Context dialogContext;//Dialog专用的Context
    /**
     * callback is called only from the Handler on code 2; listener is needed by every cancel path
     * in notifyListenerAndDismiss.
     */
    private final ResultCallback callback;
    private final ActionListener listener;
    /**
     * Advanced by onButtonClicked after stages 0 and 1; it stays at 2 once reached, and initViews
     * resets it to 0 on each show.
     */
    private int stage = 0; //0 1 2


    //---------- Config ----------
    //Dialog
    private boolean cancelable = false;
    /**
     * Passed to setCloseable on the builder.
     */
    private boolean canceledOnTouchOutside = false;
    private View.OnClickListener clickListener = null;
    private int maskColor = Color.parseColor(StringDecoder.decode(""));//遮罩颜色

    //背景
    private double cornerRadius = DialogConstants.DEFAULT_RADIUS;//圆角半径
    private double margin = DialogConstants.DEFAULT_MARGIN;//边距
    /**
     * setTransparent receives the negation, so the default true leads to setTransparent(false).
     */
    private boolean dimBehind = true;//Window后方是否变暗

    //布局
    private int marginDp = 44;//Option界面两侧边距
    /**
     * Divides the available width in adjustOptionsHeight; 0.75 makes the height a third larger
     * than the width.
     */
    private float widthRatio = 0.75F;//widthMeasured : height
    /**
     * Reused and refilled by adjustOptionsHeight on every show.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * context is used for inflating, drawables and the window service; dialogContext only for
     * creating the ExtendedDialogBuilder. Nothing is built until show is called.
     */
    public LogoffDialog(Context context, Context dialogContext, ResultCallback callback, ActionListener listener) {
        this.context = context;
        this.dialogContext = dialogContext;
        this.callback = callback;
        this.listener = listener;
    }

    //交替以0x53和0x0e异或，从末尾开始还原字符串
    public static String decode(Object encoded) {
        // The cast means a non-String argument throws ClassCastException and null throws
        // NullPointerException; an empty string skips the loop and returns an empty string.
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int index = length - 1;
        while (index >= 0) {
            // Example for length 3: index 2 uses 0x53, index 1 uses 0x0e, index 0 uses 0x53 again,
            // so the key for the first char depends on whether the length is odd or even.
            chars[index] = (char) (text.charAt(index) ^ 0x53);
            int next = index - 1;
            // Reached for odd lengths, when the first char was just handled with 0x53.
            if (next < 0) {
                break;
            }
            chars[next] = (char) (text.charAt(next) ^ 0xe);
            index = next - 1;
        }
        return new String(chars);
    }

    public interface ActionListener {
        void onAction(View view);
    }

    public interface ResultCallback {
        void onResult(View view);
    }

    //处理LoginThread发回的消息
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message message) {
            try {
                // Code 0 replaces the two buttons with the loading button, 1 restyles it and makes
                // a click on it dismiss the dialog, 2 reports through callback with a null view
                // and dismisses; other codes are ignored.
                switch (message.what){
                    case 0:
                        btnLoading.setVisibility(View.VISIBLE);
                        btnLoading.setText(TextDecoder.decode(""));
                        btnLoading.setBackground(BoxDrawables.createFramedBox(context));
                        btnLoading.setTextColor(Color.parseColor(StringCipher.decode("")));
                        btnOk1.setVisibility(View.GONE);
                        btnOk2.setVisibility(View.GONE);
                        break;
                    case 1:
                        btnLoading.setText(TextDecoder.decode(""));
                        btnLoading.setBackground(BoxDrawables.createFramedOutlineBox(context));
                        btnLoading.setTextColor(Color.parseColor(StringCipher.decode("")));
                        btnLoading.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss(DialogConstants.DEFAULT_REASON);//点击关闭Dialog
                            }
                        });
                        break;
                    case 2:
                        callback.onResult(null);
                        dialog.dismiss(DialogConstants.DEFAULT_REASON);
                        break;
                    default:break;
                }
            } catch (Exception e) {
                // Any exception, including one from dialog still being null before show, is only
                // printed.
                e.printStackTrace();
            }
        }
    };


    //---------- Initialization ----------

    //自定义Dialog
    public void show(int animationStyle) {
        //View
        dialogView = LayoutInflater.from(context).inflate(ResourceIds.layout.logoff_dialog, null);
        // Kept as a field because adjustOptionsHeight resizes it after the dialog is built.
        optionsLayout = dialogView.findViewById(ResourceIds.id.options_layout);
        //View事件初始化
        initViews();

        //ExtendedDialogBuilder
        dialog = ExtendedDialogBuilder.create(
                dialogContext, ResourceIds.drawable.b_close
        ).setCancelable(
                cancelable
        ).setCloseable(
                canceledOnTouchOutside
        ).setBackgroundColor(
                maskColor
        ).setTransparent(
                !dimBehind//背后是否变暗
        ).setContent(dialogView);

        // Runs after setContent and before show so the new height is in place when the content is
        // displayed.
        adjustOptionsHeight();

        //显示Dialog
        dialog.show(
                animationStyle,
                cornerRadius,
                margin
        );
    }

    //初始化按钮的事件
    private void initViews(){

        //背景
        LinearLayout llBackground = dialogView.findViewById(ResourceIds.id.ll_background);
        llBackground.setBackground(BoxDrawables.createPillBox(context));


        btnLoading = dialogView.findViewById(ResourceIds.id.btn_loading);
        // Hidden until the Handler receives code 0.
        btnLoading.setVisibility(View.GONE);
        btnOk1 = dialogView.findViewById(ResourceIds.id.btn_ok1);
        btnOk2 = dialogView.findViewById(ResourceIds.id.btn_ok2);
        tvTitle = dialogView.findViewById(ResourceIds.id.tv_title);
        tvMessage = dialogView.findViewById(ResourceIds.id.tv_message);

        btnOk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 0 is the first button; onButtonClicked treats it as confirm in stages 0
                // and 2 but as cancel in stage 1.
                onButtonClicked(0,view);//回调，ok
            }
        });

        btnOk2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClicked(1,view);
            }
        });

        tvTitle.getPaint().setFakeBoldText(true);

        // Resets the flow so each show starts at the first screen.
        stage =0;
        btnOk1.setText(UpgradeRequest.decodeString(""));
        btnOk2.setText(StringDecoder.decode(""));
        // Stage 0 styling: outlined box on the first button, thin border on the second; a stage 0
        // click swaps these and a stage 1 click swaps them back.
        btnOk1.setBackground(BoxDrawables.createFramedOutlineBox(context));
        btnOk1.setTextColor(Color.parseColor(UpgradeRequest.decodeString("")));
        btnOk2.setBackground(BoxDrawables.createThinBorderedBox(context));
        btnOk2.setTextColor(Color.parseColor(StringDecoder.decode("")));
        tvTitle.setText(UpgradeRequest.decodeString(""));
        tvMessage.setText(StringDecoder.decode(""));
    }

    private void onButtonClicked(int which, View view) {
        // Trace: the first button in stage 0 moves to stage 1, the second button in stage 1 moves
        // to stage 2, the first button in stage 2 starts the login; every other click goes to
        // notifyListenerAndDismiss.
        switch (stage) {
            case 0:
                if (which != 0) {
                    notifyListenerAndDismiss(view);//点击了取消按钮
                    return;
                }
                tvTitle.setText(StringDecoder.decode(""));
                tvMessage.setText(UpgradeRequest.decodeString(""));
                btnOk1.setText(StringDecoder.decode(""));
                btnOk2.setText(UpgradeRequest.decodeString(""));
                btnOk1.setBackground(BoxDrawables.createThinBorderedBox(context));
                btnOk1.setTextColor(Color.parseColor(StringDecoder.decode("")));
                btnOk2.setBackground(BoxDrawables.createFramedOutlineBox(context));
                btnOk2.setTextColor(Color.parseColor(UpgradeRequest.decodeString("")));
                break;

            case 1:
                if (which == 1) {
                    tvTitle.setText(StringDecoder.decode(""));
                    tvMessage.setText(UpgradeRequest.decodeString(""));
                    btnOk1.setText(StringDecoder.decode(""));
                    btnOk2.setText(UpgradeRequest.decodeString(""));
                    btnOk1.setBackground(BoxDrawables.createFramedOutlineBox(context));
                    btnOk1.setTextColor(Color.parseColor(StringDecoder.decode("")));
                    btnOk2.setBackground(BoxDrawables.createThinBorderedBox(context));
                    btnOk2.setTextColor(Color.parseColor(UpgradeRequest.decodeString("")));
                }else{
                    notifyListenerAndDismiss(view);//点击了取消按钮
                    return;
                }
                break;
            case 2:
                if (which == 0) startLogin(view);
                else notifyListenerAndDismiss(view);//点击了取消按钮
                // Returns without the increment, so the dialog stays in stage 2.
                return;
            default:
                return;
        }
        // Reached only by the two advancing branches; every cancel branch returns before it.
        stage++;
    }

    private void startLogin(View view) {
        // Reads the account through AppContext rather than the dialog's context.
        LoginResponse curLoginInfo = DataCache.loadAccount(AppContext.getInstance().getContext());
        // With no cached account, or one that is not alive, nothing happens and the dialog stays
        // open in stage 2.
        if (curLoginInfo != null && curLoginInfo.isAlive()) {
            // The thread receives handler, whose message codes drive the loading state and the
            // final dismissal.
            new LoginThread(context, handler, curLoginInfo.getUid(), curLoginInfo.getToken()).start();
        }
    }

    //调整Option布局高度
    private void adjustOptionsHeight() {
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // 减去两侧边距
        float widthPx = (displayMetrics.widthPixels - DensityUtil.dpToPx(context, marginDp * 2));
        //利用Option目标宽高比来控制高度
        int height = (int) (widthPx / widthRatio);
        // Example: on a 1080 px wide display, if dpToPx turns the 88 dp of margin into 264 px at
        // density 3, widthPx is 816 and height is 816 / 0.75 = 1088 px.
        optionsLayout.getLayoutParams().height = height;
    }

    //通知后续操作关闭Dialog
    private void notifyListenerAndDismiss(View view) {
        // A listener is required: without one, NullPointerException is thrown and the dialog is
        // not dismissed.
        if (listener != null) {
            listener.onAction(view);
            // Dismissal comes after the listener returns, so an exception from onAction leaves the
            // dialog open.
            dialog.dismiss(DialogConstants.DEFAULT_REASON);
        } else {
            throw new NullPointerException(UpgradeRequest.decodeString(""));
        }
    }
}
