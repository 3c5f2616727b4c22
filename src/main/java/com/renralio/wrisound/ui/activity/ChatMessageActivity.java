/*
 * Loads a text transcript from the path passed as the "file_path" extra, splits it into
 * timestamped messages and shows them in a list scrolled to the last entry. initData hands the
 * path to FileManager, whose success callback feeds parseFileContentByLine. That method fills
 * messageList and pushes it to the adapter on the UI thread. Tapping a row copies its message text
 * to the clipboard.
 */
package com.renralio.wrisound.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.widget.layout.WrapRecyclerView;
import com.renralio.wrisound.R;
import com.renralio.wrisound.app.AppActivity;
import com.renralio.wrisound.manager.FileManager;
import com.renralio.wrisound.ui.adapter.ChatMessageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *  会话详情页
 */
public class ChatMessageActivity extends AppActivity implements BaseAdapter.OnItemClickListener {

    private final String TAG = "ChatMessageActivity";
    private WrapRecyclerView rvFileContent;
    private ChatMessageAdapter adapter;
    /**
     * Each pair holds the message text first and its time label second; the time is empty when the
     * line has no bracketed prefix.
     */
    private List<Pair<String, String>> messageList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_message;
    }

    @Override
    protected void initView() {
        rvFileContent = findViewById(R.id.rv_file_content);
        rvFileContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatMessageAdapter(this);
        adapter.setOnItemClickListener(this);
        rvFileContent.setAdapter(adapter);
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        String filePath = intent.getStringExtra("file_path");

        Log.i(TAG, "filePath=" + filePath);

        if (filePath != null && !filePath.isEmpty()) {
            // 读取文件内容
            readFileContent(filePath);
        } else {
            Toast.makeText(this, "文件路径错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 读取文件内容
     */
    private void readFileContent(String filePath) {
        FileManager.getInstance().readFileContent(filePath, new FileManager.FileContentCallback() {
            @Override
            public void onSuccess(String content) {
                Log.i(TAG, "文件内容读取成功");
                parseFileContentByLine(content);
            }

            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "文件读取失败: " + e.getMessage(), e);
                // Wrapped in runOnUiThread so the toast is shown on the UI thread whichever thread
                // delivers the failure.
                runOnUiThread(() -> {
                    Toast.makeText(ChatMessageActivity.this, "文件读取失败", Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

        Pair<String, String> item = adapter.getItem(position);

        if (item == null) {
            return;
        }

        // Only the message text (first) is copied; the time label (second) is logged but left out
        // of the clipboard.
        String content = item.first;
        String time = item.second;

        Log.i(TAG, "onItemClick: content=" + content + ",time=" + time);

        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            Toast.makeText(this, "无法访问剪贴板", Toast.LENGTH_SHORT).show();
            return;
        }
        ClipData clipData = ClipData.newPlainText("聊天记录", content);
        clipboardManager.setPrimaryClip(clipData);

        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * 按行解析文件内容
     */
    private void parseFileContentByLine(String content) {
        // Null or empty content stops here with a toast and leaves whatever list was shown before
        // unchanged.
        if (content == null || content.isEmpty()) {
            Log.i(TAG, "文件内容为空");
            Toast.makeText(this, "文件内容为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // 清空之前的内容
        messageList.clear();

        // 按行分割文件内容
        String[] lines = content.split("\\r?\\n");
        // The pattern accepts both LF and CRLF line endings, so no line keeps a trailing carriage
        // return into the checks below.
        Log.i(TAG, "文件共有 " + lines.length + " 行内容");

        // 遍历每一行
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();

            // 跳过空行
            if (line.isEmpty()) {
                continue;
            }

            Log.i(TAG, "第 " + (i + 1) + " 行: " + line);

            // A line such as "[12:30] hello" becomes time "12:30" and message "hello": the text
            // between the opening bracket and the first closing bracket is the time, and the rest
            // is the message.
            if (line.startsWith("[")) {

                int index= line.indexOf("]");
                if (index != -1) {
                    String time = line.substring(1, index).trim();
                    String message = line.substring(index + 1).trim();
                    Log.i(TAG, "时间: " + time + ", 内容: " + message);
                    messageList.add(new Pair<>(message, time));
                }else{
                    // A line that opens with "[" but has no "]" is kept whole as the message, with
                    // an empty time.
                    messageList.add(new Pair<>(line, ""));
                }
            }else{
                messageList.add( new Pair<>(line, ""));
            }
        }

        // 在 UI 线程更新界面
        runOnUiThread(() -> {
            adapter.setData(messageList);
            if (!messageList.isEmpty()) {
                // Scrolls to the newest entry, which is the last line of the file; it is skipped
                // for an empty list, where the position would be -1.
                rvFileContent.scrollToPosition(messageList.size() - 1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageList != null) {
            messageList.clear();
        }
    }
}
