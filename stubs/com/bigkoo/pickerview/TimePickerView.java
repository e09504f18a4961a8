// Stand-in for Android-PickerView 3.x TimePickerView (not served by any registry): written from this app's calls, obfuscated member names kept.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

/** A dialog with year/month/day wheels; returnData hands the picked date to the listener. */
public class TimePickerView {
    private final Builder builder;
    private final Dialog dialog;
    private final NumberPicker year, month, day;

    private TimePickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        }
        LinearLayout wheels = new LinearLayout(context);
        year = wheel(wheels);
        month = wheel(wheels);
        day = wheel(wheels);
        root.addView(wheels);
        year.setMinValue(builder.start.get(Calendar.YEAR));
        year.setMaxValue(builder.end.get(Calendar.YEAR));
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        year.setValue(date.get(Calendar.YEAR));
        updateRanges();
        month.setValue(date.get(Calendar.MONTH) + 1);
        updateRanges();
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        year.setOnValueChangedListener(onChange);
        month.setOnValueChangedListener(onChange);
        // This stub shows the wheels in a plain Dialog pinned to the bottom of the window and uses
        // NumberPicker. Android-PickerView draws its own wheel views and by default adds the
        // picker to the activity's decor view.
        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(parent.getContext());
        picker.setWrapSelectorWheel(builder.cyclic);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** Keeps month and day within the range dates and the length of the month. */
    private void updateRanges() {
        Calendar start = builder.start, end = builder.end;
        int y = year.getValue();
        month.setMinValue(y == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(y == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12);
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(y, month.getValue() - 1, 1);
        int maxDay = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean startMonth = y == start.get(Calendar.YEAR) && month.getValue() == start.get(Calendar.MONTH) + 1;
        boolean endMonth = y == end.get(Calendar.YEAR) && month.getValue() == end.get(Calendar.MONTH) + 1;
        day.setMinValue(startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1);
        day.setMaxValue(endMonth ? Math.min(maxDay, end.get(Calendar.DAY_OF_MONTH)) : maxDay);
    }

    /** returnData: gives the picked date to the listener and closes the picker. */
    public void returnData(View clickView) {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(year.getValue(), month.getValue() - 1, day.getValue());
        Date date = picked.getTime();
        if (builder.listener != null) {
            builder.listener.onTimeSelect(date, clickView);
        }
        dismiss();
    }

    /** show */
    public void show() {
        dialog.show();
    }

    /** dismiss */
    public void dismiss() {
        dialog.dismiss();
    }

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar start, end, date;
        private int layoutRes;
        private CustomListener customListener;
        private boolean cyclic;
        private boolean cancelable = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
            start = Calendar.getInstance();
            start.set(1900, 0, 1);
            end = Calendar.getInstance();
            end.set(2100, 11, 31);
        }

        /** Only YEAR_MONTH_DAY is known, so the wheels are always year, month and day. */
        public Builder setType(Type type) {
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            start = startDate;
            end = endDate;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        /** setDividerColor: the NumberPicker wheels keep their own look. */
        public Builder j(int color) {
            return this;
        }

        /** setContentSize: the NumberPicker wheels keep their own text size. */
        public Builder i(int size) {
            return this;
        }

        /**
         * The multiplier is ignored in this stub, while Android-PickerView uses it to space the
         * rows of its wheels.
         */
        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        /** isCenterLabel: the wheels have no labels. */
        public Builder c(boolean centerLabel) {
            return this;
        }

        /** setTextColorCenter: the NumberPicker wheels keep their own colours. */
        public Builder k(int color) {
            return this;
        }

        /** isCyclic */
        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /** setOutSideCancelable */
        public Builder setOutSideCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
