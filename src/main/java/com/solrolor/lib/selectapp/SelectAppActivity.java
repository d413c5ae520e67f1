/*
 * Shows a list of apps to pick from, confirms the choice in a dialog, saves it and then starts a
 * new activity by intent. The list holds the packages reported by RemoteServiceClient first, then
 * user-installed packages from the package manager. System apps and installed packages already in
 * the list are skipped. launchApp saves the choice through CurrentAppStore, finishes the activity
 * and then sends the intent.
 */
package com.solrolor.lib.selectapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.com.wechat.special.lib.ItemClickListener;
import com.solrolor.lib.bean.UpgradeRequest;
import com.solrolor.lib.pay.WxPayManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.ParcelableItem;
import unnamed.PackageQuery;
import unnamed.RemoteServiceClient;
import unnamed.ResourceIds;
import unnamed.ShellUtil;
import unnamed.StringUtil;

public class SelectAppActivity extends Activity {
    private ListView appListView;

    private AppListAdapter appAdapter;

    private List<AppInfo> appList;

    /**
     * Set from a boolean intent extra in onCreate; false when the extra is absent.
     */
    boolean fromIntentExtra = false;

    /**
     * Linear search that returns the first match, or null when nothing matches. Every entry must
     * have a non-null package name.
     */
    public static AppInfo findByPackage(List<AppInfo> infos,
            String packageName) {

        for (AppInfo info : infos) {

            if (info.getPackageName().equals(packageName)) {
                return info;
            }
        }

        return null;
    }

    /**
     * Runs on the calling thread and loads each icon and label in turn, so its cost grows with the
     * number of apps. For each remote entry, queryPackageInfo must return a PackageInfo with
     * applicationInfo, since its label is read without a null check.
     */
    private List<AppInfo> loadAppList () {
        List<AppInfo> appList = new ArrayList<>();
        // 手机上已安装的应用
        List<PackageInfo> packages = AppContext.getInstance().getContext()
                .getPackageManager().getInstalledPackages(0);
        List<ParcelableItem> serverPkgs = RemoteServiceClient.getInstance().getItems(0);
        for (ParcelableItem pkg : serverPkgs) {
            PackageInfo info = PackageQuery.getInstance().queryPackageInfo(pkg.name, 0, 0);
            AppInfo appInfo = new AppInfo();
            appInfo.setPackageName(pkg.name);
            appInfo.setIcon(AppIconLoader.loadIcon(AppContext.getInstance().getContext().getPackageManager(), pkg.name));
            appInfo.setLabel(info.applicationInfo.loadLabel(AppContext.getInstance().getPackageManager())
                    .toString());
            appList.add(appInfo);
        }
        // 过滤手机上已安装的应用
        for (PackageInfo pInfo : packages) {
            // 已安装列表 过滤系统自带的 已加载的不加载
            if ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                String pkg = pInfo.packageName;
                // findByPackage scans the list built so far, which makes this one pass per
                // installed app.
                if (findByPackage(appList, pkg) != null) {
                    continue;
                }
                AppInfo appInfo = new AppInfo();
                appInfo.setPackageName(pInfo.packageName);
                appInfo.setIcon(AppIconLoader.loadIcon(AppContext.getInstance().getContext().getPackageManager(), pkg));
                appInfo.setLabel(pInfo.applicationInfo.loadLabel(AppContext.getInstance().getPackageManager())
                        .toString());
                appList.add(appInfo);
            }
        }
        return appList;
    }

    /**
     * Saves the choice, finishes this screen and then sends an intent built from an action and a
     * category. finish only schedules the teardown, so startActivity still runs afterwards.
     */
    private void launchApp(String packageName) {
        CurrentAppStore.setCurrentApp(this, packageName);

        finish();

        final Intent intent = new Intent();

        intent.setAction(UpgradeRequest
                .decodeString(""));

        intent.addCategory(StringUtil
                .decodeString(""));

        startActivity(intent);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.layout.activity_selectapp);

        fromIntentExtra = getIntent().getBooleanExtra(StringUtil.decodeString(""), false);

        ImageView pay_back2 = (ImageView) findViewById(ResourceIds.id.payback2);
        // The back button closes the screen without saving any selection.
        pay_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The list is built in full before the adapter is attached, so the first layout already
        // shows every entry.
        appList = loadAppList();
        appListView = (ListView) findViewById(ResourceIds.id.listApps);
        appAdapter = new AppListAdapter(SelectAppActivity.this, appList);
        appListView.setAdapter(appAdapter);
        appAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // appList is the same list the adapter shows, so the position from the row indexes
                // the same entry.
                AppInfo info = appList.get(position);
                if (info != null) {
                    final String packageName = info.getPackageName();

                    // A null or empty package name returns without showing the dialog.
                    if (packageName == null || packageName.isEmpty()) {
                        return;
                    }

                    // The positive button dismisses the dialog and calls launchApp. The negative
                    // button only dismisses it, leaving the saved selection unchanged.
                    new AlertDialog.Builder(SelectAppActivity.this)
                            .setTitle(
                                    WxPayManager
                                            .decodeString(""))
                            .setMessage(
                                    ShellUtil
                                            .decodeString(""))
                            .setPositiveButton(
                                    WxPayManager
                                            .decodeString(""),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                final DialogInterface dialog,
                                                final int which) {
                                            dialog.dismiss();

                                            launchApp(packageName);
                                        }
                                    })
                            .setNegativeButton(
                                    ShellUtil
                                            .decodeString(""),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                final DialogInterface dialog,
                                                final int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                }
            }
        });
    }
}
