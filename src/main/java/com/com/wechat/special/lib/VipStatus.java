/*
 * Derives a membership state from a cached OrderInfoResponse and exposes it as plan types, status
 * codes and display text. load(), called by each constructor, reads the order from DataCache. When
 * ApiConfig.loginRequired and applyPayData are both true, it merges in LicenseManager pay data by
 * overwriting the price type or moving the end time later. The query methods then branch mostly on
 * the price type: 1 and 4 are treated as not time-limited, 5 as inactive, and the rest compare
 * getEndtime() with the current time. A one-day check through DataCache can override these results
 * when the order's isf flag is not 1.
 */
package com.com.wechat.special.lib;

import android.content.Context;

import com.multiboxing.lib.utils.StringDecoder;
import com.solrolor.lib.DataCache;
import com.solrolor.lib.LicenseManager;
import com.solrolor.lib.PayData;
import com.solrolor.lib.bean.OrderInfoResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.AppContext;

public class VipStatus {
    /**
     * getStatusCode returns these same numbers as literals: 0 with no order, 1 under 3,000,000 ms
     * left, 2 for price type 5 or a past end time, 3 otherwise.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_EXPIRED = 2;
    public static final int STATUS_TRIAL = 3;
    private OrderInfoResponse orderInfo;
    private Context context;

    /**
     * Same as the two-argument constructor with applyPayData true.
     */
    public VipStatus(Context context) {
        this.load(context, true);
    }

    public VipStatus(Context context, boolean applyPayData) {
        this.load(context, applyPayData);
    }

    /**
     * Returns the negation of DataCache.isPayCacheExpired for the current activity with 86,400,000
     * ms (24 × 60 × 60 × 1000), and false if that call throws; isExpiredOneDay does the same with
     * the stored context.
     */
    public static boolean isCheckExpired() {
        boolean expired = false;
        try {
            expired = DataCache.isPayCacheExpired(AppContext.getInstance().getCurrentActivity(), 86400000);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return !expired;
    }


    /**
     * Only price types 0, 2 and 3 produce text; the rest, or a past end time, give "". The largest
     * unit the time reaches is chosen, and the remainder in the next smaller unit is appended when
     * non-zero; months count as 30 days and years as 12 such months. Example: 90,061 s gives 1,501
     * minutes, 25 hours and 1 day, so the day branch returns 1 day plus 1 hour.
     */
    private String formatRemainingTime() {
        int priceType = this.orderInfo.getPricetype();
        if (priceType == 2 || priceType == 3 || priceType == 0) {
            try {
                long now = System.currentTimeMillis();
                // Integer division truncates, so 999 ms left becomes 0 seconds and yields "".
                long seconds = (this.orderInfo.getEndtime() - now) / 1000L;
                if (seconds > 0L) {
                    if (seconds < 60L) {
                        return MemberDialog.decode("") + seconds + StringDecoder.decode("");
                    }
                    long minutes = seconds / 60L;
                    long restSeconds = seconds % 60L;
                    if (minutes < 60L) {
                        if (restSeconds > 0L) {
                            return MemberDialog.decode("") + minutes + StringDecoder.decode("") + restSeconds + MemberDialog.decode("");
                        }
                        return StringDecoder.decode("") + minutes + MemberDialog.decode("");
                    }
                    long hours = seconds / 60L / 60L;
                    long restMinutes = minutes % 60L;
                    if (hours < 24L) {
                        if (restMinutes > 0L) {
                            return StringDecoder.decode("") + hours + MemberDialog.decode("") + restMinutes + StringDecoder.decode("");
                        }
                        return MemberDialog.decode("") + hours + StringDecoder.decode("");
                    }
                    long days = seconds / 24L / 60L / 60L;
                    long restHours = hours % 24L;
                    if (days < 30L) {
                        if (restHours > 0L) {
                            return MemberDialog.decode("") + days + StringDecoder.decode("") + restHours + MemberDialog.decode("");
                        }
                        return StringDecoder.decode("") + days + MemberDialog.decode("");
                    }
                    long months = seconds / 24L / 60L / 60L / 30L;
                    long restDays = days % 30L;
                    if (months < 12L) {
                        if (restDays > 0L) {
                            return StringDecoder.decode("") + months + MemberDialog.decode("") + restDays + StringDecoder.decode("");
                        }
                        return MemberDialog.decode("") + months + StringDecoder.decode("");
                    }
                    long years = seconds / 24L / 60L / 60L / 30L / 12L;
                    long restMonths = months % 12L;
                    if (restMonths > 0L) {
                        return MemberDialog.decode("") + years + StringDecoder.decode("") + restMonths + MemberDialog.decode("");
                    }
                    return StringDecoder.decode("") + years + MemberDialog.decode("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    private boolean isExpiredOneDay() {
        boolean expired = false;
        try {
            expired = DataCache.isPayCacheExpired(context, 86400000);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return !expired;
    }


    public List<OrderInfoResponse.PayinfoBean> getPayInfoList() {
        return this.orderInfo.getPayinfo();
    }

    /**
     * Must run before any getter, since every query reads orderInfo; the pay-data merge is skipped
     * when loginRequired or applyPayData is false.
     */
    public void load(Context context, boolean applyPayData) {
        this.context = context;
        this.orderInfo = DataCache.loadOrder(this.context);
        if (ApiConfig.loginRequired && applyPayData) {
            try {
                PayData payData = LicenseManager.getPayData();
                // Orders with isf equal to 1 keep their cached values; a null orderInfo throws
                // here and the catch leaves it unchanged.
                if (payData != null && this.orderInfo.getIsf() != 1) {
                    // For types 1 and 4 only the price type is copied and the end time is left as
                    // cached.
                    if (payData.priceType == 1 || payData.priceType == 4) {
                        this.orderInfo.setPricetype(payData.priceType);
                        return;
                    }

                    // The end time only moves later, never earlier, and the price type is replaced
                    // only when the pay data's is positive.
                    if (payData.payTime > this.orderInfo.getEndtime()) {
                        if (payData.priceType > 0) {
                            this.orderInfo.setPricetype(payData.priceType);
                        }

                        this.orderInfo.setEndtime(payData.payTime);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public int getPricetype() {
        return this.orderInfo.getPricetype();
    }

    public boolean isOneTimePrice() {
        return this.orderInfo.getPricetype() == 1;
    }

    public int getPaytype() {
        return this.orderInfo.getPaytype();
    }

    /**
     * Maps price types to plan codes: null order → −1, 1 → 3, 3 or 5 → 2, 4 → 1, anything else
     * (such as 0 or 2) → 0.
     */
    public int getPlanType() {
        if (this.orderInfo == null) {
            return -1;
        } else {
            int priceType = this.orderInfo.getPricetype();
            if (priceType == 1) {
                return 3;
            } else if (priceType != 3 && priceType != 5) {
                return priceType == 4 ? 1 : 0;
            } else {
                return 2;
            }
        }
    }

    public boolean isImLoginEnabled() {
        return this.orderInfo == null ? false : this.orderInfo.getImlogin() != 0;
    }

    /**
     * Checks run in order: no order → false; the one-day check with isf not 1 → true; isFree 0
     * with logEnabled → true; types 1 and 4 → true; type 5 → false; otherwise the end time must
     * still be in the future.
     */
    public boolean isVipActive() {
        if (this.orderInfo == null) {
            return false;
        } else if (this.isExpiredOneDay() && this.orderInfo.getIsf() != 1) {
            return true;
        } else if (this.orderInfo.getIsFree() == 0 && ApiConfig.logEnabled) {
            return true;
        } else {
            int priceType = this.orderInfo.getPricetype();
            if (priceType != 1 && priceType != 4) {
                if (priceType == 5) {
                    return false;
                } else {
                    long remaining;
                    try {
                        long now = System.currentTimeMillis();
                        remaining = this.orderInfo.getEndtime() - now;
                    } catch (Exception e) {
                        return false;
                    }

                    if (remaining > 0L) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Formats the end time only for price types 0, 2 and 3, using a decoded pattern with
     * SimpleDateFormat's default locale and time zone; other types give "".
     */
    public String getEndTimeText() {
        int priceType = this.orderInfo.getPricetype();
        String text = "";
        if (priceType == 2 || priceType == 3 || priceType == 0) {
            long endTime = this.orderInfo.getEndtime();
            Date endDate = new Date(endTime);
            String pattern = StringDecoder.decode("");
            text = (new SimpleDateFormat(pattern)).format(endDate);
        }

        return text;
    }

    /**
     * Each price type gets its own prefix before formatRemainingTime, which returns "" for 1, 4
     * and 5, so those show the prefix alone. Other types show a remaining time only while the end
     * time is ahead, and otherwise fallback text.
     */
    public String getRemainingText() {
        if (this.orderInfo == null) {
            return MemberDialog.decode("");
        } else {
            int priceType = this.orderInfo.getPricetype();
            if (priceType == 1) {
                return StringDecoder.decode("") + this.formatRemainingTime();
            } else if (priceType == 2) {
                return MemberDialog.decode("") + this.formatRemainingTime();
            } else if (priceType == 3) {
                return StringDecoder.decode("") + this.formatRemainingTime();
            } else if (priceType == 4) {
                return MemberDialog.decode("") + this.formatRemainingTime();
            } else if (priceType == 5) {
                return StringDecoder.decode("") + this.formatRemainingTime();
            } else {
                return this.orderInfo.getEndtime() > System.currentTimeMillis() ? MemberDialog.decode("") + this.formatRemainingTime() : StringDecoder.decode("");
            }
        }
    }

    /**
     * A missing order counts as time-limited; only price types 1 and 4 are unlimited.
     */
    public boolean isTimeLimited() {
        if (this.orderInfo == null) {
            return true;
        } else {
            int priceType = this.orderInfo.getPricetype();
            return priceType != 1 && priceType != 4;
        }
    }

    /**
     * With time left, the 3,000,000 ms (50 minute) threshold splits the result: 40 minutes
     * (2,400,000 ms) gives 1, while 2 hours (7,200,000 ms) gives 3.
     */
    public int getStatusCode() {
        if (this.orderInfo == null) {
            return 0;
        } else if (this.isExpiredOneDay() && this.orderInfo.getIsf() != 1) {
            return 3;
        } else {
            int priceType = this.orderInfo.getPricetype();
            if (priceType != 1 && priceType != 4) {
                if (priceType == 5) {
                    return 2;
                } else {
                    long remaining;
                    try {
                        long now = System.currentTimeMillis();
                        remaining = this.orderInfo.getEndtime() - now;
                    } catch (Exception e) {
                        return 0;
                    }

                    if (remaining > 0L) {
                        return remaining > 3000000L ? 3 : 1;
                    } else {
                        return 2;
                    }
                }
            } else {
                return 3;
            }
        }
    }

}
