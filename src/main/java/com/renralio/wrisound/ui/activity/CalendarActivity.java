/*
 * Lets the user pick a day on a calendar and opens the file list for that day. The date listener
 * stores the chosen year, 1-based month and day in fields. jumpToFileList then reads those fields
 * into intent extras, so the fields must be set before the jump.
 */
package com.renralio.wrisound.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.CalendarView;

import androidx.annotation.NonNull;

import com.renralio.wrisound.R;
import com.renralio.wrisound.app.AppActivity;

/**
 *  日历翻看记录页
 */
public class CalendarActivity extends AppActivity{

    private CalendarView calendarView;
    private final String TAG = "CalendarActivity";
    
    // 权限请求码
    private static final int REQUEST_STORAGE_PERMISSION = 100;

    // 记录当前选择的日期
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void initView() {
        calendarView = findViewById(R.id.calendarView);

        // 设置日期变化监听
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                // month从0开始，需要+1
                int actualMonth = month + 1;
                Log.d(TAG, "onSelectedDayChange: " + year + " " + actualMonth + " " + dayOfMonth);

                // 记录选择的日期
                selectedYear = year;
                selectedMonth = actualMonth;
                selectedDay = dayOfMonth;

                // 检查权限后跳转
                if (checkStoragePermission()) {
                    jumpToFileList();
                }
            }
        });

    }

    /**
     * 跳转到文件列表页面
     */
    private void jumpToFileList() {
        // FileListActivity treats a zero in any of these extras as missing. Month and day are
        // never zero here, because CalendarView days start at 1 and the month has already been
        // shifted up by one.
        Intent intent = new Intent(this, FileListActivity.class);
        intent.putExtra("year", selectedYear);
        intent.putExtra("month", selectedMonth);
        intent.putExtra("day", selectedDay);
        startActivity(intent);
    }

    /**
     * 检查存储权限
     * @return 始终为 true
     */
    private boolean checkStoragePermission() {
        // Returns true unconditionally, so every date change leads straight to the file list.
        return true;
    }

    @Override
    protected void initData() {

    }

}
