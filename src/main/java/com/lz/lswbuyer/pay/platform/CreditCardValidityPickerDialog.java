/*
 * Shows an alert dialog with month and year NumberPickers for a card's expiry date and returns the
 * choice as two-digit strings. The constructor builds the dialog and binds both pickers from the
 * inflated layout. It then sets the year minimum to the current year and calls setMaxYearSpan,
 * which fixes the maximum and rebuilds the labels of both pickers. Confirming zero-pads the month
 * and keeps the last two digits of the year before calling ResultCallback; cancelling calls
 * nothing.
 */
package com.lz.lswbuyer.pay.platform;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.NumberPicker;

import com.lz.lswbuyer.R;

import java.util.Calendar;

public class CreditCardValidityPickerDialog {

    /**
     * Number of years offered after the current one by default, so a start year Y gives the range
     * Y to Y+30.
     */
    private static final int DEFAULT_YEAR_SPAN = 30;
    private final AlertDialog mAlertDialog;
    private final NumberPicker mYearPicker;
    private final NumberPicker mMonthPicker;

    public CreditCardValidityPickerDialog(Context context, final ResultCallback resultCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View content = View.inflate(context, R.layout.pay_credit_card_validity_picker_view, null);
        builder.setView(content);
        builder.setTitle("有效期");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String mm;
                // The picker fields are read at click time, after the constructor has assigned
                // them. The month is 1..12 as set in updatePickerValue, so 3 becomes "03" and 11
                // stays "11".
                int month = mMonthPicker.getValue();
                int year = mYearPicker.getValue();
                if (month < 10) {
                    mm = "0" + String.valueOf(month);
                } else {
                    mm = String.valueOf(month);
                }

                // Keeping characters 2 and 3 of a four-digit year yields its last two digits.
                @SuppressLint("DefaultLocale") String yy = String.valueOf(year).substring(2,4);
                resultCallback.onChooseResult(mm, yy);
            }
        });
        builder.setNegativeButton("取消", null);
        mAlertDialog = builder.create();

        mMonthPicker = (NumberPicker) content.findViewById(R.id.month);

        int year = Calendar.getInstance().get(Calendar.YEAR);

        mYearPicker = (NumberPicker) content.findViewById(R.id.year);
        mYearPicker.setMinValue(year);
        // Sets the year maximum and builds the displayed labels. The month range is only set
        // inside this call, so it must run before the dialog is shown.
        setMaxYearSpan(DEFAULT_YEAR_SPAN);
    }

    private void updatePickerValue() {
    int minYear=mYearPicker.getMinValue();
        // Label i is minYear+i followed by 年, so each label matches picker value minYear+i.
        String[] years=new String[mYearPicker.getMaxValue()+1];
        for (int i = 0; i < years.length; i++) {
            years[i]=(minYear+i)+"年";
        }
        mYearPicker.setDisplayedValues(years);


        mMonthPicker.setMinValue(1);
        mMonthPicker.setMaxValue(12);

        // Month value m is labelled at index m-1, with a leading zero below 10 and the 月 suffix.
        String[] months = new String[12];
        for (int month = 1; month <= 12; month++) {
            months[month-1] = (month >=10?month:"0"+month) + "月";
        }
        mMonthPicker.setDisplayedValues(months);
    }

    /**
     * The maximum becomes the minimum plus span, then the labels are regenerated so they stay
     * aligned with the new range.
     */
    public void setMaxYearSpan(int span) {
        mYearPicker.setMaxValue(mYearPicker.getMinValue() + span);
        updatePickerValue();
    }

    public void show() {
        mAlertDialog.show();
    }

    public void dismiss() {
        mAlertDialog.dismiss();
    }

    public interface ResultCallback {
        void onChooseResult(String month, String year);
    }
}
