/*
 * Shows the recordings saved on one day and opens a tapped file in ChatMessageActivity by its
 * absolute path. It takes the year, month and day from intent extras. initData validates the
 * extras, shows the date, builds a Date and asks FileManager for that day's files. The callbacks
 * switch to the UI thread before updating the adapter or showing a toast.
 */
package com.renralio.wrisound.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.widget.layout.WrapRecyclerView;
import com.renralio.wrisound.R;
import com.renralio.wrisound.app.AppActivity;
import com.renralio.wrisound.manager.FileManager;
import com.renralio.wrisound.ui.adapter.FileAdapter;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 *  文件列表页
 */
public class FileListActivity extends AppActivity implements BaseAdapter.OnItemClickListener {

    private final String TAG = "FileListActivity";
    private FileAdapter mFileAdapter;
    private WrapRecyclerView mRecyclerView;
    private AppCompatTextView mDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_list;
    }

    @Override
    protected void initView() {
        mDate = findViewById(R.id.tv_date);
        mRecyclerView = findViewById(R.id.rv_file_list);
        mFileAdapter = new FileAdapter(this);
        mFileAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mFileAdapter);

    }

    @Override
    protected void initData() {

        // 获取传递过来的日期参数
        Intent intent = getIntent();
        int year = intent.getIntExtra("year", 0);
        int month = intent.getIntExtra("month", 0);
        int day = intent.getIntExtra("day", 0);

        // Zero is the default for a missing extra, so any zero field means the date was not
        // passed; the page closes instead of querying.
        if (year == 0 || month == 0 || day == 0) {
            Toast.makeText(this, "日期参数错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        Log.d(TAG, "加载日期: " + year + "-" + month + "-" + day);

        String date = String.format("%d年%d月%d日", year, month, day);
        mDate.setText(date);

        // 转换为 Date 对象（month从0开始）
        Date selectedDate = new Date(year - 1900, month - 1, day);

        // 加载该日期的文件列表
        FileManager.getInstance().getRecordsByDate(selectedDate, new FileManager.FileListCallback() {
            @Override
            public void onSuccess(List<File> files) {
                Log.d(TAG, "加载文件成功，文件数量: " + files.size());

                // 在主线程更新UI
                runOnUiThread(() -> {
                    // An empty result still reaches setData; the toast only adds a notice.
                    if (files.isEmpty()) {
                        Toast.makeText(FileListActivity.this, "该日期暂无录音文件", Toast.LENGTH_SHORT).show();
                    }
                    // 更新列表
                    mFileAdapter.setData(files);
                });
            }

            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "加载文件失败", e);
                runOnUiThread(() -> {
                    Toast.makeText(FileListActivity.this, "加载文件失败", Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    @Override
    public void onItemClick(@NonNull RecyclerView recyclerView, @NonNull View itemView, int position) {

        File file = mFileAdapter.getItem(position);
        // A file listed earlier may have been removed since, so its existence is checked again
        // before opening it.
        if (file == null || !file.exists()) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }

        // 处理文件点击事件
        Log.d(TAG, "点击文件: " + file.getName());

        jumpToChatMessageActivity(file.getAbsolutePath());

    }

    /**
     * 跳转到聊天消息页面
     */

    private void jumpToChatMessageActivity(String filePath) {
        Intent intent = new Intent(this, ChatMessageActivity.class);
        // ChatMessageActivity reads this "file_path" extra and shows an error toast when it is
        // null or empty.
        intent.putExtra("file_path", filePath);
        startActivity(intent);
    }
}
