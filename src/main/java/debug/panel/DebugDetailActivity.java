/*
 * Shows one recorded network response. The "RequestUri" extra is matched against
 * AppDebugConfigManager's stored responses, and the matching URI, request time and formatted
 * response body are displayed. A "复制" menu action copies the response text to the clipboard, and
 * the home arrow goes back.
 */
package debug.panel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import debug.tool.R;

import java.util.List;

import lsw.application.AppDebugConfigManager;
import lsw.util.ClipboardUtils;

public class DebugDetailActivity extends AppCompatActivity {
    private TextView mRequestUri;
    private TextView mRequestTime;
    private TextView mResponseDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.debug_detail_layout);
        // The support action bar can be absent, depending on the theme, so it is checked before
        // enabling the up arrow.
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
        initViews();
    }

    /**
     * 初始化布局控制
     */
    private void initViews() {
        try {
            mRequestUri = (TextView) findViewById(R.id.text_request);
            mRequestTime = (TextView) findViewById(R.id.text_time);
            mResponseDetail = (TextView) findViewById(R.id.text_response);
            // Without extras, bindData is never called and the three views stay empty.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                String requestUri = extras.getString("RequestUri");
                bindData(requestUri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is added with Menu.NONE as its id, which is why onOptionsItemSelected
        // recognises the copy action by comparing getItemId() with Menu.NONE.
        MenuItem item = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "复制");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 点击菜单项目
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // 复制按钮
            if (item.getItemId() == Menu.NONE) {
                // Empty text is not copied and shows no toast, but the event is still consumed by
                // returning true.
                if (mResponseDetail != null) {
                    String detail = mResponseDetail.getText().toString();
                    if (!TextUtils.isEmpty(detail)) {
                        //复制信息到粘贴板
                        ClipboardUtils.copy(this, detail);
                        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            } else if (item.getItemId() == android.R.id.home) {
                onBackPressed();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Other items, and any exception caught above, fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 绑定数据
     *
     * @param requestUri 请求Uri（唯一值）
     */
    private void bindData(String requestUri) {
        // An empty or missing URI leaves the screen blank.
        if (!TextUtils.isEmpty(requestUri)) {
            AppDebugConfigManager debugConfigManager = AppDebugConfigManager.getInstance();
            if (debugConfigManager != null) {
                List<AppDebugConfigManager.ResponseBean> allResponse = debugConfigManager.getAllResponse();
                if (allResponse != null) {
                    for (AppDebugConfigManager.ResponseBean responseBean : allResponse) {
                        if (responseBean != null) {
                            // The loop does not stop at the first match, so if two stored
                            // responses share the same URI, the later one in the list is what
                            // stays displayed.
                            if (requestUri.equals(responseBean.responseUri)) {
                                mRequestUri.setText(responseBean.responseUri);
                                mRequestTime.setText(responseBean.requestTime);
                                mResponseDetail.setText(JsonFormat.format(responseBean.responseValue));
                            }
                        }
                    }
                }
            }
        }
    }
}
