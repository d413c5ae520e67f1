/*
 * Shows an account dialog that has two modes: a summary of the signed-in account with menu rows,
 * or a login form that asks for a verification code. Calling show() inflates the layout, then runs
 * findViews, refresh and bindClickListeners, then wraps the view in a DialogBuilder and sizes it.
 * Every other method relies on the views that show() creates, so show() must run first. In the
 * login form, the get-code and login buttons each start a LoginThread. Results come back as
 * messages to codeHandler or loginResultHandler. These handlers share the verified flag and the
 * two task references, and a successful login switches back to the account summary.
 */
package com.com.wechat.special.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnovo.lib.FileUtils;
import com.solrolor.lib.ApiClient;
import com.solrolor.lib.CustomerServiceActivity;
import com.solrolor.lib.DataCache;
import com.solrolor.lib.DemoManager;
import com.solrolor.lib.LoginThread;
import com.solrolor.lib.bean.GetVerificationCodeResponse;
import com.solrolor.lib.bean.LoginResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppContext;
import unnamed.CenterServiceProxy;
import unnamed.ResourceIds;
import unnamed.ShellStrings;
import unnamed.ShellUtil;
import unnamed.StringTable;

/**
 * Works as a controller rather than a View: it holds references to the inflated views and wires
 * their listeners directly, and its own onClick is not used for any of them.
 */
public class AccountDialog implements View.OnClickListener {
    /**
     * Parsed from a color string in every constructor and handed to
     * DialogBuilder.setBackgroundColor in show().
     */
    private int backgroundColor;
    /**
     * Despite its name, show() passes this to setTransparent, not setCancelable.
     */
    private boolean cancelable = false;
    /**
     * Passed to DialogBuilder.setCloseable. Only the three-argument constructor changes it from
     * true.
     */
    private boolean canceledOnTouchOutside = true;
    /**
     * Handed to setCloseListener when the dialog is built. It is null by default.
     */
    private View.OnClickListener clickListener = null;
    /**
     * cornerRadius and margin are not applied to the builder. They go to dialog.show together with
     * the animation style.
     */
    private double cornerRadius = DialogConstants.DEFAULT_RADIUS;
    private double margin = DialogConstants.DEFAULT_MARGIN;
    /**
     * Passed to DialogBuilder.setCancelable in show().
     */
    private boolean dimEnabled = true;

    /**
     * Inflated in show(). Every findViewById call in this class runs against it, so it is null
     * until show() is called.
     */
    private View dialogView;
    private LinearLayout accountLayout;
    private LinearLayout loginLayout;
    private LinearLayout myAccountLayout;

    /**
     * Each menu row below is a clickable LinearLayout with two ImageViews. findViews fills the
     * first and the last image of each row from assets.
     */
    private LinearLayout vipButton;
    private ImageView vipFirstImage;
    private ImageView vipLastImage;

    private LinearLayout kefuButton;
    private ImageView kefuFirstImage;
    private ImageView kefuLastImage;

    private LinearLayout aboutButton;
    private ImageView aboutFirstImage;
    private ImageView aboutLastImage;

    private LinearLayout exitButton;
    private ImageView exitFirstImage;
    private ImageView exitLastImage;

    private ImageView nameIcon;
    private EditText nameInput;
    private ImageView passwordIcon;
    private EditText passwordInput;
    private TextView getCodeButton;
    private ImageView loginButton;

    private TextView accountTitle;
    private TextView usernameText;
    private TextView accountTime;

    private TextView loginMessage;

    /**
     * marginDp and widthScale feed adjustLayoutHeight: the margin is applied on both sides, and
     * the result is divided by the scale.
     */
    private int marginDp = 44;
    private float widthScale = 0.7f;

    /**
     * context is used for inflating, loading assets, the window service and the cache.
     * dialogContext hosts the DialogBuilder and the child dialogs opened from the menu.
     */
    private Context context;
    private Context dialogContext;

    /**
     * A reused buffer that adjustLayoutHeight refills from the default display on each call.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Created in show(). close() dismisses through it, so close() must not be called before
     * show().
     */
    private DialogBuilder dialog;

    /**
     * Gate for the login button. Only codeHandler sets it to true, when it receives message 4, and
     * a login attempt is refused while it is false.
     */
    private boolean verified = false;
    // where the login was opened from
    private int sourceType;
    /**
     * At most one task of each kind is tracked. Starting a new one flags the previous one as
     * cancelled instead of waiting for it to finish.
     */
    private LoginThread codeTask;
    private LoginThread loginTask;

    /**
     * Uses the same context both for building views and for hosting the dialog.
     */
    public AccountDialog(Context context) {
        this.backgroundColor = Color.parseColor(DemoManager.decode(""));
        this.context = context;
        this.dialogContext = context;
    }

    /**
     * Lets views be built from one context while the dialog window is attached to another.
     */
    public AccountDialog(Context context, Context dialogContext) {
        this.backgroundColor = Color.parseColor(GetVerificationCodeResponse.decode(""));
        this.context = context;
        this.dialogContext = dialogContext;
    }

    /**
     * Same as the two-context form, and also sets whether a touch outside closes the dialog.
     */
    public AccountDialog(Context context, Context dialogContext, boolean canceledOnTouchOutside) {
        this.backgroundColor = Color.parseColor(DemoManager.decode(""));
        this.context = context;
        this.dialogContext = dialogContext;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * Compiles the pattern again on every call. Matcher.matches() requires the whole string to
     * match, not just a substring, so an empty input passes only if the pattern accepts the empty
     * string.
     */
    public static boolean matchesAccount(String account) {
        Pattern pattern = Pattern.compile(DemoManager.decode(""));
        Matcher matcher = pattern.matcher(account);
        return matcher.matches();
    }

    private boolean isValidAccount(String account) {
        if (matchesAccount(account)) {
            return true;
        }
        return false;
    }

    private boolean isValidPassword(String password) {
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Flags only codeTask as cancelled, then dismisses the dialog. This needs dialog to have been
     * created by show().
     */
    public void close() {
        if (codeTask != null) {
            codeTask.cancelled = true;
        }
        dialog.dismiss(DialogConstants.DEFAULT_REASON);
    }

    /**
     * Must run after dialogView is inflated. It caches every child view into its field and loads
     * the icons, so the listener and refresh methods can then use those fields without doing
     * further lookups.
     */
    @SuppressLint("NewApi")
    private void findViews() {
        vipButton = dialogView.findViewById(ResourceIds.id.vip_btn);
        vipFirstImage = dialogView.findViewById(ResourceIds.id.vip_firstimage);
        vipLastImage = dialogView.findViewById(ResourceIds.id.vip_lastimage);

        vipFirstImage.setImageDrawable(FileUtils.loadAssetDrawable(context, GetVerificationCodeResponse.decode("")));
        vipLastImage.setImageDrawable(FileUtils.loadAssetDrawable(context, DemoManager.decode("")));

        kefuButton = dialogView.findViewById(ResourceIds.id.kefu_btn);
        kefuFirstImage = dialogView.findViewById(ResourceIds.id.kefu_firstimage);
        kefuLastImage = dialogView.findViewById(ResourceIds.id.kefu_lastimage);

        kefuFirstImage.setImageDrawable(FileUtils.loadAssetDrawable(context, GetVerificationCodeResponse.decode("")));
        kefuLastImage.setImageDrawable(FileUtils.loadAssetDrawable(context, DemoManager.decode("")));

        aboutButton = dialogView.findViewById(ResourceIds.id.about_btn);
        aboutFirstImage = dialogView.findViewById(ResourceIds.id.about_firstimage);
        aboutLastImage = dialogView.findViewById(ResourceIds.id.about_lastimage);

        aboutFirstImage.setImageDrawable(FileUtils.loadAssetDrawable(context, GetVerificationCodeResponse.decode("")));
        aboutLastImage.setImageDrawable(FileUtils.loadAssetDrawable(context, DemoManager.decode("")));

        exitButton = dialogView.findViewById(ResourceIds.id.exit_btn);
        exitFirstImage = dialogView.findViewById(ResourceIds.id.exit_firstimage);
        exitLastImage = dialogView.findViewById(ResourceIds.id.exit_lastimage);

        exitFirstImage.setImageDrawable(FileUtils.loadAssetDrawable(context, GetVerificationCodeResponse.decode("")));
        exitLastImage.setImageDrawable(FileUtils.loadAssetDrawable(context, DemoManager.decode("")));

        nameIcon = dialogView.findViewById(ResourceIds.id.login_name_img);
        nameInput = dialogView.findViewById(ResourceIds.id.login_name_text);
        passwordIcon = dialogView.findViewById(ResourceIds.id.login_password_img);
        passwordInput = dialogView.findViewById(ResourceIds.id.login_password_text);
        getCodeButton = dialogView.findViewById(ResourceIds.id.login_getcode);
        loginButton = dialogView.findViewById(ResourceIds.id.login_btn);

        // The two input icons and the login button image also come from assets, not from drawable
        // resources.
        nameIcon.setImageDrawable(FileUtils.loadAssetDrawable(context, GetVerificationCodeResponse.decode("")));
        passwordIcon.setImageDrawable(FileUtils.loadAssetDrawable(context, DemoManager.decode("")));
        loginButton.setImageDrawable(FileUtils.loadAssetDrawable(context, GetVerificationCodeResponse.decode("")));

        // loginMessage is the single status line used by the validation checks and by both
        // handlers.
        loginMessage = dialogView.findViewById(ResourceIds.id.login_message);

        accountTitle = dialogView.findViewById(ResourceIds.id.account_title);
        usernameText = dialogView.findViewById(ResourceIds.id.account_username);
        accountTime = dialogView.findViewById(ResourceIds.id.account_time);
    }


    /**
     * Wires the four menu rows. VIP opens a payment dialog on top of this one and leaves it open.
     * Customer service starts an activity. About opens its dialog and then closes this one. Exit
     * clears the stored token and then redraws.
     */
    private void bindClickListeners() {
        vipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VipPayDialog(context, dialogContext).show(DialogConstants.DIALOG_CODE_13);
            }
        });
        kefuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the application-wide context, not the dialog's. Starting an activity from a
                // context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK, which is why
                // the flag is added.
                Intent intent = new Intent(AppContext.getInstance().getContext(), CustomerServiceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getInstance().getContext().startActivity(intent);
            }
        });
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The About dialog is shown before close() runs, so the new window is already up
                // when this one is dismissed.
                new AboutDialog(context, dialogContext).show(DialogConstants.DIALOG_CODE_13);
                close();
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refreshAccountView reads the cache again right after the token is cleared, so
                // the view it draws reflects the cleared state.
                DataCache.clearAccountToken(context);
                refreshAccountView();
            }
        });
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Swaps in the login form and replaces the two button listeners each time it is called, so
     * repeated calls do not stack up handlers. It depends on findViews having filled loginMessage
     * and the buttons.
     */
    public void showLoginView() {
        loginMessage.setVisibility(View.INVISIBLE);
        loginLayout.setVisibility(View.VISIBLE);
        myAccountLayout.setVisibility(View.GONE);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order: the code must be verified first, then the
                // account format, then the password. For example, tapping login before any code
                // message 4 has arrived shows the first message, and no thread is started.
                if (!verified) {
                    loginMessage.setVisibility(View.VISIBLE);
                    loginMessage.setText(ShellUtil.decode(""));
                    return;
                }
                String account = nameInput.getText().toString();
                String password = passwordInput.getText().toString();
                if (!isValidAccount(account)) {
                    loginMessage.setVisibility(View.VISIBLE);
                    loginMessage.setText(StringTable.decode(""));
                    return;
                }
                if (!isValidPassword(password)) {
                    loginMessage.setVisibility(View.VISIBLE);
                    loginMessage.setText(ShellUtil.decode(""));
                    return;
                }
                // Marks any login still running as cancelled, so only the newest attempt is
                // tracked.
                if (loginTask != null) {
                    loginTask.cancelled = true;
                }
                // The boolean is false here and true for the get-code task. Each task sends its
                // results to its own handler.
                loginTask = new LoginThread(context, loginResultHandler, false, account, password);
                loginTask.start();
            }
        });
        // Requesting a code checks only the account format. It does not need verified.
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = nameInput.getText().toString();
                if (!isValidAccount(account)) {
                    loginMessage.setVisibility(View.VISIBLE);
                    loginMessage.setText(ShellStrings.decode(""));
                    return;
                }
                if (codeTask != null) {
                    codeTask.cancelled = true;
                }
                // The code request is given an empty string where a password would go.
                codeTask = new LoginThread(context, codeHandler, true, account, "");
                codeTask.start();
            }
        });
    }

    Handler defaultHandler = new Handler();

    private void refresh() {
        refreshAccountView();
    }

    /**
     * First resets the layouts and the exit, username and time views to visible, because an
     * earlier call may have hidden them. It then chooses a branch depending on whether the cached
     * account exists and reports isAlive().
     */
    private void refreshAccountView() {
        loginLayout.setVisibility(View.GONE);
        myAccountLayout.setVisibility(View.VISIBLE);
        exitButton.setVisibility(View.VISIBLE);
        usernameText.setVisibility(View.VISIBLE);
        accountTime.setVisibility(View.VISIBLE);
        VipStatus vipStatus = new VipStatus(context, false);
        LoginResponse accountResponse = DataCache.loadAccount(context);
        if (accountResponse != null && accountResponse.isAlive()) {
            // Removes any listener set by the signed-out branch, so tapping the title no longer
            // opens the login form.
            accountTitle.setOnClickListener(null);
            usernameText.setText(new StringBuilder().insert(0, DemoManager.decode("")).append(accountResponse.getUsername()).toString());
            // Plan types -1 through 3 each set their own title and color. Any other value matches
            // no case, and the title keeps whatever text it had before. Only -1 hides the
            // username. Only 2 shows the time, built as a prefix plus getEndTimeText().
            switch (vipStatus.getPlanType()) {
                case -1:
                    accountTitle.setText(GetVerificationCodeResponse.decode(""));
                    accountTitle.setTextColor(Color.parseColor(DemoManager.decode("")));
                    usernameText.setVisibility(View.GONE);
                    accountTime.setVisibility(View.INVISIBLE);
                    break;
                case 0:
                    accountTitle.setText(GetVerificationCodeResponse.decode(""));
                    accountTitle.setTextColor(Color.parseColor(DemoManager.decode("")));
                    accountTime.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    accountTitle.setText(GetVerificationCodeResponse.decode(""));
                    accountTitle.setTextColor(Color.parseColor(DemoManager.decode("")));
                    accountTime.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    accountTitle.setText(GetVerificationCodeResponse.decode(""));
                    accountTitle.setTextColor(Color.parseColor(DemoManager.decode("")));
                    accountTime.setText(new StringBuilder().insert(0, GetVerificationCodeResponse.decode("")).append(vipStatus.getEndTimeText()).toString());
                    break;
                case 3:
                    accountTitle.setText(DemoManager.decode(""));
                    accountTitle.setTextColor(Color.parseColor(GetVerificationCodeResponse.decode("")));
                    accountTime.setVisibility(View.INVISIBLE);
                    break;
            }
        } else {
            // Signed-out state: the exit row, username and time are hidden, and the title becomes
            // the way into showLoginView.
            exitButton.setVisibility(View.INVISIBLE);
            usernameText.setVisibility(View.INVISIBLE);
            accountTime.setVisibility(View.INVISIBLE);
            accountTitle.setText(DemoManager.decode(""));
            accountTitle.setTextColor(Color.parseColor(GetVerificationCodeResponse.decode("")));
            accountTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoginView();
                }
            });
        }
    }

    /**
     * The no-argument Handler constructor binds this handler to the looper of the thread that
     * creates this object, so an instance must be constructed on a thread with a looper. Message 0
     * disables the login button, message 1 re-enables it and maps the failure text, and message 2
     * handles a successful login.
     */
    Handler loginResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 0:
                        loginButton.setEnabled(false);
                        loginMessage.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        loginButton.setEnabled(true);
                        // The message text is taken from msg.obj.toString(). A null obj would
                        // throw here, and the surrounding catch would only print the error.
                        if (msg.obj.toString().equals(DownloadHelper.decode(""))) {
                            loginMessage.setVisibility(View.VISIBLE);
                            loginMessage.setText(ApiClient.decode(""));
                            return;
                        } else if (msg.obj.toString().equals(DownloadHelper.decode(""))) {
                            loginMessage.setVisibility(View.VISIBLE);
                            loginMessage.setText(ApiClient.decode(""));
                            return;
                        }

                        break;
                    case 2:
                        loginButton.setEnabled(true);
                        // Stops the code task so it can no longer change the get-code button after
                        // the view switches back to the account summary.
                        if (codeTask != null) {
                            codeTask.cancelled = true;
                        }
                        getCodeButton.setEnabled(true);
                        getCodeButton.setText(DownloadHelper.decode(""));
                        // Clears the entered code before refreshAccountView hides the login form.
                        passwordInput.setText("");
                        refreshAccountView();
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Uses the same looper binding as loginResultHandler. Message 0 marks a code request in
     * progress, 1 shows a failure, 2 resets the button, 3 copies msg.obj into the button text, and
     * 4 marks the code as verified.
     */
    Handler codeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 0:
                        loginMessage.setVisibility(View.INVISIBLE);
                        getCodeButton.setEnabled(false);
                        getCodeButton.setText(CenterServiceProxy.decode(""));
                        break;
                    case 1:
                        getCodeButton.setEnabled(true);
                        getCodeButton.setText(CenterServiceProxy.decode(""));
                        loginMessage.setVisibility(View.VISIBLE);
                        // Compares the failure text against a chain of known values. Each match
                        // shows its own message, and anything unmatched falls through to a generic
                        // one. The button is re-enabled before the comparison, so it is usable
                        // again on every failure path.
                        if (msg.obj.toString().equals(ApiClient.decode(""))) {
                            loginMessage.setText(CenterServiceProxy.decode(""));
                            return;
                        } else if (msg.obj.toString().equals(ApiClient.decode(""))) {
                            loginMessage.setText(CenterServiceProxy.decode(""));
                            return;
                        } else if (msg.obj.toString().equals(ApiClient.decode(""))) {
                            loginMessage.setText(CenterServiceProxy.decode(""));
                            return;
                        } else if (msg.obj.toString().equals(ApiClient.decode(""))) {
                            loginMessage.setText(CenterServiceProxy.decode(""));
                            return;
                        } else if (msg.obj.toString().equals(ApiClient.decode(""))) {
                            loginMessage.setText(CenterServiceProxy.decode(""));
                            return;
                        } else if (msg.obj.toString().equals(ApiClient.decode(""))) {
                            loginMessage.setText(CenterServiceProxy.decode(""));
                            return;
                        } else if (msg.obj.toString().equals(ApiClient.decode(""))) {
                            loginMessage.setText(CenterServiceProxy.decode(""));
                            return;
                        } else {
                            loginMessage.setText(ApiClient.decode(""));
                            return;
                        }
                    case 2:
                        getCodeButton.setEnabled(true);
                        getCodeButton.setText(CenterServiceProxy.decode(""));
                        loginMessage.setVisibility(View.INVISIBLE);
                        return;
                    case 3:
                        getCodeButton.setText(msg.obj.toString());
                        return;
                    case 4:
                        // This is the only place verified is set. Without message 4, the login
                        // button keeps refusing to proceed.
                        verified = true;
                        return;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Height = (screen width − 2·marginDp in px) / widthScale. For example, a 1080 px wide screen
     * where dpToPx turns 88 dp into 264 px gives (1080 − 264) / 0.7 ≈ 1165.7, which the int cast
     * truncates to 1165.
     */
    private void adjustLayoutHeight() {
        ((WindowManager) context.getSystemService(GetVerificationCodeResponse.decode(""))).getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        int layoutHeight = (int) ((displayWidth - DensityUtil.dpToPx(context, 2 * marginDp)) / widthScale);
        ViewGroup.LayoutParams params = accountLayout.getLayoutParams();
        // Changes the existing LayoutParams object in place. This runs after setContentView and
        // before dialog.show.
        params.height = layoutHeight;
    }

    /**
     * The order matters. The views must be inflated and found before refresh and the listeners
     * touch them, and the builder must exist before adjustLayoutHeight and show.
     */
    public void show(int animationStyle) {
        dialogView = LayoutInflater.from(context).inflate(ResourceIds.layout.account_dialog_layout, null);
        accountLayout = dialogView.findViewById(ResourceIds.id.account_layout);
        myAccountLayout = dialogView.findViewById(ResourceIds.id.myaccount_layout);
        loginLayout = dialogView.findViewById(ResourceIds.id.login_layout);

        findViews();
        refresh();
        bindClickListeners();

        // Each field goes to a builder method: cancelable to setTransparent,
        // canceledOnTouchOutside to setCloseable, clickListener to setCloseListener and dimEnabled
        // to setCancelable.
        dialog = DialogBuilder.create(dialogContext).setTransparent(cancelable).setCloseable(canceledOnTouchOutside).setBackgroundColor(backgroundColor).setCloseListener(clickListener).setCancelable(dimEnabled).setTag("").setContentView(dialogView);
        adjustLayoutHeight();

        dialog.show(animationStyle, cornerRadius, margin);
    }
}
