/*
 * Shows the languages from SpeechOptions.LANGUAGE_OPTIONS as a single-select list, marks the one
 * whose text matches the current language, and saves a tapped entry as the new current language.
 * Options are matched and stored by their display text, not by position or code.
 */
package com.renralio.wrisound.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.widget.layout.WrapRecyclerView;
import com.renralio.wrisound.R;
import com.renralio.wrisound.app.AppActivity;
import com.renralio.wrisound.engine.SpeechOptions;
import com.renralio.wrisound.other.SelectableItem;
import com.renralio.wrisound.ui.adapter.SelectAdapter;

import java.util.ArrayList;
import java.util.List;

public final class LanguageActivity extends AppActivity implements BaseAdapter.OnItemClickListener {
    private SelectAdapter mAdapter;
    private WrapRecyclerView mRecyclerView;

    private static final String TAG = "SettingActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
    }
    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.rv_language);
        mAdapter = new SelectAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // 在数据源中标记选中项
        List<SelectableItem> items = new ArrayList<>();

        // Stays -1 when no option's text matches the current language, and then no row is
        // preselected.
        int defaultSelectedPosition = -1; // 默认选中位置，-1表示无默认选中

        // 从SpeechOptions选项生成数据源
        for (SpeechOptions.LanguageOption option : SpeechOptions.LANGUAGE_OPTIONS) {

            // 检查当前选项是否与已选语言匹配
            if (option.text.equals(SpeechOptions.getCurrentLanguage(this).text)) {
                // The position is the list size before the add, so the match gets the index it is
                // about to take. For example, if the third option matches, items.size() is 2 and
                // position 2 is marked.
                defaultSelectedPosition = items.size();
            }
            // Every item is created unselected; the selection is applied afterwards through
            // setDefaultSelectedPosition, once setData has run.
            items.add(new SelectableItem(option.text, false));
        }
        mAdapter.setData(items);

        // 设置默认选中项
        if (!items.isEmpty() && defaultSelectedPosition != -1) {
            mAdapter.setDefaultSelectedPosition(defaultSelectedPosition);
        }
    }

    /**
     * Only the chosen name is saved here; the activity stays open after the tap.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // 获取用户选择的项目名称
        SelectableItem item = mAdapter.getItem(position);

        // 保存语言设置
        SpeechOptions.updateCurrentLanguage(this, item.getName());
    }
    @Override
    public void onClick(View view) {

    }
}
