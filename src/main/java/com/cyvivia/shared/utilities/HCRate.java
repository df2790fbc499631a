/*
 * Shows a rate-the-app prompt on a fixed schedule of calls and sends the answer to either a rating
 * dialog that opens the store or a feedback dialog that launches an email chooser. initWithContext
 * must run before showRateQuestion, since every method that shows a dialog does nothing without a
 * context, and then the callback is never called. The singleton holds that context. Every read and
 * write goes to a preferences file whose name includes the current versionName, so the call count
 * and both stop flags start over after a version change. Once a dialog is shown, its buttons and
 * its cancel end in onYes or onNo.
 */
package com.cyvivia.shared.utilities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import java.util.Locale;

public class HCRate
{
    /**
     * Base name only; getSharedPreferences appends "_" and the versionName to form the real file
     * name.
     */
    private static String RATE_SETTINGS = "rate_settings";
    private static String RATE_SETTINGS_OPEN_COUNT = "rate_settings_open_count";
    private static String RATE_SETTINGS_IS_RATE = "rate_settings_is_rate";
    /**
     * The appended "1" is part of the stored key, so changing it leaves flags saved under the old
     * key unread.
     */
    private static String RATE_SETTINGS_EMAIL = "rate_settings_email" + "1";

    /**
     * The prompt shows only when the stored count is a multiple of this value, and a zero here
     * makes the modulo throw ArithmeticException.
     */
    private static int show_rate_alert_frequency = 3;

    /**
     * Created on the first call to sharedInstance and kept for the life of the process.
     */
    private static HCRate rate = null;

    /**
     * A later call replaces the stored context, and every dialog after that is built on the new
     * one.
     */
    public static void initWithContext(Context context) {
        HCRate.sharedInstance().init(context);
    }

    /**
     * The callback is called without a null check on the skip path and in the first dialog's
     * cancel listener, so it must be non-null.
     */
    public static void showRateQuestion(AlertCallback callback) {
        HCRate.sharedInstance().showQuestion(callback);
    }

    private Context context = null;

    /**
     * getString needs labelRes to be a string resource; a label given as literal text leaves
     * labelRes at 0 and the lookup fails.
     */
    private String getApplicationName(Context context) {
        int stringId = context.getApplicationInfo().labelRes;
        return context.getString(stringId);
    }

    private static HCRate sharedInstance() {
        if (rate == null) {
            rate = new HCRate();
        }
        return rate;
    }

    private void init(Context context) {
        this.context = context;
    }

    private void showQuestion(final AlertCallback callback) {
        if (context != null) {

            final SharedPreferences sharedPreferences = this.getSharedPreferences();
            // The default of 1 sets the schedule: with frequency 3, calls see counts 1 and 2 and
            // skip, the call that sees 3 shows the prompt and stores 4, and the next prompt comes
            // at 6.
            int count = sharedPreferences.getInt(RATE_SETTINGS_OPEN_COUNT, 1);

            final SharedPreferences.Editor editor = sharedPreferences.edit();

            // Once either stop flag is true, this branch is taken on every call for this version,
            // but the counter still moves on.
            if (haveBeenShowFeedback() || haveBeenRate() || ((count) % show_rate_alert_frequency != 0) )
            {

                count += 1;

                editor.putInt(RATE_SETTINGS_OPEN_COUNT, count);

                // commit writes synchronously, so the new count is stored before onNo runs.
                editor.commit();

                callback.onNo();
            }
            else
            {

                // Counting up before showing means a dismissed prompt still moves the schedule on
                // to the next multiple.
                count += 1;

                editor.putInt(RATE_SETTINGS_OPEN_COUNT, count);

                editor.commit();

                // Neither button reports to the callback here; the rating dialog or the feedback
                // dialog it opens does that.
                new AlertDialog.Builder(context)
                        .setTitle("覺得" + getApplicationName(context) + "好用嗎？")
                        .setTitle(String.format(getRateQuestion(), getApplicationName(context)))
                        .setPositiveButton(getRateQuestionYes(), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                showRateWithCallback(callback);
                            }

                        })
                        .setNegativeButton(getRateQuestionNo(), new DialogInterface.OnClickListener()
                        {

                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                showFeedback(callback);
                            }

                        })
                        // Back or a tap outside declines, so the caller still hears back.
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                callback.onNo();
                            }
                        }).show();
            }

        }
    }

    /**
     * message/rfc822 limits the chooser to mail-capable apps; title fills EXTRA_SUBJECT and
     * subject fills EXTRA_TEXT.
     */
    public static void sendEmail(Context context, String title,
                                 String subject, String[] emails) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("message/rfc822");

        i.putExtra(Intent.EXTRA_EMAIL, emails);
        i.putExtra(Intent.EXTRA_SUBJECT, title);
        i.putExtra(Intent.EXTRA_TEXT, subject);

        try {
            // When no app can take the intent, ActivityNotFoundException is caught and a short
            // toast is shown instead.
            context.startActivity(Intent.createChooser(i, "請選擇..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context,
                    "You are not install any Email App..",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the positive button sets the email flag, which stops all later prompts for this
     * version; declining or cancelling keeps the prompt on its schedule.
     */
    private void showFeedback(final AlertCallback callback) {
        if (context != null) {
            final SharedPreferences.Editor editor = this.getSharedPreferences().edit();
            final String emails[] = {"service@vendor.example"};
            new android.app.AlertDialog.Builder(context).setTitle(getFeedback())
                    .setNegativeButton(getFeedbackNo(), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            callback.onNo();
                        }
                    })
                    .setPositiveButton(getFeedbackYes(), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            editor.putBoolean(RATE_SETTINGS_EMAIL, true);
                            editor.commit();

                            // Stays empty if the package lookup fails, which gives a subject such
                            // as "[Name v]".
                            String version = "";
                            try {
                                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                            }
                            catch (PackageManager.NameNotFoundException e) {

                            }

                            // With an app label of "Notes" and versionName "2.1", the subject is
                            // "[Notes v2.1]" and the body is empty.
                            sendEmail(context, "[" + getApplicationName(context) + " v" + version + "]", "", emails);
                            // Runs right after the chooser is started, not after any mail is sent.
                            callback.onYes();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            callback.onNo();
                        }
                    }).show();
        }
    }

    /**
     * Either stop flag is written only from a button; cancelling leaves the stored state as it
     * was.
     */
    private void showRateWithCallback(final AlertCallback callback) {
        if (context != null) {
            final SharedPreferences.Editor editor = this.getSharedPreferences().edit();
            new android.app.AlertDialog.Builder(context).setMessage(getRate())
                    .setPositiveButton(getRateYes(), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            HCOpenLinkHelper.openGooglePlayMarket(context, context.getPackageName());

                            // A true flag makes haveBeenRate pass, so no further prompt shows for
                            // this version.
                            editor.putBoolean(RATE_SETTINGS_IS_RATE, true);
                            editor.commit();

                            if (callback != null) {
                                callback.onYes();
                            }

                        }
                    }).setNegativeButton(getRateNo(), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                    // Writing false equals the read default, so declining keeps the prompt coming
                    // back at the next multiple.
                    editor.putBoolean(RATE_SETTINGS_IS_RATE, false);
                    editor.commit();

                    if (callback != null) {
                        callback.onNo();
                    }
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    if (callback != null) {
                        callback.onNo();
                    }
                }
            }).show();
        }
    }

    private void openWebsite(String url)
    {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Reads the flag that the rating dialog's positive button sets; it is false until that button
     * is tapped in this version.
     */
    private boolean haveBeenRate() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        boolean is_rate = sharedPreferences.getBoolean(RATE_SETTINGS_IS_RATE, false);
        return is_rate;
    }

    private boolean haveBeenShowFeedback() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        boolean email = sharedPreferences.getBoolean(RATE_SETTINGS_EMAIL, false);
        return email;
    }

    private SharedPreferences getSharedPreferences() {
        // For versionName "1.4" the file is "rate_settings_1.4"; a failed lookup gives
        // "rate_settings_", and a null versionName gives "rate_settings_null".
        SharedPreferences sharedPreferences = context.getSharedPreferences(RATE_SETTINGS + "_" + getVersionName(), Context.MODE_PRIVATE);
        return sharedPreferences;
    }

    private String getVersionName() {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        String versionName = "";
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * The value is static and not stored, so it must be set on each launch before showRateQuestion
     * to apply.
     */
    public static void setShowRateAlertFrequency(int show_rate_alert_frequency) {
        HCRate.show_rate_alert_frequency = show_rate_alert_frequency;
    }

    /**
     * Only a default locale whose string is exactly zh_TW or zh_CN gets Chinese; any other,
     * including a locale carrying a script suffix, gets English.
     */
    private static String getRateQuestion()
    {
        String language = "";
        if (Locale.getDefault().toString().contentEquals("zh_TW")) {
            // The %s is filled with the application label by String.format in showQuestion.
            language = "你覺得%s好用嗎？";
        }
        else if (Locale.getDefault().toString().contentEquals("zh_CN")) {
            language = "你觉得%s好用吗？";
        }
        else {
            language = "Are you enjoy using %s?";
        }

        return language;
    }

    private static String getRateQuestionYes()
    {
        String language = "";

        if (Locale.getDefault().toString().contentEquals("zh_TW")) {
            language = "不錯用";
        }
        else if (Locale.getDefault().toString().contentEquals("zh_CN")) {
            language = "不错用";
        }
        else {
            language = "Yes";
        }

        return language;
    }

    private static String getRateQuestionNo()
    {
        String language = "";

        if (Locale.getDefault().toString().contentEquals("zh_TW")) {
            language = "有待改進";
        }
        else if (Locale.getDefault().toString().contentEquals("zh_CN")) {
            language = "有待改进";
        }
        else {
            language = "Not so good";
        }

        return language;
    }

    /**
     * Title of the feedback dialog that the first prompt's negative button opens.
     */
    private static String getFeedback()
    {
        String language = "";

        if (Locale.getDefault().toString().contentEquals("zh_TW")) {
            language = "是否願意給我們一點意見嗎？這不會佔用你太多時間，感謝你的幫助。";
        }
        else if (Locale.getDefault().toString().contentEquals("zh_CN")) {
            language = "那你愿意给我们一点意见吗？这不会占用你太多时间，感谢你的帮助。";
        }
        else {
            language = "Would you mind taking a moment to give us some feedback?";
        }

        return language;
    }

    private static String getFeedbackYes()
    {
        String language = "";

        if (Locale.getDefault().toString().contentEquals("zh_TW")) {
            language = "好";
        }
        else if (Locale.getDefault().toString().contentEquals("zh_CN")) {
            language = "好";
        }
        else {
            language = "Yes";
        }

        return language;
    }

    private static String getFeedbackNo()
    {
        String language = "";

        if (Locale.getDefault().toString().contentEquals("zh_TW")) {
            language = "下次";
        }
        else if (Locale.getDefault().toString().contentEquals("zh_CN")) {
            language = "下次";
        }
        else {
            language = "Next time";
        }

        return language;
    }

    /**
     * Message text of the rating dialog that the first prompt's positive button opens.
     */
    private static String getRate()
    {
        String language = "";

        if (Locale.getDefault().toString().contentEquals("zh_TW")) {
            language = "是否願意花一些時間打個分數？其過程將不超過一分鐘。 謝謝您的支持！";
        }
        else if (Locale.getDefault().toString().contentEquals("zh_CN")) {
            language = "可否为其评一个分数？评分过程只需花费很少的时间。感谢您的支持！";
        }
        else {
            language = "Would you mind taking a moment to rate it? It won’t take more than a minute. Thanks for your support!";
        }

        return language;
    }

    private static String getRateYes()
    {
        String language = "";

        if (Locale.getDefault().toString().contentEquals("zh_TW")) {
            language = "好";
        }
        else if (Locale.getDefault().toString().contentEquals("zh_CN")) {
            language = "好";
        }
        else {
            language = "Yes";
        }

        return language;
    }

    private static String getRateNo()
    {
        String language = "";

        if (Locale.getDefault().toString().contentEquals("zh_TW")) {
            language = "下次";
        }
        else if (Locale.getDefault().toString().contentEquals("zh_CN")) {
            language = "下次";
        }
        else {
            language = "Next Time";
        }

        return language;
    }

    /**
     * onYes follows an agreement to rate or to send feedback; onNo follows a skip, a decline or a
     * cancel.
     */
    public interface AlertCallback
    {
        public void onYes();
        public void onNo();
    }

}
