// Stand-in for the jaaksi pickerview library (TimePicker): a bottom dialog with a day column and a time column.
package org.jaaksi.pickerview.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.jaaksi.pickerview.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimePicker {
    public static final int TYPE_MIXED_DATE = 0x20, TYPE_MIXED_TIME = 0x40;
    private static final long DAY = 86400000L;
    private final Builder builder;
    private final Dialog dialog;
    private final TopBar topBar;
    private final NumberPicker dayColumn, timeColumn;
    private final List<Long> days = new ArrayList<>(), times = new ArrayList<>();

    private TimePicker(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        topBar = new TopBar(context);
        root.addView(topBar.bar);
        LinearLayout columns = new LinearLayout(context);
        dayColumn = new NumberPicker(context);
        timeColumn = new NumberPicker(context);
        // Only the two mixed types are understood here, and any other type bit adds no column. The
        // library also offers separate year, month, day, hour and minute columns, drawn with its
        // own wheel views rather than the platform NumberPicker.
        if ((builder.type & TYPE_MIXED_DATE) != 0) columns.addView(dayColumn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
        if ((builder.type & TYPE_MIXED_TIME) != 0) columns.addView(timeColumn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(columns);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(DateUtil.startOfDay(builder.startDate));
        for (; calendar.getTimeInMillis() <= end(); calendar.add(Calendar.DATE, 1)) {
            if (calendar.getTimeInMillis() + DAY - step() >= builder.startDate) days.add(calendar.getTimeInMillis());
        }
        String[] labels = new String[days.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = builder.formatter.format(this, TYPE_MIXED_DATE, i, days.get(i)).toString();
        dayColumn.setMinValue(0);
        dayColumn.setMaxValue(Math.max(0, labels.length - 1));
        dayColumn.setDisplayedValues(labels.length == 0 ? null : labels);
        dayColumn.setOnValueChangedListener((picker, oldValue, newValue) -> fillTimes(selectedTime()));
        topBar.confirm.setOnClickListener(v -> {
            dialog.dismiss();
            builder.listener.onTimeSelect(this, new Date(selectedTime()));
        });
        topBar.cancel.setOnClickListener(v -> dialog.dismiss());
        setSelectedDate(builder.startDate);
    }

    private long end() {
        return builder.containsEndDate ? builder.endDate : builder.endDate - 1;
    }

    private long step() {
        return builder.minuteOffset * 60000L;
    }

    /** Fills the time column with the chosen day's times inside the range; selects the first at or after time's clock time. */
    private void fillTimes(long time) {
        long day = days.get(dayColumn.getValue());
        long clock = time - DateUtil.startOfDay(time);
        times.clear();
        for (long t = day; t < day + DAY; t += step()) {
            if (t >= builder.startDate && t <= end()) times.add(t);
        }
        String[] labels = new String[times.size()];
        int index = labels.length - 1;
        for (int i = labels.length - 1; i >= 0; i--) {
            labels[i] = builder.formatter.format(this, TYPE_MIXED_TIME, i, times.get(i)).toString();
            if (times.get(i) - day >= clock) index = i;
        }
        timeColumn.setDisplayedValues(null);
        timeColumn.setMinValue(0);
        timeColumn.setMaxValue(Math.max(0, labels.length - 1));
        if (labels.length > 0) timeColumn.setDisplayedValues(labels);
        timeColumn.setValue(Math.max(0, index));
    }

    private long selectedTime() {
        if (times.isEmpty()) return days.get(dayColumn.getValue());
        return times.get(timeColumn.getValue());
    }

    /** Moves the columns to the given time, held inside the range. */
    public void setSelectedDate(long millis) {
        if (days.isEmpty()) return;
        long time = Math.max(builder.startDate, Math.min(builder.endDate, millis));
        int day = DateUtil.getDayOffset(time, days.get(0));
        dayColumn.setValue(Math.max(0, Math.min(days.size() - 1, day)));
        fillTimes(time);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public TopBar getTopBar() {
        return topBar;
    }

    public void show() {
        dialog.show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    /** Label of one value in a column; override and call super for the columns left as they are. */
    public static class DefaultFormatter {
        public CharSequence format(TimePicker picker, int type, int position, long value) {
            String pattern = type == TYPE_MIXED_DATE ? "yyyy-MM-dd" : "HH:mm";
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(value));
        }
    }

    public static class TopBar {
        final LinearLayout bar;
        final TextView cancel, title, confirm;

        TopBar(Context context) {
            bar = new LinearLayout(context);
            int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
            bar.setPadding(pad, pad, pad, pad);
            cancel = new TextView(context);
            cancel.setText("取消");
            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            confirm = new TextView(context);
            confirm.setText("确定");
            bar.addView(cancel);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            bar.addView(confirm);
        }

        public TextView getTitleView() {
            return title;
        }
    }

    public static class Builder {
        private final Context context;
        private final int type;
        private final OnTimeSelectListener listener;
        private long startDate, endDate;
        private boolean containsEndDate;
        private int minuteOffset = 1;
        private DefaultFormatter formatter = new DefaultFormatter();

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            this.context = context;
            this.type = type;
            this.listener = listener;
            startDate = System.currentTimeMillis();
            endDate = startDate + 10L * 365 * DAY;
        }

        public Builder setContainsEndDate(boolean containsEndDate) {
            this.containsEndDate = containsEndDate;
            return this;
        }

        /** Step of the time column, in minutes. */
        public Builder setTimeMinuteOffset(int minuteOffset) {
            this.minuteOffset = minuteOffset;
            return this;
        }

        public Builder setRangDate(long startDate, long endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setFormatter(DefaultFormatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public TimePicker create() {
            return new TimePicker(this);
        }
    }
}
